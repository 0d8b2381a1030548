/*
 * Draws one wall with its measurements onto the last PDF page. The unit, decimal places and
 * rounding come from the ExportModel passed at construction, while the caller sets wall before
 * drawing. drawContent renders a MeasuredWallView into the prepared bitmap, converts it to a PDF
 * image, scales it by the inverse density and fits it into getBounds.
 */
package app.export2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.ui.view.MeasuredWallView;
import com.pdfjet.Image;

import java.io.IOException;

import app.pdf.PdfBuilder;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;

public final class MeasuredWallRenderer extends BitmapRenderer {
    public static final float MEASURED_DENSITY = (float) PdfConstants.MAX_WIDTH;
    public WallModel wall;
    public final ExportModel exportModel;

    /**
     * The bounds and the bitmap start at 300 × 200. The export model is fixed for this renderer's
     * lifetime.
     */
    public MeasuredWallRenderer(Context context, PdfBuilder pdfBuilder, PdfLayout util,
                                ExportModel exportModel) {
        super(context, pdfBuilder, util);
        width = 300;
        height = 200;
        setSize(300, 200);
        this.exportModel = exportModel;
    }

    @Override
    public final void drawContent(Bitmap bitmap) throws Exception {
        MeasuredWallView measuredWallView = new MeasuredWallView(context);

        measuredWallView.setLayerType(View.LAYER_TYPE_NONE, null);
        measuredWallView.setDensity(MeasuredWallRenderer.MEASURED_DENSITY);
        // These settings are read from the export model on every draw, so changes to it apply to
        // the next render.
        measuredWallView.setMeasurementUnit(this.exportModel.getMeasurementUnit());
        measuredWallView.setMeasurementDecimalPlaces(this.exportModel.getDecimalPlaces());
        measuredWallView.setMeasurementRounding(this.exportModel.getRounding());
        measuredWallView.setWallModel(this.wall);
        measuredWallView.renderToBitmap(bitmap);

        Image measureAreaImg =
                pdfDocument.toPdfImage(bitmap, PdfBuilder.IMAGE_FORMAT);
        measureAreaImg.scaleBy(1.0f / MeasuredWallRenderer.MEASURED_DENSITY);

        Rect rect = this.getBounds();
        this.pageUtils.getClass();
        PdfLayout.fitImage(measureAreaImg, rect, this.flags);
        measureAreaImg.drawOn(this.pdfDocument.getLastPage());
    }


}
