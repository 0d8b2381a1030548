package com.bosch.ptmt.cysano.ui.sketch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/**
 * A workspace with a note on it shows the toolbar's Share; its "Share screenshot" captures the canvas frame
 * and hands it as a PNG to the system share sheet; without Pro, the workspace shows through the watermark. The
 * capture's pixels come from the window surface, which [WindowCapture] stands for here (native graphics: it draws the
 * window's views).
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [WindowCapture::class])
class ShareScreenshotJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The watermark lies over the picture's middle: there the picture keeps mostly the colour the window shows.
        @Suppress("DEPRECATION")
        val png = app.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!).use { BitmapFactory.decodeStream(it) }
        val frame = workspace.findViewById<View>(R.id.frame_layout).let { IntArray(2).apply(it::getLocationInWindow) }
        val window = Bitmap.createBitmap(frame[0] + png.width, frame[1] + png.height, Bitmap.Config.ARGB_8888)
            .also { workspace.window.decorView.draw(Canvas(it)) }
        val shared = png.getPixel(png.width / 2, png.height / 2)
        val shown = window.getPixel(frame[0] + png.width / 2, frame[1] + png.height / 2)
        assertTrue("shared ${Integer.toHexString(shared)} over ${Integer.toHexString(shown)}", listOf(Color::red, Color::green, Color::blue).all { channel -> abs(channel(shared) - channel(shown)) < 128 })
    }

    /** The watermark lies over the view named for it where that view sits inside a container, not at the capture's corner. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun watermarkCoversANestedView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val target = View(activity)
        val root = FrameLayout(activity).apply {
            setBackgroundColor(Color.WHITE)
            addView(FrameLayout(activity).apply { addView(target, 100, 100) }, FrameLayout.LayoutParams(100, 100).apply { setMargins(150, 150, 0, 0) })
        }
        activity.setContentView(root, ViewGroup.LayoutParams(300, 300))
        Taps.idle()
        var shot: Bitmap? = null
        ScreenshotManager(activity.application).captureScreenshotWithWatermarkAsync(activity, root, target, R.drawable.ic_watermark) { shot = it }
        Taps.idle()
        assertNotEquals(Color.WHITE, shot!!.getPixel(200, 200))
        assertEquals(Color.WHITE, shot!!.getPixel(50, 50))
    }
}
