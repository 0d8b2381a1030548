/*
 * Draws a small picture of a sketch with one attachment, either a photo markup or a note,
 * highlighted, and places it on the current PDF page. A SketchAttachmentIndicator view renders
 * into the element's bitmap at SCALE_FACTOR density. The result is turned into a pdfjet Image,
 * scaled by 1/SCALE_FACTOR, and aligned in the content rect by gravity. One of the
 * setHighlightedItem overloads must be called before drawing.
 */
package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.ui.view.SketchAttachmentIndicator;
import com.pdfjet.Image;

public final class SketchAttachmentIndicatorElement extends BitmapElement {
    /**
     * Passed to setSize in the constructor; the bitmap size is then copied from the resulting
     * width and height.
     */
    public static final int DEFAULT_SIZE = 81;

    private static final float SCALE_FACTOR = (float) ExportStyles.SCALE_FACTOR_HIGH;

    private final MMSketch sketch;
    /**
     * Holds whichever highlighted item was set last, since both setters write this one field.
     */
    private Object attachment;
    private final NoteRepository noteRepository;
    private final SolneZaRepository solneZaRepository;

    public SketchAttachmentIndicatorElement(Context context, ElementFactory factory, DrawingHelpers helpers,
                                            MMSketch sketch, NoteRepository noteRepository,
                                            SolneZaRepository solneZaRepository) {
        super(context, factory, helpers);
        setSize(DEFAULT_SIZE);
        setBitmapSize(getWidth(), getHeight());

        this.sketch = sketch;
        this.noteRepository = noteRepository;
        this.solneZaRepository = solneZaRepository;
    }

    public void setHighlightedItem(MMSolneZa solneZa) {
        attachment = solneZa;
    }

    public void setHighlightedItem(NoteModel noteModel) {
        this.attachment = noteModel;
    }

    @Override
    protected void onDraw(Bitmap bitmap) throws Exception {
        SketchAttachmentIndicator view = createViewFromAttachment();
        view.renderToBitmap(bitmap);

        Image image = factory.createImage(bitmap);
        // This undoes the density given to the view; for example, a factor of 2 gives a scale of
        // 0.5.
        float scale = 1.0f / SCALE_FACTOR;
        image.scaleBy(scale);

        helpers.align(image, getContentRect(), getGravity());
        image.drawOn(factory.currentPage());
    }

    private SketchAttachmentIndicator createViewFromAttachment() {
        SketchAttachmentIndicator view = createView();

        if (attachment instanceof MMSolneZa) {
            view.setHighlight((MMSolneZa) attachment);
        } else if (attachment instanceof NoteModel) {
            view.setHighlight((NoteModel) attachment);
        } else {
            // If no item was set, attachment is null and the getClass call throws a
            // NullPointerException instead of this exception.
            throw new IllegalArgumentException("Unknown attachment type: "
                    + attachment.getClass());
        }

        return view;
    }

    private SketchAttachmentIndicator createView() {
        SketchAttachmentIndicator view = new SketchAttachmentIndicator(context);

        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setBackgroundColor(Color.WHITE);
        // The view draws at the same density that onDraw later divides out when scaling the image.
        view.setDensity(SCALE_FACTOR);

        view.setSketch(sketch);

        return view;
    }
}
