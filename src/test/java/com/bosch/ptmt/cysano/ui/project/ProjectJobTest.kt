package com.bosch.ptmt.cysano.ui.project

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 12-14: the project home opens shows its name and canvases, its client details dialog and its photo. */
@RunWith(AppTestRunner::class)
class ProjectJobTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Job 12: the project screen shows the project's name; its "+" creates a workspace, stored in the project and
     * opened; its Back closes the screen.
     */
    @Test
    fun projectScreenShowsProjectAndCreatesCanvas() {
        val project = openNewProject()
        val uuid = project.intent.getStringExtra("project_uuid")!!
        val projects = project.viewModel.projectRepository
        assertTrue(Taps.shows(projects.getLocalProject(uuid).get()!!.name))

        Taps.tap("Create new")
        Taps.tap("Workspace")
        val toSketch = HomeSteps.nextStarted(project, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")
        assertNotNull(toSketch)
        assertEquals(uuid, toSketch!!.getStringExtra("project_uuid"))
        val canvas = toSketch.getStringExtra("canvas_uuid")
        assertTrue(projects.stored(uuid) { it.canvasReferences().contains(canvas) })

        // Back from the workspace: the create sheet is still up; the user closes it and leaves the project.
        Taps.tap("Cancel")
        Taps.tap("Back")
        assertTrue(project.isFinishing)
    }

    /**
     * Job 13, on a tablet (where the project's header lists the client's contact): the client details dialog stores
     * the typed phone number, which the header then shows; tapping it dials it.
     */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    fun clientDetailsAreStoredAndDialled() {
        val project = openNewProject()
        val uuid = project.intent.getStringExtra("project_uuid")!!
        Taps.tap(app.getString(R.string.edit_details))
        Taps.type(app.getString(R.string.clientInfo_telephone), "0123456")
        Taps.tap(app.getString(R.string.done))
        val projects = project.viewModel.projectRepository
        assertTrue(projects.stored(uuid) { it.projectCustomerModel?.telephoneNumber == "0123456" })

        HomeSteps.waitFor { Taps.shows("0123456") }
        Taps.tap("0123456")
        val dial = HomeSteps.nextStarted(project, Intent.ACTION_DIAL)
        assertEquals("tel:0123456", dial!!.dataString)
    }

    /**
     * Job 14: the project image opens the image options; a picture chosen in the photo picker is stored as the
     * project's image, and the options' delete removes it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun projectPhotoIsStoredAndDeleted() {
        val project = openNewProject()
        val uuid = project.intent.getStringExtra("project_uuid")!!
        val projects = project.viewModel.projectRepository
        Taps.tap(app.getString(R.string.project_image))
        Taps.tap(app.getString(R.string.choose_photo))
        val picker = HomeSteps.nextStarted(project, MediaStore.ACTION_PICK_IMAGES)
        assertNotNull(picker)
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(project).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(projects.stored(uuid) { it.imageFilename.orEmpty().endsWith(".png") })
        assertFalse(Taps.shows(app.getString(R.string.choose_photo)))

        Taps.tap(app.getString(R.string.project_image))
        Taps.tap(app.getString(R.string.delete))
        assertTrue(projects.stored(uuid) { it.imageFilename.isNullOrEmpty() })
    }

    /**
     * Whether the stored project comes to hold [done]. The screens save it on their io threads, and a read while a save
     * rewrites the file finds no project: it is read again until [done] holds or the wait ends.
     */
    private fun ProjectRepository.stored(uuid: String, done: (ProjectModel) -> Boolean): Boolean {
        var holds = false
        HomeSteps.waitFor { holds = getLocalProject(uuid).get()?.let(done) == true; holds }
        return holds
    }

    /** Home's "+" ("Create new") opens the create sheet, whose "Project" creates a project and opens its screen. */
    private fun openNewProject(): ProjectActivity {
        val home = HomeSteps.openHome()
        Taps.tap("Create new")
        Taps.tap("Project")
        val toProject = HomeSteps.nextStarted(home, ProjectActivity::class.java.name)!!
        HomeSteps.leaveHome()
        val project = Robolectric.buildActivity(ProjectActivity::class.java, toProject).setup().get()
        HomeSteps.waitFor { project.viewModel.meonToolbarData.value != null }
        Taps.idle()
        return project
    }
}
