package com.bosch.ptmt.cysano.ui.sketch

import android.content.Intent
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 29: a workspace with a note on it shows the toolbar's Share; its "Share screenshot" captures the canvas frame
 * and hands it as a PNG to the system share sheet. The capture's pixels come from the window surface, which
 * [WindowCapture] stands for here.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [WindowCapture::class])
class ShareScreenshotJobTest {

    @Test
    fun workspaceSharesScreenshot() {
        val app = RuntimeEnvironment.getApplication()
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        WorkspaceStart.writeNote(workspace, "Skirting board")

        Taps.tap(app.getString(R.string.share))
        Taps.tap(app.getString(R.string.share_screenshot))

        val chooser = HomeSteps.nextStarted(workspace, Intent.ACTION_CHOOSER)
        assertNotNull(chooser)
        @Suppress("DEPRECATION")
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertNotNull(share.extras?.get(Intent.EXTRA_STREAM))
    }
}
