package com.bosch.ptmt.cysano.utils

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Draws drawables onto a canvas.
 */
object CanvasHelper {

    /** Draws the drawable into the box at (x, y) with the given width and height. */
    @JvmStatic
    fun draw(canvas: Canvas, drawable: Drawable, x: Int, y: Int, width: Int, height: Int) {
        drawable.setBounds(x, y, x + width, y + height)
        drawable.draw(canvas)
    }
}
