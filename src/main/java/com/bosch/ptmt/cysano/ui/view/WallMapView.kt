/*
 * Draws the inherited wall with a highlighted rectangle. Each draw scales the highlight from
 * content units by scaleFactor and clips it to the visible bounds inset by one unit. The rectangle
 * is then painted in four passes: a light blue tint inside it, the wall on top, a translucent
 * white wash outside it, and a solid border. setHighlight stores new content coordinates and
 * requests a redraw.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

open class WallMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicWallView(context, attrs, defStyleAttr){
    private val highlightRect = RectF()
    private val clippedHighlightRect = RectF()
    private val highlightPaint = Paint()

    init {
        centerHorizontally = true
        setWallStrokeWidth()
        setWallObjectStrokeWidth()
        // Four dp of padding on each side, which replaces the base default.
        setContentPadding(4f)
        highlightPaint.strokeWidth = 1f
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A local copy, so the stored rectangle keeps content units and scaling doesn't compound
        // from one draw to the next.
        val highlightRect = RectF(highlightRect)
        val clippedHighlightRect = highlightRect.apply {
            // Example: a highlight of (10, 0, 20, 5) with scaleFactor 3.96 becomes (39.6, 0, 79.2,
            // 19.8).
            left *= scaleFactor
            right *= scaleFactor
            top *= scaleFactor
            bottom *= scaleFactor
            // cgViewBounds is a fresh copy, so the inset leaves the cache unchanged; if the
            // rectangles don't overlap, intersect returns false and leaves the scaled rectangle as
            // it is.
            intersect(cgViewBounds.apply { inset(1f, 1f) })
        }.also { clippedHighlightRect.set(it) }

        // highlight field of interest
        canvas.run {
            // tint highlighted area behind the wall
            save()
            val paint = highlightPaint.apply {
                color = Color.rgb(0, 142, 207)
                style = Paint.Style.FILL
                // Alpha comes after color, because an opaque rgb color would reset it; 25 of 255
                // gives a faint tint.
                alpha = 25
            }
            clipRect(clippedHighlightRect)
            drawPaint(paint)
            restore()

            // draw wall
            drawWall(canvas, false)

            // "fade-out" area outside field of interest
            save()
            clipOutRect(clippedHighlightRect)
            paint.apply {
                color = Color.WHITE
                style = Paint.Style.FILL
                // 178 of 255 leaves the wall outside the highlight dimmed but visible.
                alpha = 178
            }
            drawPaint(paint)
            restore()

            // draw field of interest border
            paint.apply {
                color = Color.rgb(0, 142, 207)
                style = Paint.Style.STROKE
                alpha = 255
            }
            // Drawn outside any clip; under the density matrix, the 1-unit stroke set in init is
            // one dp wide.
            drawRect(clippedHighlightRect, paint)
        }
    }

    /**
     * Coordinates are content units before scaleFactor; invalidate must be called on the UI
     * thread.
     */
    open fun setHighlight(left: Float, top: Float, right: Float, bottom: Float) {
        highlightRect.set(left, top, right, bottom)
        invalidate()
    }
}
