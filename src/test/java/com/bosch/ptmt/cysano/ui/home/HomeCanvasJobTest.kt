package com.bosch.ptmt.cysano.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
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

/**
 * Job 9: on home the user renames a canvas, copies it and moves it to the trash, each from its bottom sheet,
 * and drags the copy onto a project, which moves it there.
 */
@RunWith(AppTestRunner::class)
class HomeCanvasJobTest {

    @Test
    fun homeRenamesCopiesTrashesAndMovesCanvas() {
        val home = openHome()
        home.viewModel.createProject()
        val projectUUID = nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")!!.getStringExtra("project_uuid")!!
        home.viewModel.createCanvas()
        val canvasUUID = nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")!!.getStringExtra("canvas_uuid")!!
        home.viewModel.onResume()
        waitFor { home.viewModel.getEntities().value.any { it.data?.uuid == canvasUUID } }
        val canvas = home.viewModel.getEntity(canvasUUID) as UICanvasEntity

        // Rename: the bottom-sheet item opens the rename dialog, whose confirmation stores the name.
        home.viewModel.onBottomSheetItemClicked(R.string.rename_0, BottomSheetType.WORKSPACE, canvas)
        assertTrue(home.viewModel.shouldShowRenameDialog.value)
        home.viewModel.onRenameDialogConfirmation("Kitchen", canvas)
        waitFor { home.viewModel.localCanvasRepository.getLocalCanvas(canvasUUID).get()?.name == "Kitchen" }
        assertEquals("Kitchen", home.viewModel.localCanvasRepository.getLocalCanvas(canvasUUID).get()!!.name)

        // Copy: a second canvas appears in the list and in the home project.
        home.viewModel.onBottomSheetItemClicked(R.string.make_copy, BottomSheetType.WORKSPACE, canvas)
        waitFor { home.viewModel.getEntities().value.filterIsInstance<UICanvasEntity>().size == 2 }
        assertEquals(2, home.viewModel.projectRepository.getInternalProject().get()!!.canvasReferences().size)

        // Move to trash: the canvas leaves the list and is kept among the deleted canvases.
        home.viewModel.onBottomSheetItemClicked(R.string.action_moveToTrash, BottomSheetType.WORKSPACE, canvas)
        waitFor { home.viewModel.localCanvasRepository.getAllDeletedCanvases().get().orEmpty().any { it.uuid == canvasUUID } }
        assertFalse(home.viewModel.getEntities().value.any { it.data?.uuid == canvasUUID })
        assertTrue(home.viewModel.localCanvasRepository.getAllDeletedCanvases().get()!!.any { it.uuid == canvasUUID })

        // Move: the copy dragged onto the project leaves home and is stored in that project.
        val copy = home.viewModel.getEntities().value.filterIsInstance<UICanvasEntity>().single()
        home.viewModel.onCanvasDragAndDrop(home.viewModel.getEntity(projectUUID)!!, copy)
        waitFor { home.viewModel.getEntities().value.none { it is UICanvasEntity } }
        assertTrue(home.viewModel.getEntities().value.none { it is UICanvasEntity })
        assertEquals(1, home.viewModel.projectRepository.getLocalProject(projectUUID).get()!!.canvasReferences().size)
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

    private fun waitFor(done: () -> Boolean) {
        for (step in 0 until 20) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
}
