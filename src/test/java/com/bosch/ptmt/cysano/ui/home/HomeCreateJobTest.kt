package com.bosch.ptmt.cysano.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ui.splash.SplashActivity
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 8: from home the user creates a project (stored, project screen opens) and a canvas (stored, sketch screen opens). */
@RunWith(AppTestRunner::class)
class HomeCreateJobTest {

    @Test
    fun homeCreatesProjectAndCanvas() {
        val home = openHome()

        home.viewModel.createProject()
        val toProject = nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")
        assertNotNull(toProject)
        val projectUUID = toProject!!.getStringExtra("project_uuid")!!
        val project = home.viewModel.projectRepository.getLocalProject(projectUUID).get()
        assertEquals(project!!.name, toProject.getStringExtra("project_name"))

        home.viewModel.createCanvas()
        val toSketch = nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")
        assertNotNull(toSketch)
        val canvasUUID = toSketch!!.getStringExtra("canvas_uuid")!!
        assertNotNull(home.viewModel.localCanvasRepository.getLocalCanvas(canvasUUID).get())
        val internal = home.viewModel.projectRepository.getInternalProject().get()!!
        assertTrue(internal.canvasReferences().contains(canvasUUID))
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
    private fun nextStarted(activity: Activity, className: String): Intent? {
        for (step in 0 until 20) {
            var intent = shadowOf(activity).nextStartedActivity
            while (intent != null) {
                if (intent.component?.className == className) return intent
                intent = shadowOf(activity).nextStartedActivity
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return null
    }
}
