/*
 * Draws a sketch outline with one selected wall as a picture on the current PDF page. A
 * SketchWallIndicator view is set up from this element's fields and renders into the bitmap at
 * SCALE_FACTOR density. The bitmap becomes a pdfjet Image, scaled by 1/SCALE_FACTOR, and aligned
 * in the content rect by gravity. The setters only store values, and createView reads them at draw
 * time, so they must be called before drawing.
 */
package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.ui.view.FloorPlanView;
import com.bosch.ptmt.cysano.ui.view.SketchWallIndicator;
import com.pdfjet.Image;

public class SketchWallIndicatorElement extends BitmapElement {
    public static final int DEFAULT_SIZE = 400;

    private static final float SCALE_FACTOR = (float) ExportStyles.SCALE_FACTOR_HIGH;
    private WallModel selectedWall;
    /**
     * Defaults to white and is handed to the view as its background on every draw.
     */
    private int backgroundColor = Color.WHITE;
    private final MMSketch sketch;
    private final NoteRepository noteRepository;
    private final SolneZaRepository solneZaRepository;
    /**
     * Starts at the floor plan view's default stroke color unless setStrokeColor replaces it.
     */
    private int strokeColor = FloorPlanView.DEFAULT_STROKE_COLOR;
    /**
     * Optional: when it is null, the view's openings and objects flags are left untouched.
     */
    private ExportModel exportModel;

    public void setExportModel(ExportModel exportModel) {
        this.exportModel = exportModel;
    }

    public SketchWallIndicatorElement(Context context, ElementFactory factory, DrawingHelpers helpers,
                                      MMSketch sketch, NoteRepository noteRepository,
                                      SolneZaRepository solneZaRepository) {
        super(context, factory, helpers);
        setSize(DEFAULT_SIZE);
        setBitmapSize(getWidth(), getHeight());
        this.sketch = sketch;
        this.noteRepository = noteRepository;
        this.solneZaRepository = solneZaRepository;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSelectedWall(WallModel wall) {
        this.selectedWall = wall;
    }

    @Override
    protected void onDraw(Bitmap bitmap) throws Exception {
        SketchWallIndicator view = createView();
        view.renderToBitmap(bitmap);

        Image image = factory.createImage(bitmap);
        float scale = 1.0f / SCALE_FACTOR;
        image.scaleBy(scale);

        helpers.align(image, getContentRect(), getGravity());
        image.drawOn(factory.currentPage());
    }

    /**
     * This method is protected in a non-final class, so a subclass can override it to configure
     * the view differently. The stroke width is fixed at 5.
     */
    protected SketchWallIndicator createView() {
        SketchWallIndicator view = new SketchWallIndicator(context);
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setDensity(SCALE_FACTOR);
        view.setBackgroundColor(backgroundColor);
        view.setStrokeWidth(5.0f);
        view.setStrokeColor(strokeColor);
        view.setSketch(sketch);
        // The selected wall is passed as stored, including null when setSelectedWall was never
        // called.
        view.setSelectedWall(selectedWall);

        if (exportModel != null) {
            // A floor plan draws doors and windows as its only wall objects, so only the openings
            // setting has something to show or hide here.
            view.setShowWallObjects(exportModel.isOpeningsIncluded());
        }

        return view;
    }
}
