package com.bosch.ptmt.cysano.ui.sketch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.view.PixelCopy
import android.view.Window
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The window surface's part for PixelCopy in the screenshot share test: Robolectric has no surface to read, so a copy
 * of a window's area draws the window's views over that area into the bitmap the app allocated (in the native graphics
 * mode, as software rendering draws them) and reports success on the listener's handler, as the platform does once it
 * has read the surface.
 */
@Implements(PixelCopy::class)
class WindowCapture {
    companion object {
        @JvmStatic
        @Implementation
        fun request(source: Window, srcRect: Rect?, dest: Bitmap, listener: PixelCopy.OnPixelCopyFinishedListener, listenerThread: Handler) {
            val canvas = Canvas(dest)
            srcRect?.let { canvas.translate(-it.left.toFloat(), -it.top.toFloat()) }
            source.decorView.draw(canvas)
            listenerThread.post { listener.onPixelCopyFinished(PixelCopy.SUCCESS) }
        }
    }
}
