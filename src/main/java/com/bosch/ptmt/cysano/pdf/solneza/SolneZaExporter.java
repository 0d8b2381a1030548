/*
 * Exports one photo markup as a PDF. doExport opens a new page and runs three steps in order: a
 * header naming the project and workspace with the markup's name, a floor-plan thumbnail of the
 * workspace in the header image area, with this markup highlighted, then the annotated photo in a
 * fixed square and optionally the measurement list pages. The floor-plan element draws on whatever
 * page the factory reports as current when it runs, so it comes before the measurement pages are
 * added, and lands on the markup's first page.
 */
package com.bosch.ptmt.cysano.pdf.solneza;

import android.content.Context;
import android.graphics.Rect;

import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.pdf.base.PdfExporter;
import com.bosch.ptmt.cysano.pdf.elements.SolneZaElement;
import com.bosch.ptmt.cysano.pdf.elements.WorkspaceFloorPlanElement;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.pdfjet.PDF;
import com.pdfjet.Page;

public class SolneZaExporter extends PdfExporter {

    private final MMSolneZa solneZa;

    public SolneZaExporter(final PDF pdf,
                               final Context context,
                               final MMSolneZa solneZa,
                               final InteractionRepository interactionRepository,
                               final SketchRepository sketchRepository,
                               final NoteRepository noteRepository,
                               final SolneZaRepository solneZaRepository,
                               final ExportRepository exportRepository,
                               final LogRepository logRepository) {
        super(pdf, context, interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository, logRepository);
        this.solneZa = solneZa;
    }

    @Override
    protected void doExport() throws Exception {
        final Page page1 = addNewPage();
        drawTitle(page1);
        drawFloorPlan();
        drawSolneZa();
    }

    private void drawTitle(Page page) throws Exception {
        // Joins the project and workspace names with " / ", e.g. "House" and "Kitchen" give "House
        // / Kitchen".
        final String title = StringUtils.join(" / ", getProjectName(), getWorkspaceName());
        drawPageHeaderText(page, title, solneZa.getName(), null);
    }

    private void drawSolneZa() throws Exception {
        // The photo goes into a fixed 467-by-467 area at x 64, y 253, using the x, y, width,
        // height order of rect.
        final Rect target = DrawingHelpers.rect(64, 253, 467, 467);

        final SolneZaElement solneZaElement =
                new SolneZaElement(context, factory, helpers, params.getImageQuality());
        solneZaElement.setSolneZa(solneZa);
        solneZaElement.setContentRect(target);
        solneZaElement.draw();
        // Measurement pages are drawn only when the export asks for the list; they get their own
        // fresh floor-plan element instead of the one built in drawFloorPlan.
        if (isMeasurementListIncluded()) {
            drawPhotoMeasurementPages(solneZa.getUUID(), new WorkspaceFloorPlanElement(context, factory, helpers), null);
        }
    }

    private void drawFloorPlan() throws Exception {
        // The bitmap size is reset to the header area's width, replacing the default of 100 set by
        // the constructor, so the thumbnail has enough pixels for the wider area.
        final WorkspaceFloorPlanElement floorPlanElement = new WorkspaceFloorPlanElement(context, factory, helpers);
        floorPlanElement.setBitmapSize(ExportStyles.HEADER_IMAGE_AREA.width());
        floorPlanElement.setContentRect(ExportStyles.HEADER_IMAGE_AREA);
        // The workspace and all three repositories are set before draw, because createView hands
        // them to the floor-plan view when it renders.
        floorPlanElement.setWorkspace(getWorkspaceModel());
        floorPlanElement.setNoteRepository(getNoteRepository());
        floorPlanElement.setSketchRepository(getSketchRepository());
        floorPlanElement.setSolneZaRepository(getSolneZaRepository());
        // Only this markup is highlighted, marking where the photo sits in the workspace.
        floorPlanElement.setHighlight(solneZa);
        floorPlanElement.draw();
    }

    @Override
    public String getExportType() {
        // A fixed label for this kind of export.
        return "Photo Markup";
    }
}
