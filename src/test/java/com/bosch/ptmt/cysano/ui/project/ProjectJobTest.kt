package com.bosch.ptmt.cysano.ui.project

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.projectList.EditClientInfoDialogFragment
import com.bosch.ptmt.cysano.ui.splash.SplashActivity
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Jobs 12-14: the project home opens shows its name and canvases, its client details dialog and its photo. */
@RunWith(AppTestRunner::class)
class ProjectJobTest {

    /** Job 12: the project screen shows the project's name; a canvas created there is stored in it and opened. */
    @Test
    fun projectScreenShowsProjectAndCreatesCanvas() {
        val project = openNewProject()
        assertFalse(project.isFinishing)
        val uuid = project.intent.getStringExtra("project_uuid")!!
        val stored = project.viewModel.projectRepository.getLocalProject(uuid).get()!!
        assertEquals(stored.name, project.viewModel.meonToolbarData.value!!.title)
        assertTrue(project.viewModel.entities.value.isEmpty())

        project.viewModel.createCanvas()
        val toSketch = nextStarted(project, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")
        assertNotNull(toSketch)
        assertEquals(uuid, toSketch!!.getStringExtra("project_uuid"))
        val canvasUUID = toSketch.getStringExtra("canvas_uuid")!!
        assertTrue(project.viewModel.projectRepository.getLocalProject(uuid).get()!!.canvasReferences().contains(canvasUUID))
    }

    /** Job 13: the client details dialog stores the typed phone number; tapping the phone then dials it. */
    @Test
    fun clientDetailsAreStoredAndDialled() {
        val project = openNewProject()
        project.viewModel.onClientDetailsClicked()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val dialog = project.supportFragmentManager.findFragmentByTag(EditClientInfoDialogFragment::class.java.name)
        assertNotNull(dialog)
        val view = dialog!!.requireView()
        view.findViewById<BoschTextField>(R.id.tf_telephone).editText.setText("0123456")
        view.findViewById<View>(R.id.meon_navigation_bar_button_start).performClick()
        val uuid = project.intent.getStringExtra("project_uuid")!!
        waitFor { project.viewModel.projectRepository.getLocalProject(uuid).get()?.projectCustomerModel?.telephoneNumber == "0123456" }
        assertEquals("0123456", project.viewModel.projectRepository.getLocalProject(uuid).get()!!.projectCustomerModel!!.telephoneNumber)

        project.viewModel.onProjectClientDetailsDismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        project.viewModel.onClientPhoneClicked()
        val dial = nextStarted(project, null)
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        assertEquals("tel:0123456", dial.dataString)
    }

    /** Job 14: the project image opens the image options; a picked picture is stored as the project's image, and can be deleted. */
    @Test
    fun projectPhotoIsStoredAndDeleted() {
        val project = openNewProject()
        project.viewModel.onProjectImageClicked()
        assertTrue(project.viewModel.shouldShowImageOptionsDialog.value)
        project.viewModel.updateProjectImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        waitFor { !project.viewModel.projectImagePath.value.isNullOrEmpty() }
        assertFalse(project.viewModel.shouldShowImageOptionsDialog.value)
        val uuid = project.intent.getStringExtra("project_uuid")!!
        assertTrue(project.viewModel.projectRepository.getLocalProject(uuid).get()!!.imageFilename.endsWith(".png"))

        project.viewModel.onDeleteProjectImageClicked()
        waitFor { project.viewModel.projectRepository.getLocalProject(uuid).get()?.let { it.imageFilename.isNullOrEmpty() } == true }
        assertTrue(project.viewModel.projectRepository.getLocalProject(uuid).get()!!.imageFilename.isNullOrEmpty())
    }

    private fun openNewProject(): ProjectActivity {
        val home = openHome()
        home.viewModel.createProject()
        val toProject = nextStarted(home, ProjectActivity::class.java.name)!!
        val project = Robolectric.buildActivity(ProjectActivity::class.java, toProject).setup().get()
        waitFor { project.viewModel.meonToolbarData.value != null }
        return project
    }

    private fun openHome(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return home
    }

    /** The next activity the screen starts with the given class, skipping others (home also opens the first-run introduction). */
    private fun nextStarted(activity: Activity, className: String?): Intent? {
        for (step in 0 until 20) {
            var intent = shadowOf(activity).nextStartedActivity
            while (intent != null) {
                if (className == null || intent.component?.className == className) return intent
                intent = shadowOf(activity).nextStartedActivity
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return null
    }

    private fun waitFor(done: () -> Boolean) {
        for (step in 0 until 20) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
}
