/*
 * Renders a workspace floor plan, with chosen attachable items highlighted, into a bitmap and
 * places that bitmap as an image on the factory's current PDF page. Callers set the workspace, the
 * three repositories and the highlight set through the setters before drawing. onDraw then builds
 * a fresh HighlightedFloorPlanView from that state, draws it into the given bitmap at SCALE_FACTOR
 * density and shrinks the resulting image by the same factor, so a denser bitmap fills the same
 * content rectangle.
 */
package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.ui.view.HighlightedFloorPlanView;
import com.pdfjet.Image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class WorkspaceFloorPlanElement extends BitmapElement {

    public static final int DEFAULT_SIZE = 100;
    private static final float SCALE_FACTOR = (float) ExportStyles.SCALE_FACTOR_HIGH;
    private CanvasModel workspace;
    private NoteRepository noteRepository;
    private SketchRepository sketchRepository;
    private SolneZaRepository solneZaRepository;

    /**
     * Holds the current highlight set; it is replaced as a whole by setHighlight and handed to
     * every view built by createView.
     */
    private final List<Attachable> highlightedElements = new ArrayList<>();

    public WorkspaceFloorPlanElement(Context context, ElementFactory elementFactory, DrawingHelpers helpers) {
        super(context, elementFactory, helpers);
        // The bitmap size is taken from the default element size at construction; callers that
        // need another resolution set it again afterwards.
        setSize(DEFAULT_SIZE);
        setBitmapSize(getWidth(), getHeight());
    }


    @Override
    protected void onDraw(Bitmap bitmap) throws Exception {
        final HighlightedFloorPlanView view = createView();
        view.renderToBitmap(bitmap);

        final Image image = factory.createImage(bitmap);
        // The view drew at SCALE_FACTOR density, so the bitmap has SCALE_FACTOR times the pixels
        // per unit; scaling by the inverse, e.g. 0.5 for a factor of 2, brings the image back to
        // page size while keeping the extra detail.
        image.scaleBy(1.0f / SCALE_FACTOR);
        helpers.align(image, getContentRect(), getGravity());
        image.drawOn(factory.currentPage());
    }

    public void setWorkspace(CanvasModel workspace) {
        this.workspace = workspace;
    }

    public void setNoteRepository(NoteRepository noteRepository) {
        this.noteRepository = noteRepository;
    }

    public void setSketchRepository(SketchRepository sketchRepository) {
        this.sketchRepository = sketchRepository;
    }

    public void setSolneZaRepository(SolneZaRepository solneZaRepository) {
        this.solneZaRepository = solneZaRepository;
    }

    public void setHighlight(Attachable highlightedElement) {
        // A null element clears the highlight, because it becomes a null collection below.
        setHighlight(highlightedElement == null ? null : Collections.singleton(highlightedElement));
    }

    public void setHighlight(Collection<Attachable> highlightedElements) {
        // Any previous highlight is dropped first, so each call replaces the set; a null
        // collection leaves it empty, and duplicates are kept because the backing store is a list.
        this.highlightedElements.clear();
        if (highlightedElements != null) {
            this.highlightedElements.addAll(highlightedElements);
        }
    }

    private HighlightedFloorPlanView createView() {
        final HighlightedFloorPlanView view = new HighlightedFloorPlanView(context);
        // No offscreen layer is requested, so the view draws straight into the canvas it is given.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setBackgroundColor(Color.WHITE);
        // The density has to match the SCALE_FACTOR that onDraw divides by, otherwise the placed
        // image comes out the wrong size.
        view.setDensity(SCALE_FACTOR);
        view.setWorkspace(workspace);
        view.setHighlight(highlightedElements);
        return view;
    }
}
