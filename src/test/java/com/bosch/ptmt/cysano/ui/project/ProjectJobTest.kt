package com.bosch.ptmt.cysano.ui.project

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.home.HomeTaps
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

/** The project home opens shows its name and canvases, its client details dialog and its photo. */
@RunWith(AppTestRunner::class)
class ProjectJobTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The project screen shows the project's name; its "+" creates a workspace, stored in the project and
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
     * A workspace's "More" on the project screen renames it; "Sort by" orders the workspaces by name; "Move"
     * moves one out of the project through home.
     */
    @Test
    fun canvasesAreRenamedAndSorted() {
        val start = HomeSteps.openHome()
        Taps.tap("Create new")
        Taps.tap("Project")
        val toProject = HomeSteps.nextStarted(start, ProjectActivity::class.java.name)!!
        HomeSteps.leaveHome()
        val screen = Robolectric.buildActivity(ProjectActivity::class.java, toProject).setup()
        val project = screen.get()
        ExportSteps.addWorkspace(screen)
        ExportSteps.addWorkspace(screen)

        HomeTaps.tapMoreOn("Workspace 1")
        Taps.tap(app.getString(R.string.rename_0))
        Taps.type("Workspace 1", "Kitchen")
        Taps.tap(app.getString(R.string.rename))
        HomeSteps.waitFor { Taps.shows("Kitchen") }
        val names = { project.viewModel.entities.value.map { it.data?.name } }
        assertEquals(setOf("Kitchen", "Workspace 2"), names().toSet())

        Taps.tap(app.getString(R.string.sort_by))
        Taps.tap(app.getString(R.string.name_descending))
        HomeSteps.waitFor { names().first() == "Workspace 2" }
        assertEquals(listOf("Workspace 2", "Kitchen"), names())

        // "Move" takes the workspace to home, which asks where it goes; its "Move" there takes it out of the project.
        val kitchen = project.viewModel.entities.value.first { it.data?.name == "Kitchen" }.data!!.uuid
        HomeTaps.tapMoreOn("Kitchen")
        Taps.tap(app.getString(R.string.move_0))
        val toHome = HomeSteps.nextStarted(project, HomeActivity::class.java.name)!!
        assertTrue(project.isFinishing)
        screen.pause().stop().destroy()
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.move_0)) }
        Taps.tap(app.getString(R.string.move_0))
        val uuid = toProject.getStringExtra("project_uuid")!!
        assertTrue(project.viewModel.projectRepository.stored(uuid) { kitchen !in it.canvasReferences() })
        // Home lists the moved workspace (a copy, under a new id).
        HomeSteps.waitFor { home.viewModel.getEntities().value.any { it.data?.name == "Kitchen" } }
        assertTrue(Taps.texts().toString(), home.viewModel.getEntities().value.any { it.data?.name == "Kitchen" })
    }

    /**
     * On a tablet (where the project's header lists the client's contact): the client details dialog stores
     * the typed name, address, e-mail and phone number, which the header then shows; tapping the number dials it, the
     * e-mail mails and the address maps it.
     */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    fun clientDetailsAreStoredAndDialled() {
        val project = openNewProject()
        val uuid = project.intent.getStringExtra("project_uuid")!!
        Taps.tap(app.getString(R.string.edit_details))
        Taps.type(app.getString(R.string.clientInfo_firstName), "Ann")
        Taps.type(app.getString(R.string.clientInfo_streetName), "1 Main St")
        Taps.type(app.getString(R.string.clientInfo_city), "Town")
        Taps.type(app.getString(R.string.clientInfo_email), "ann@example.com")
        Taps.type(app.getString(R.string.clientInfo_telephone), "0123456")
        // Top to bottom the fields stand in the order they are filled in, each named also when filled.
        val fields = Taps.views().filterIsInstance<BoschTextField>().sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertEquals(listOf(R.string.clientInfo_firstName, R.string.clientInfo_lastName, R.string.clientInfo_companyName,
            R.string.clientInfo_streetName, R.string.clientInfo_city, R.string.clientInfo_postalCode, R.string.clientInfo_email,
            R.string.clientInfo_telephone).map(app::getString), fields.map { it.editText.label })
        Taps.tap(app.getString(R.string.done))
        val projects = project.viewModel.projectRepository
        assertTrue(projects.stored(uuid) { it.projectCustomerModel?.telephoneNumber == "0123456" })
        assertEquals("Ann", projects.getLocalProject(uuid).get()!!.projectCustomerModel!!.firstName)

        HomeSteps.waitFor { Taps.shows("0123456") }
        Taps.tap("0123456")
        val dial = HomeSteps.nextStarted(project, Intent.ACTION_DIAL)
        assertEquals("tel:0123456", dial!!.dataString)
        // The e-mail address opens a new mail to it, the address the map.
        Taps.tap("ann@example.com")
        assertEquals("mailto:ann@example.com", HomeSteps.nextStarted(project, Intent.ACTION_SENDTO)!!.dataString)
        Taps.tap("1 Main St")
        assertEquals("geo:0,0?q=1+Main+St%0ATown", HomeSteps.nextStarted(project, Intent.ACTION_VIEW)!!.dataString)
    }

    /**
     * The project image opens the image options; a picture chosen in the photo picker is stored as the
     * project's image, the options' delete removes it, and a photo the camera takes is stored again.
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

        // Take photo: the camera writes its picture where the app asked.
        Taps.tap(app.getString(R.string.project_image))
        Taps.tap(app.getString(R.string.take_photo))
        val camera = HomeSteps.nextStarted(project, MediaStore.ACTION_IMAGE_CAPTURE)!!
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(project).receiveResult(camera, Activity.RESULT_OK, null)
        assertTrue(projects.stored(uuid) { !it.imageFilename.isNullOrEmpty() })
    }

    /** Home opens the project screen with the project's image file name beside its name and uuid. */
    @Test
    fun projectScreenIsGivenTheImageFileName() {
        val project = openNewProject()
        val stored = project.viewModel.projectRepository.getLocalProject(project.intent.getStringExtra("project_uuid")!!).get()!!
        assertEquals(stored.imageFilename.orEmpty(), project.intent.getStringExtra("project_thumb_url"))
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
