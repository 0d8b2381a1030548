/*
 * Renders a floor-plan workspace, with optional highlighted items, into the prepared bitmap and
 * places it on the last PDF page. drawContent configures a HighlightedFloorPlanView from workspace
 * and highlights and renders it into the bitmap. It then converts the bitmap to a PDF image,
 * scales it by the inverse density and fits it into getBounds using the CENTERED flags.
 * setHighlight replaces the list with at most one item.
 */
package app.export2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.ui.view.HighlightedFloorPlanView;
import com.pdfjet.Image;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import app.pdf.PdfBuilder;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;

public final class FloorPlanRenderer extends BitmapRenderer {
    public static final float FLOOR_PLAN_DENSITY = (float) PdfConstants.MAX_WIDTH;
    public final ArrayList highlights = new ArrayList<>();
    public CanvasModel workspace;

    /**
     * The page bounds and the bitmap size both start at 100 × 100. Later setBounds calls move the
     * target area but do not change the bitmap size.
     */
    public FloorPlanRenderer(Context context, PdfBuilder pdfBuilder,
                             PdfLayout util) {
        super(context, pdfBuilder, util);
        width = 100;
        height = 100;
        setSize(100, 100);
    }

    @Override
    public final void drawContent(Bitmap bitmap) throws Exception {
        HighlightedFloorPlanView highlightedFloorPlanView =
                new HighlightedFloorPlanView(this.context);
        highlightedFloorPlanView.setLayerType(View.LAYER_TYPE_NONE, null);
        highlightedFloorPlanView.setBackgroundColor(Color.WHITE);
        highlightedFloorPlanView.setDensity(FloorPlanRenderer.FLOOR_PLAN_DENSITY);

        highlightedFloorPlanView.setWorkspace(workspace);

        highlightedFloorPlanView.setHighlight(highlights);

        highlightedFloorPlanView.renderToBitmap(bitmap);

        Image measureAreaImg =
                pdfDocument.toPdfImage(bitmap, PdfBuilder.IMAGE_FORMAT);
        // Scaling by the inverse of the density given to the view brings the rendered image back
        // toward the logical content size before fitImage sizes it to the bounds.
        measureAreaImg.scaleBy(1.0f / FloorPlanRenderer.FLOOR_PLAN_DENSITY);

        Rect rect = this.getBounds();
        this.pageUtils.getClass();
        PdfLayout.fitImage(measureAreaImg, rect, this.flags);
        measureAreaImg.drawOn(pdfDocument.getLastPage());
    }

    /**
     * A null argument empties the list. Any other argument leaves exactly that one item, replacing
     * whatever was there before.
     */
    public final void setHighlight(Attachable highlight) {
        Set highlightSet;
        if (highlight == null) {
            highlightSet = null;
        } else {
            highlightSet = Collections.singleton(highlight);
        }
        ArrayList highlights = this.highlights;
        highlights.clear();
        if (highlightSet != null)
            highlights.addAll(highlightSet);
    }
}
