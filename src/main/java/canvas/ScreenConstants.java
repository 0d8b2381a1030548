package canvas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.bosch.ptmt.cysano.data.factory.SketchFactory;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bumptech.glide.request.RequestOptions;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.io.File;
import java.util.HashMap;

import app.export.sketch.SketchPdfExport;
import app.export2.FloorPlanRenderer;
import app.pdf.Alignment2;
import app.pdf.FontProvider;
import app.pdf.MeasurementPdfReport;
import app.pdf.PdfBuilder;
import app.pdf.PdfLayout;
import app.util.FileUtils;

/**
 * PDF report for one canvas (workspace): an overview page with the header and the canvas
 * thumbnail, then the pages of each referenced sketch, then the canvas's photo markups and notes
 * when the export settings include them. Each canvas's overview page is kept in tocPages under the
 * canvas UUID, so a project report can number its table of contents.
 */
public final class ScreenConstants extends MeasurementPdfReport {

    /** Overview page of every canvas laid out so far, by canvas UUID. */
    public final HashMap<String, Page> tocPages = new HashMap<>();

    /** Draws the sketches of the canvas into the same pages; it gets the canvas and settings. */
    public final SketchPdfExport sketchReport;

    public ScreenConstants(PDF pdf, Context context, CanvasModel canvas) {
        super(pdf, context);
        sketchReport = new SketchPdfExport(context, pageManager, fonts, layoutHelper, resources);
        registeredReports.add(sketchReport);
        notifyCanvasChanged(canvas);
    }

    /**
     * Child report drawing into the pages of a parent report; the canvas is set before layout.
     */
    public ScreenConstants(Context context, PdfBuilder pageManager, FontProvider fonts, PdfLayout layoutHelper, Resources resources) {
        super(context, pageManager, fonts, layoutHelper, resources);
        sketchReport = new SketchPdfExport(context, pageManager, fonts, layoutHelper, resources);
        registeredReports.add(sketchReport);
    }

    /**
     * Sets the canvas of this report and of its sketch report.
     */
    public void setCanvas(CanvasModel canvas) {
        notifyCanvasChanged(canvas);
    }

    @Override
    public String getTitle() {
        return "Workspace";
    }

    @Override
    public void generate() throws Exception {
        layout();
    }

    /**
     * Adds the pages of the current canvas.
     */
    public void layout() throws Exception {
        final CanvasModel canvas = getCanvasModel();
        final Page page = pageManager.addPage();
        // Recorded first, so the entry exists even if a later drawing step fails.
        tocPages.put(canvas.getUUID(), page);
        drawHeader(page, getProjectName(), canvas.getName(), null);
        drawCanvas(PdfLayout.makeRect(64, 165, 467, 467), page);

        for (String sketchId : canvas.sketchReferences()) {
            // A sketch that can't be loaded is skipped, so the others are still exported.
            final MMSketch sketch = SketchFactory.prepareSketch(sketchId);
            if (sketch == null) {
                continue;
            }
            sketchReport.sketch = sketch;
            sketchReport.generate();
        }

        final FloorPlanRenderer floorPlanRenderer = new FloorPlanRenderer(context, pageManager, layoutHelper);
        if (settings.args.getBoolean("KEY_INCLUDE_PHOTOS")) {
            drawPhotoMarkups(canvas.solneZaReferences(), floorPlanRenderer, null);
        }
        if (settings.args.getBoolean("KEY_INCLUDE_NOTES")) {
            drawNotes(canvas.noteReferences(), floorPlanRenderer, null);
        }
    }

    /**
     * Draws the thumbnail of the current canvas into rect, scaled to fit; a canvas without a
     * thumbnail file leaves the rect empty.
     */
    public void drawCanvas(Rect rect, Page page) throws Exception {
        final File thumbFile = new File(FileUtils.getSubdirectory("ThumbImages"), getCanvasModel().getImageFilename());
        if (thumbFile.exists()) {
            final Image thumbnail = pageManager.loadScaledImage(thumbFile, rect.width(), rect.height(), RequestOptions.fitCenterTransform());
            PdfLayout.fitImage(thumbnail, rect, Alignment2.CENTERED);
            thumbnail.drawOn(page);
        }
    }
}
