package solneza;

import android.content.Context;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.pdfjet.PDF;

import java.util.Collections;

import app.export2.FloorPlanRenderer;
import app.pdf.MeasurementPdfReport;

/**
 * PDF report for one photo markup: a page with the header, the position of the photo on the
 * workspace floor plan and the marked-up photo, followed by its measurement pages when the
 * measurement list is included.
 */
public final class SolneZaPdfReport extends MeasurementPdfReport {

    public final MMSolneZa solneZa;

    public SolneZaPdfReport(PDF pdf, Context context, MMSolneZa solneZa) {
        super(pdf, context);
        this.solneZa = solneZa;
    }

    @Override
    public final String getTitle() {
        return "Photo Markup";
    }

    @Override
    public final void generate() {
        FloorPlanRenderer floorPlanRenderer = new FloorPlanRenderer(context, pageManager, layoutHelper);
        drawPhotoMarkups(Collections.singletonList(solneZa.getUUID()), floorPlanRenderer, null);
    }
}
