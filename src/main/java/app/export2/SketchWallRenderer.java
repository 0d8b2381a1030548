/*
 * Draws a sketch with a selected wall onto the last PDF page, in a 400 × 400 area. createIndicator
 * builds a SketchWallIndicator from a white background, the default floor-plan stroke colour, a
 * stroke width of 5, the sketch and selectedWall. drawContent renders that indicator into the
 * prepared bitmap. It then converts the bitmap to a PDF image scaled by the inverse density and
 * fits it into getBounds. Unlike the other renderers, this class and its drawContent can be
 * overridden.
 */
package app.export2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.ui.view.FloorPlanView;
import com.bosch.ptmt.cysano.ui.view.SketchWallIndicator;
import com.pdfjet.Image;

import java.io.IOException;

import app.pdf.PdfBuilder;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;

public class SketchWallRenderer extends BitmapRenderer {
    public static final float WALL_DENSITY = (float) PdfConstants.MAX_WIDTH;
    public final MMSketch sketch;
    public final int backgroundColor;
    public final int strokeColor;

    public WallModel selectedWall;

    /**
     * The colours and the sketch are fixed at construction; selectedWall is the only field here
     * that callers can change between draws.
     */
    public SketchWallRenderer(
            Context context,
            MMSketch sketch,
            PdfLayout util,
            PdfBuilder pdfBuilder) {
        super(context, pdfBuilder, util);

        this.backgroundColor = Color.WHITE;
        this.strokeColor = FloorPlanView.DEFAULT_STROKE_COLOR;

        width = 400;
        height = 400;
        setSize(400, 400);
        this.sketch = sketch;
    }

    @Override
    public void drawContent(Bitmap bitmap) throws Exception {
        createIndicator().renderToBitmap(bitmap);

        Image measureAreaImg =
                pdfDocument.toPdfImage(
                        bitmap, PdfBuilder.IMAGE_FORMAT);
        measureAreaImg.scaleBy(1.0f / SketchWallRenderer.WALL_DENSITY);

        Rect rect = getBounds();
        this.pageUtils.getClass();
        PdfLayout.fitImage(measureAreaImg, rect, this.flags);
        measureAreaImg.drawOn(this.pdfDocument.getLastPage());
    }

    /**
     * A new indicator is built on every call, so a change to selectedWall shows on the next draw.
     */
    public final SketchWallIndicator createIndicator() {
        SketchWallIndicator indicator = new SketchWallIndicator(context);

        indicator.setLayerType(View.LAYER_TYPE_NONE, null);
        indicator.setDensity(SketchWallRenderer.WALL_DENSITY);
        indicator.setBackgroundColor(backgroundColor);
        indicator.setStrokeWidth(5.0f);
        indicator.setStrokeColor(strokeColor);
        indicator.setSketch(this.sketch);
        indicator.setSelectedWall(selectedWall);

        return indicator;
    }

}
