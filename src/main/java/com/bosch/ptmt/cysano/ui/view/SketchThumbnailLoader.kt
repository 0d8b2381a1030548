/*
 * Renders a sketch thumbnail by drawing an indicator with the object colour background into the
 * given bitmap and keeping it in bitmap2; reading bitmap2 before drawContent runs throws, since it
 * is lateinit.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Bitmap
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import app.export2.SketchWallRenderer
import app.pdf.PdfBuilder
import app.pdf.PdfLayout

class SketchThumbnailLoader(
    context: Context,
    sketch: MMSketch,
    pdfLayout: PdfLayout,
    pdfBuilder: PdfBuilder) : SketchWallRenderer(context, sketch, pdfLayout, pdfBuilder) {

    public lateinit var bitmap2: Bitmap

    override fun drawContent(bitmap: Bitmap) {
        with(createIndicator()) {
            setBackgroundColor(context.resources.getColor(R.color.object_color, null))
            renderToBitmap(bitmap)
        }
        bitmap2 = bitmap
    }
}
