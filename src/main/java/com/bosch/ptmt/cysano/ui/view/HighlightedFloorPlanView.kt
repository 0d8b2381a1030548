/*
 * Floor plan view that paints selected attachables in a highlight color and all others in the
 * normal colors, with tinted fills and with wall objects hidden by default.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import app.util.ColorUtils.blendWithWhite
import app.util.ColorUtils.withAlpha

class HighlightedFloorPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FloorPlanView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Matched by id in drawElement, so a different instance carrying the same id is still
     * highlighted.
     */
    var highlight by bindView(emptyList<Attachable>(), null)

    val HIGHLIGHT_COLOR = Color.parseColor("#008ECF")
    /**
     * Built the same way as the base fill color but from HIGHLIGHT_COLOR, so it also follows
     * changes to fillOpacity.
     */
    private val highlightedFillColor get() = blendWithWhite(withAlpha(HIGHLIGHT_COLOR, fillOpacity))

    init {
        // Set at construction so that fills get a non-zero alpha instead of the base default of
        // 0x00.
        fillOpacity = 0x6b
        showWallObjects = false
        showWallFrame = false
    }

    override fun drawElement(element: AttachableOutline, canvas: Canvas, strokeColor: Int, fillColor: Int) {
        if (highlight.any { it.id == element.attachable.id }) {
            super.drawElement(element, canvas, HIGHLIGHT_COLOR, highlightedFillColor)
        } else {
            super.drawElement(element, canvas, strokeColor, fillColor)
        }
    }
}
