package app.util

import android.graphics.Paint

internal val sharedPaint = Paint()

fun Paint.withPaint(color: Int? = null, strokeWidth: Float? = null, style: Paint.Style? = null, strokeCap: Paint.Cap? = null, block: Paint.() -> Unit) {
    val configurator = PaintConfigurator(color, strokeWidth, style, strokeCap, block)
    // saves this paint's state, applies the configuration and block, then restores the saved state
    synchronized(sharedPaint) {
        sharedPaint.set(this)
        configurator(this)
        set(sharedPaint)
    }
}
