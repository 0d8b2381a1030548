/*
 * Draws the measured side view of one wall as a picture on the current PDF page. A
 * MeasuredWallView is configured from the export settings and the numbered wall object list, then
 * renders into the bitmap at SCALE_FACTOR density. The bitmap becomes a pdfjet Image, scaled by
 * 1/SCALE_FACTOR, and aligned in the content rect by gravity. setWall should be called before
 * drawing.
 */
package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;
import com.bosch.ptmt.cysano.ui.view.wallview.MeasuredWallView;
import com.pdfjet.Image;

import java.util.List;

public final class WallSideViewElement extends BitmapElement {
    private static final float SCALE_FACTOR = (float) ExportStyles.SCALE_FACTOR_HIGH;

    private final ExportModel settings;
    /**
     * Passed to every view this element creates, so all side views drawn by one element share the
     * same numbered object list.
     */
    private final List<WallObject> pdfNumeratedUniversalWallObjects;

    private WallModel wall;

    public WallSideViewElement(Context context, ElementFactory factory, DrawingHelpers helpers, ExportModel settings,
                               List<WallObject> pdfNumeratedUniversalWallObjects) {
        super(context, factory, helpers);
        // Default size
        setSize(300, 200);
        // The bitmap size follows the default 300 by 200 element size set just above.
        setBitmapSize(getWidth(), getHeight());
        this.settings = settings;
        this.pdfNumeratedUniversalWallObjects = pdfNumeratedUniversalWallObjects;
    }

    public void setWall(WallModel wall) {
        this.wall = wall;
    }

    @Override
    public void onDraw(Bitmap bitmap) throws Exception {
        MeasuredWallView view = createView();
        view.drawInto(bitmap);

        Image image = factory.createImage(bitmap);
        float scale = 1.0f / SCALE_FACTOR;
        image.scaleBy(scale);

        helpers.align(image, getContentRect(), getGravity());
        image.drawOn(factory.currentPage());
    }

    /**
     * settings is read on every call, so a null ExportModel causes a NullPointerException at draw
     * time. The measurement unit, decimal places, rounding and the openings and objects flags all
     * come from it.
     */
    private MeasuredWallView createView() {
        MeasuredWallView view = new MeasuredWallView(context, pdfNumeratedUniversalWallObjects);
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setDensity(SCALE_FACTOR);
        view.setMeasurementUnit(settings.getMeasurementUnit());
        view.setMeasurementDecimalPlaces(settings.getDecimalPlaces());
        view.setMeasurementRounding(settings.getRounding());
        view.setWallModel(wall);
        view.setIsOpeningsIncluded(settings.isOpeningsIncluded());
        view.setIsObjectsIncluded(settings.isObjectsIncluded());

        return view;
    }
}
