/*
 * Callable that applies each non-null colour, stroke width, style and cap to a Paint, leaving null
 * ones untouched, then runs the block last so it can override them.
 */
package app.util

import android.graphics.Paint

class PaintConfigurator(
        val color: Int?,
        val strokeWidth: Number?,
        val style: Paint.Style?,
        val strokeCap: Paint.Cap?,
        val block: (Paint) -> Unit
) : (Paint) -> Unit {

    override fun invoke(paint: Paint) {
        color?.let { paint.color = color }
        strokeWidth?.let { paint.strokeWidth = strokeWidth.toFloat() }
        style?.let { paint.style = it }
        strokeCap?.let { paint.strokeCap = it }
        block(paint)
    }
}
