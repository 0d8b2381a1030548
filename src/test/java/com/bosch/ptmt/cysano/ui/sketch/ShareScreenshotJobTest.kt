package com.bosch.ptmt.cysano.ui.sketch

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.utils.BitmapUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 29: "share screenshot" on a workspace captures the canvas frame and hands it as a PNG to the system share
 * sheet. PixelCopy needs a window surface, which Robolectric gives only with its native graphics (not built for
 * Linux on Arm), so the test hands the capture callback's next step a bitmap of the frame's size.
 */
@RunWith(AppTestRunner::class)
class ShareScreenshotJobTest {

    @Test
    fun workspaceSharesScreenshot() {
        val sketch = WorkspaceStart.openNewWorkspace()
        val viewModel = WorkspaceStart.viewModel(sketch)
        viewModel.onBottomSheetItemClicked(R.string.share_screenshot, BottomSheetType.CAPTURE_SCREENSHOT_SHARE, null)
        HomeSteps.waitFor { false }

        val frame = sketch.findViewById<View>(R.id.frame_layout)
        assertTrue(frame.width > 0 && frame.height > 0)
        val bitmap = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        viewModel.shareImage(sketch.getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(sketch, bitmap))

        val chooser = HomeSteps.nextStarted(sketch, Intent.ACTION_CHOOSER)
        assertNotNull(chooser)
        @Suppress("DEPRECATION")
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertNotNull(share.extras?.get(Intent.EXTRA_STREAM))
    }
}
