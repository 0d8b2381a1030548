package com.bosch.ptmt.cysano.ui.trash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.home.HomeActivity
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

/**
 * Job 10: a canvas moved to the trash on home is listed in the trash screen that home opens; restoring it
 * puts it back in the home project, and the then empty trash closes itself.
 */
@RunWith(AppTestRunner::class)
class TrashJobTest {

    @Test
    fun trashListsAndRestoresCanvas() {
        val home = openHome()
        home.viewModel.createCanvas()
        val canvasUUID = nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")!!.getStringExtra("canvas_uuid")!!
        home.viewModel.onResume()
        waitFor { home.viewModel.getEntity(canvasUUID) != null }
        home.viewModel.onBottomSheetItemClicked(R.string.action_moveToTrash, BottomSheetType.WORKSPACE, home.viewModel.getEntity(canvasUUID))
        waitFor { home.viewModel.localCanvasRepository.getAllDeletedCanvases().get().orEmpty().isNotEmpty() }

        home.viewModel.toTrash()
        val toTrash = nextStarted(home, TrashActivity::class.java.name)
        assertNotNull(toTrash)
        val trash = Robolectric.buildActivity(TrashActivity::class.java, toTrash).setup().get()
        waitFor { trash.viewModel.entities.value.isNotEmpty() }
        val listed = trash.viewModel.entities.value.single()
        assertEquals(canvasUUID, listed.data?.uuid)

        trash.viewModel.onBottomSheetItemClicked(R.string.button_restore, BottomSheetType.TRASH_BIN, listed)
        waitFor { trash.isFinishing }
        assertTrue(trash.isFinishing)
        assertTrue(home.viewModel.projectRepository.getInternalProject().get()!!.canvasReferences().contains(canvasUUID))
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
