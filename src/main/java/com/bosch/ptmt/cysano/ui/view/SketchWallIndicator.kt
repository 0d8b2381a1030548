/*
 * Draws the sketch outline like its base view, then redraws the selected wall over the element
 * that contains it. The wall is matched by uuid and drawn through WallPaintAction in the
 * selected-wall colour with square caps.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.view.AttachableOutline.SketchOutline
import app.util.ResourceUtils
import app.util.ViewInvalidatingNullProperty

class SketchWallIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FloorPlanView(context, attrs, defStyle, defStyleRes) {

    var selectedWall: WallModel? by ViewInvalidatingNullProperty(null, this)

    init {
        setContentPadding(10f)
    }

    companion object {
        /**
         * Resolved once, when the companion is first initialised, and shared by every instance.
         */
        val selectedWallColor = ResourceUtils.getColor(R.color.selected_wall_color)
    }

    /**
     * A getter rather than a stored value, so it follows the base strokeWidth each time a wall is
     * drawn.
     */
    private val highlightStrokeWidth: Float
        get() = strokeWidth

    override fun drawSketchElement(sketchElement: SketchOutline, canvas: Canvas, xOffset: Int, yOffset: Int) {
        super.drawSketchElement(sketchElement, canvas, xOffset, yOffset)

        // Only highlight the wall if it belongs to this element
        val wall = selectedWall?.takeIf { selectedWall ->
            sketchElement.walls.any {
                it.uuid == selectedWall.uuid
            }
        }
        // Elements that do not contain the selected wall are drawn unchanged.
        wall?.let {
            withPaint(paint, selectedWallColor, highlightStrokeWidth, strokeCap = Paint.Cap.SQUARE,
                    action = WallPaintAction(
                            canvas,
                            it,
                            this,
                            sketchElement
                    )
            )
        }
    }

}
