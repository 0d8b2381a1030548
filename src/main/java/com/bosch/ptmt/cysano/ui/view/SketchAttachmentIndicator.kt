/*
 * Draws the sketch outline like its base view. For each element, it also fills a marker for the
 * highlighted attachable when that attachable is attached to the element. The marker colour
 * depends on the highlight's type, and AttachableCircleAction draws the marker itself.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.ui.view.AttachableOutline.SketchOutline
import app.util.ResourceUtils
import app.util.ViewInvalidatingNullProperty

class SketchAttachmentIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FloorPlanView(context, attrs, defStyle, defStyleRes) {

    var radius: Float by bindView(6f, null)
    var highlight: Attachable? by ViewInvalidatingNullProperty(null, this)

    init {
        setContentPadding(12f)
    }

    /**
     * Notes and MMSolneZa items get their own colours. Any other type, or no highlight, gives 0, a
     * fully transparent colour int.
     */
    private fun getHighlightColor(): Int {
        return when (highlight) {
            is NoteModel -> {
                ResourceUtils.getColor(R.color.note_indicator)
            }
            is MMSolneZa -> {
                ResourceUtils.getColor(R.color.drawables_blue)
            }
            else -> {
                0
            }
        }
    }

    override fun drawSketchElement(sketchElement: SketchOutline, canvas: Canvas, xOffset: Int, yOffset: Int) {
        super.drawSketchElement(sketchElement, canvas, xOffset, yOffset)

        // Only highlight the attachment if it belongs to this element
        val attachment = highlight?.takeIf { attachment ->
            sketchElement.attachments.any {
                it.id == attachment.id
            }
        }
        // Matching is by id, so any attachable with the same id counts. Elements without it draw
        // nothing extra.
        attachment?.let {
            withPaint(paint, getHighlightColor(), style = Paint.Style.FILL,
                    action = AttachableCircleAction(
                            it,
                            sketchElement,
                            canvas,
                            this
                    )
            )
        }
    }
}
