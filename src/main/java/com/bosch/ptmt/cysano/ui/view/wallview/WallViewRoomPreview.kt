/*
 * Renders the sketch wall indicator into a supplied bitmap over the object colour, and keeps that
 * bitmap as the room preview.
 */
package com.bosch.ptmt.cysano.ui.view.wallview

import android.content.Context
import android.graphics.Bitmap

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers
import com.bosch.ptmt.cysano.pdf.base.ElementFactory
import com.bosch.ptmt.cysano.pdf.elements.SketchWallIndicatorElement
import com.bosch.ptmt.cysano.ui.view.SketchWallIndicator

class WallViewRoomPreview(context: Context?,
                          factory: ElementFactory?,
                          helpers: DrawingHelpers?,
                          sketch: MMSketch?,
                          noteRepository: NoteRepository,
                          solneZaRepository: SolneZaRepository) :
        SketchWallIndicatorElement(context, factory, helpers, sketch, noteRepository, solneZaRepository) {

    /**
     * Null until onDraw has completed. After that it holds the same bitmap instance passed to
     * onDraw.
     */
    var roomBitmap: Bitmap? = null
        private set

    @Throws(Exception::class)
    override fun onDraw(bitmap: Bitmap) {
        val view: SketchWallIndicator = createView()
        view.setBackgroundColor(context.resources.getColor(R.color.object_color, null))
        // Drawing happens before assignment, so if drawInto throws, roomBitmap keeps its previous
        // value.
        view.renderToBitmap(bitmap)
        roomBitmap = bitmap
    }
}
