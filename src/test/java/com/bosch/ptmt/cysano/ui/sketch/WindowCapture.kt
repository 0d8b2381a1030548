package com.bosch.ptmt.cysano.ui.sketch

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.PixelCopy
import android.view.Window
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The window surface's part for PixelCopy in the screenshot share test: Robolectric's legacy graphics (the only mode on
 * Arm) can't draw a window's Compose content into a bitmap, so a copy of a window's area leaves the bitmap the app
 * allocated as it is (blank, of the area's size) and reports success on the listener's handler, as the platform does
 * once it has read the surface.
 */
@Implements(PixelCopy::class)
class WindowCapture {
    companion object {
        @JvmStatic
        @Implementation
        fun request(source: Window, srcRect: Rect?, dest: Bitmap, listener: PixelCopy.OnPixelCopyFinishedListener, listenerThread: Handler) {
            listenerThread.post { listener.onPixelCopyFinished(PixelCopy.SUCCESS) }
        }
    }
}
