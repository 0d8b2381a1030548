/*
 * Renders one sketch onto a PDF page as a centred image. drawOn builds an off-screen
 * SketchThumbnailView in PDF-export mode and gives it the numbered wall objects plus an overlay
 * for notes and photo markups. It rasterizes the view to a square bitmap, wraps that in an image
 * through the element factory, centres it in a square box and draws it on the page. The
 * constructor rejects null for all four collaborators, so drawOn uses them without checks.
 */
package com.bosch.ptmt.cysano.pdf.sketch.drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.pdf.base.Gravity;
import com.bosch.ptmt.cysano.ui.sketch.AttachableItemsOverlay;
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailView;
import com.pdfjet.Image;
import com.pdfjet.Page;

import java.util.List;
import java.util.Objects;

public class SketchDrawable {

    private final MMSketch sketch;
    private final ElementFactory elementFactory;
    private final DrawingHelpers helpers;
    private final Context context;


    public SketchDrawable(MMSketch sketch,
                          Context context,
                          ElementFactory elementFactory,
                          DrawingHelpers helpers){


        this.sketch = Objects.requireNonNull(sketch);
        this.context = Objects.requireNonNull(context);
        this.elementFactory = Objects.requireNonNull(elementFactory);
        this.helpers = Objects.requireNonNull(helpers);
    }

    public void drawOn(Page page, int sketchPositionY, NoteRepository noteRepository, SolneZaRepository solneZaRepository, List<WallObject> pdfNumeratedUniversalWallObjects) throws Exception {

        // The bitmap side is CANVAS_SIZE multiplied by the export scale factor, while the page box
        // below uses the unscaled CANVAS_SIZE.
        int canvasSize = (int) (ExportStyles.SCALE_FACTOR * CANVAS_SIZE);

        SketchThumbnailView pdfSketchThumbnailView = new SketchThumbnailView(context);
        pdfSketchThumbnailView.pdfNumeratedUniversalWallObjects = pdfNumeratedUniversalWallObjects;
        pdfSketchThumbnailView.setContentPadding(.5f);
        pdfSketchThumbnailView.setSketch(sketch);
        pdfSketchThumbnailView.isPdfExport = true;

        // The overlay is added before createBitmap, so the attached items become part of the
        // rasterized image.
        pdfSketchThumbnailView.addOverlay(new AttachableItemsOverlay(sketch, context, noteRepository, solneZaRepository));
        Bitmap sketchImageBitmap = pdfSketchThumbnailView.createBitmap(canvasSize);

        Image sketchImage = elementFactory.createImage(sketchImageBitmap);
        // The box starts 64 units from the left at the caller's vertical position and is
        // CANVAS_SIZE on each side; the image is centred inside it.
        Rect boundingArea = DrawingHelpers.rect(64, sketchPositionY, CANVAS_SIZE, CANVAS_SIZE);
        helpers.align(sketchImage, boundingArea, Gravity.CENTER);

        sketchImage.drawOn(page);
    }

    private static final int CANVAS_SIZE = 467;
}
