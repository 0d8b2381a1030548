/*
 * Draws a sketch with one attachment marked, in an 81 × 81 area, onto the last PDF page. The
 * caller sets highlight to an MMSolneZa or a NoteModel before drawing. drawContent configures a
 * SketchAttachmentIndicator with the sketch and that item and renders it into the prepared bitmap.
 * It then scales the resulting PDF image by the inverse density and fits it into getBounds.
 */
package app.export2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.SketchAttachmentIndicator;
import com.pdfjet.Image;

import java.io.IOException;

import app.pdf.PdfBuilder;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;

public final class SketchAttachmentRenderer extends BitmapRenderer {
    public static final float DENSITY = (float) PdfConstants.MAX_WIDTH;
    public final MMSketch sketch;
    public Object highlight;

    /**
     * The bounds and the bitmap start at 81 × 81. The sketch is fixed for the renderer's lifetime,
     * while highlight can change between draws.
     */
    public SketchAttachmentRenderer(
            Context context, MMSketch sketch, PdfLayout util,
            PdfBuilder pdfBuilder) {
        super(context, pdfBuilder, util);

        width = 81;
        height = 81;
        setSize(81, 81);
        this.sketch = sketch;
    }

    @Override
    public final void drawContent(Bitmap image) throws Exception {
        SketchAttachmentIndicator indicator = new SketchAttachmentIndicator(context);

        indicator.setLayerType(View.LAYER_TYPE_NONE, null);
        indicator.setBackgroundColor(Color.WHITE);
        indicator.setDensity(SketchAttachmentRenderer.DENSITY);

        indicator.setSketch(sketch);
        // Only these two attachment types are accepted, and any other object throws before
        // anything is rendered. A null highlight ends in a NullPointerException when the message
        // calls getClass.
        if (highlight instanceof MMSolneZa) {
            indicator.setHighlight((MMSolneZa) highlight);
        } else if (highlight instanceof NoteModel) {
            indicator.setHighlight((NoteModel) highlight);
        } else {
            throw new IllegalArgumentException("Unknown attachment type: " + highlight.getClass());
        }

        indicator.renderToBitmap(image);

        Image measureAreaImg =
                pdfDocument.toPdfImage(image, PdfBuilder.IMAGE_FORMAT);
        measureAreaImg.scaleBy(1.0f / SketchAttachmentRenderer.DENSITY);

        Rect rect = this.getBounds();
        this.pageUtils.getClass();
        PdfLayout.fitImage(measureAreaImg, rect, this.flags);
        measureAreaImg.drawOn(this.pdfDocument.getLastPage());
    }
}
