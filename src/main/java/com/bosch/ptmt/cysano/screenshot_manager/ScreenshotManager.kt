/*
 * Captures a view's on-screen pixels from the activity window with PixelCopy and hands the bitmap
 * to a callback on the main thread. The watermark variant first draws a drawable over part of the
 * capture. Both public entry points go through captureBitmapFromView. The watermark path then
 * rasterizes the drawable, turns the target view's padded bounds into a clip region, scales the
 * watermark to cover that region and draws it into the captured bitmap in place.
 */
package com.bosch.ptmt.cysano.screenshot_manager

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withClip
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlin.math.roundToInt

@Singleton
class ScreenshotManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Captures a screenshot of the provided screen.
     * @param activity The activity containing the screen to capture.
     * @param rootView Root view of the screen to capture.
     * @param onResult Callback invoked with the resulting [Bitmap].
     */
    fun captureScreenshotAsync(
        activity: Activity,
        rootView: View,
        onResult: (Bitmap) -> Unit,
    ) {
        captureBitmapFromView(activity, rootView, onResult)
    }

    /**
     * Captures a screenshot of the provided screen and applies a center-cropped watermark.
     * @param activity The activity containing the screen to capture.
     * @param rootView Root view of the screen to capture.
     * @param watermarkView Defines the drawable area that will fully contain the watermark.
     * @param watermarkResId Resource id of the drawable used as watermark.
     * @param paddingHorizontalDp Horizontal padding (in dp) applied inward for watermark bounds.
     * @param paddingVerticalDp Vertical padding (in dp) applied inward for watermark bounds.
     * @param onResult Callback invoked with the resulting [Bitmap] with watermark overlay.
     */
    fun captureScreenshotWithWatermarkAsync(
        activity: Activity,
        rootView: View,
        watermarkView: View,
        @DrawableRes watermarkResId: Int,
        paddingHorizontalDp: Int = 0,
        paddingVerticalDp: Int = 0,
        onResult: (Bitmap) -> Unit,
    ) {
        captureBitmapFromView(activity, rootView) { bitmap ->
            applyWatermark(
                bitmap = bitmap,
                context = activity,
                rootView = rootView,
                targetView = watermarkView,
                drawableResId = watermarkResId,
                paddingHorizontalDp = paddingHorizontalDp,
                paddingVerticalDp = paddingVerticalDp,
            )
            // The watermark was drawn into this same bitmap, so onResult receives the captured
            // object itself, now modified.
            onResult(bitmap)
        }
    }

    private fun captureBitmapFromView(
        activity: Activity,
        view: View,
        onCaptured: (Bitmap) -> Unit,
    ) {
        // PixelCopy.request with a Window reads a rect in window coordinates. For example, a view
        // at (0, 120) sized 1080x1800 gives the source Rect(0, 120, 1080, 1920), copied one-to-one
        // into a bitmap of the view's size.
        val position = IntArray(2)
        view.getLocationInWindow(position)

        val width = view.width
        val height = view.height

        // Guard against empty views
        if (width <= 0 || height <= 0) return

        // Create bitmap for the screenshot
        val bitmap = createBitmap(width, height)
        val x = position[0]
        val y = position[1]
        val source = Rect(x, y, x + width, y + height)

        // The listener runs on the main looper. Any result other than SUCCESS is dropped, and an
        // empty view returns earlier, so in those cases the caller's callback never runs.
        PixelCopy.request(
            activity.window,
            source,
            bitmap,
            { result ->
                if (result == PixelCopy.SUCCESS) {
                    onCaptured(bitmap)
                }
            },
            Handler(Looper.getMainLooper())
        )
    }

    private fun applyWatermark(
        bitmap: Bitmap,
        context: Context,
        rootView: View,
        targetView: View,
        @DrawableRes drawableResId: Int,
        paddingHorizontalDp: Int,
        paddingVerticalDp: Int,
    ) {
        val watermarkBitmap = createWatermark(drawableResId)
        val paddingHorizontalPx = context.dpToPx(paddingHorizontalDp)
        val paddingVerticalPx = context.dpToPx(paddingVerticalDp)
        // Uses targetView's place in the window less rootView's, so the bounds are in the captured
        // bitmap's pixels, then moves each edge inward by the padding. For example, 16dp at density
        // 2.0 removes 32 px from both the left and right edges.
        val targetBounds = targetView
            .bounds(rootView)
            .insetRect(horizontalPadding = paddingHorizontalPx, verticalPadding = paddingVerticalPx)
        val transform = watermarkBitmap.coverMatrix(region = targetBounds)

        val canvas = Canvas(bitmap)
        // The clip cuts off whatever part of the enlarged watermark coverMatrix pushes past the
        // padded region.
        canvas.withClip(targetBounds) {
            drawBitmap(watermarkBitmap, transform, null)
        }
    }

    private fun createWatermark(drawableResId: Int): Bitmap {
        // Loads through the injected application context, not the activity. A missing resource
        // throws IllegalArgumentException naming the id.
        val drawable = requireNotNull(AppCompatResources.getDrawable(context, drawableResId)) {
            "Drawable resource not found: $drawableResId"
        }

        // Renders at intrinsic size, so a drawable reporting -1 (no intrinsic size) would make
        // createBitmap throw.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        return bitmap
    }

    private fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    private fun View.bounds(root: View): Rect {
        val position = IntArray(2).also { getLocationInWindow(it) }
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val x = position[0] - origin[0]
        val y = position[1] - origin[1]
        return Rect(x, y, x + width, y + height)
    }

    /**
     * Width shrinks by twice horizontalPadding. For example, Rect(0, 0, 400, 200) with paddings 20
     * and 10 becomes Rect(20, 10, 380, 190).
     */
    private fun Rect.insetRect(horizontalPadding: Int, verticalPadding: Int): Rect = Rect(
        left + horizontalPadding,
        top + verticalPadding,
        right - horizontalPadding,
        bottom - verticalPadding
    )

    private fun Bitmap.coverMatrix(region: Rect): Matrix {
        val regionWidth = region.width()
        val regionHeight = region.height()
        val regionWidthFloat = regionWidth.toFloat()
        val regionHeightFloat = regionHeight.toFloat()

        // The larger ratio makes the scaled image cover the whole region and overflow on one axis
        // (center-crop). For example, a 100x50 watermark over a 300x300 region gives max(3, 6) =
        // 6, producing a 600x300 image.
        val scale = max(regionWidthFloat / width, regionHeightFloat / height)

        val targetWidth = width * scale
        val targetHeight = height * scale

        // Continuing the example, translateX = left + (300 - 600) / 2 = left - 150 and translateY
        // = top. This centers the image and crops 150 px on each side.
        val translateX = region.left + ((regionWidthFloat - targetWidth) / 2f)
        val translateY = region.top + ((regionHeightFloat - targetHeight) / 2f)

        // Build the transform matrix
        return Matrix().apply {
            // Scale comes first and translation is post-applied, so the offset stays in region
            // pixels and is not itself scaled.
            setScale(scale, scale)
            postTranslate(translateX, translateY)
        }
    }
}
