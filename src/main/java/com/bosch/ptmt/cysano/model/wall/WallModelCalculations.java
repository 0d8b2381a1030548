package com.bosch.ptmt.cysano.model.wall;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import app.util.RegionFromRect;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WallModelCalculations {


    private WallModelCalculations() {
        // utility class
    }

    /**
     * This exposes the object rectangle for the net-area subtraction. Its coordinates are relative
     * to the wall, whose rectangle starts at the origin.
     */
    public static RectF getObjectRectF(WallObject wallObject) {
        return getRectF(wallObject);
    }

    private static float areaOf(@NonNull RectF rectF) {
        return rectF.width() * rectF.height();
    }

    /**
     * Calculates the gross area of the given wallModel based on its assumed size.
     *
     * @param wallModel The wall model of which the gross area shall be calculated.
     * @return The area of the given {@code wallModel} in square meters.
     */
    public static float getGrossAreaSquareMeters(@NonNull WallModel wallModel) {
        RectF rect = getRectF(wallModel);

        return areaOf(rect);
    }

    /**
     * Calculates the area of the given wallModel, without the area of its
     * children {@link WallObject}s, based on the wall's assumed size.
     *
     * @param wallModel The wall model of which the net area shall be calculated.
     * @return The area of the given {@code wallModel} in square meters.
     */
    public static float getNetAreaSquareMeters(@NonNull WallModel wallModel) {
        RectF rect = getRectF(wallModel);
        RectF clip = rect;
        // subtract wall objects from gross area
        RegionFromRect region = new RegionFromRect(clip);
        // Each wall object's rectangle is cut out of the wall rectangle. Objects with a missing
        // size or start point give empty rectangles and remove nothing.
        wallModel.getWallObjects()
                .stream()
                .map(WallModelCalculations::getObjectRectF)
                .forEach(region::subtract);
        // convert region to rect array
        Region resultingRegion = region.region;
        Parcel parcel = Parcel.obtain();
        // The region is written to a parcel and read back, expecting an int count followed by
        // left, top, right and bottom for each rectangle.
        resultingRegion.writeToParcel(parcel, 0);
        // reset read index of parcel
        parcel.setDataPosition(0);
        // Reading only works after the position is reset to 0. The count is in ints, so 8 means
        // two rectangles.
        int numElements = parcel.readInt();
        List<Rect> rs = new ArrayList<>(numElements / 4);
        for (int i = 0, rectsCount = numElements / 4; i < rectsCount; i++) {
            int left = parcel.readInt();
            int top = parcel.readInt();
            int right = parcel.readInt();
            int bottom = parcel.readInt();
            rs.add(new Rect(left, top, right, bottom));
        }
        // The parcel goes back to the pool and must not be read afterwards.
        parcel.recycle();
        // calculate area from rect array
        float area = 0f;
        List<RectF> collect = rs.stream().map(RectF::new).collect(Collectors.toList());
        // Summing the areas assumes the region's rectangles do not overlap. Their sides are in
        // RegionFromRect's scale (x 1,000,000), so each area is scaled back by 10^12.
        for (RectF r : collect) {
            area += areaOf(r) / 1e12f;
        }

        return area;
    }

    /**
     * Calculates the {@link RectF} of the given {@link WallObject}.
     *
     * @param wallObject The wall object of which the rectangle shall be calculated.
     * @return The rectangle corresponding to the {@code wallObject} or an empty rectangle
     * in case some of wallObject's properties weren't set.
     */
    private static RectF getRectF(@NonNull WallObject wallObject) {
        /*
         * Assume that the given wallObject's properties were set.
         * In case this isn't given, return an empty rectangle.
         */

        // check preconditions for calculations
        float[] size = wallObject.getSize();
        if (size == null || size.length != 2) {
            return new RectF();
        }

        // double-check start markup position of wall object
        float[] startPoint = wallObject.getStartPoint();
        if (startPoint == null || startPoint.length != 2) {
            return new RectF();
        }
        /* Otherwise, take the values as mark out and calculate the enclosing rect */

        // calculate the rectangle of the wall object
        float left = startPoint[0];
        float top = startPoint[1];
        // Example: start (1, 0.5) with size (0.9, 2) gives left 1, top 0.5, right 1.9, bottom 2.5,
        // which is an area of 1.8.
        float right = left + size[0];
        float bottom = top + size[1];

        return new RectF(left, top, right, bottom);
    }

    private static RectF getRectF(@NonNull WallModel wallModel) {
        // check preconditions
        if (wallModel.getStartPoint() == null || wallModel.getStartPointModel() == null) {
            /*
             * In this case, the local coordinates of this object aren't properly initialised,
             * therefore return empty rectangle
             */
            return new RectF();
        }

        if (wallModel.getEndPoint() == null || wallModel.getEndPointModel() == null) {
            /*
             * In this case, the local coordinates of this object aren't properly initialised,
             * therefore return empty rectangle
             */
            return new RectF();
        }

        /*
         * Secondly, calculate bounds
         */

        double wallLength = wallModel.getMeasuredLength() > 0.0
                ? wallModel.getMeasuredLength()
                : wallModel.getEstimatedLength();  // could be negative since direction...
        // A positive measured length wins, otherwise the estimate is used, and abs keeps the width
        // positive. For example, an estimate of -3.2 with height 2.5 gives 3.2 × 2.5 = 8.0.
        wallLength = Math.abs(wallLength);
        double wallHeight = wallModel.getMeasuredHeight();
        wallHeight = Math.abs(wallHeight);

        return new RectF(
                0,
                0,
                (float) wallLength,
                (float) wallHeight);
    }
}
