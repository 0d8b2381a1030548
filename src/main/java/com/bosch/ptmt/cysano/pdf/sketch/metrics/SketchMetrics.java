/*
 * Computes raw metrics of one sketch in meters, square meters and cubic meters for the PDF
 * formatters. A null sketch is accepted, and every getter then returns NaN instead of failing.
 * Geometry comes from the shared sketch calculation helpers, and the wall areas reuse the height
 * from getWallHeightMeters.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics;

import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.utils.SketchExtKt;
import com.bosch.ptmt.cysano.utils.sketch.SketchCalculationUtilsKt;

import java.util.List;

public class SketchMetrics {

    private final MMSketch sketch;

    public MMSketch getSketch() {
        return sketch;
    }

    /**
     * Loads the sketch from the repository and calculates its estimated wall lengths.
     */
    public SketchMetrics(String sketchID, SketchRepository sketchRepository) {
        // The first component of the repository result is the sketch. The estimate runs
        // after delegation because the field is only set inside the other constructor.
        this(sketchRepository.getLocalSketch(sketchID).component1());
        SketchExtKt.calculateEstimatedWallLength(sketch);
    }

    public SketchMetrics(final MMSketch sketch) {
        this.sketch = sketch;
    }

    float getWallHeightMeters() {
        if (sketch == null) {
            return Float.NaN;
        }

        final List<WallModel> allWalls = sketch.getAllWalls();
        if (allWalls.isEmpty()) {
            return Float.NaN;
        }

        // The first wall's measured height stands for the whole sketch; a sketch without walls
        // yields NaN.
        return (float) allWalls.get(0).getMeasuredHeight();
    }

    float getPerimeterMeters() {
        if (sketch == null) {
            return Float.NaN;
        }
        return SketchCalculationUtilsKt.calculatePerimeter(sketch);
    }

    float getFloorAreaSquareMeters() {
        if (sketch == null) {
            return Float.NaN;
        }
        return SketchCalculationUtilsKt.calculateArea(sketch);
    }

    float getVolumeCubicMeters() {
        if (sketch == null) {
            return Float.NaN;
        }
        return SketchCalculationUtilsKt.calculateVolume(sketch);
    }

    float getWallNetAreaSquareMeters() {
        if (sketch == null) {
            return Float.NaN;
        }
        return SketchCalculationUtilsKt.calculateWallNetArea(sketch, getWallHeightMeters());
    }

    float getWallGrossAreaSquareMeters() {
        if (sketch == null) {
            return Float.NaN;
        }
        return SketchCalculationUtilsKt.calculateWallGrossArea(sketch, getWallHeightMeters());
    }

    /**
     * NaN (no sketch or no walls) and heights of zero or less all count as unmeasured.
     */
    boolean isHeightMeasured(){
        final float wallHeight = getWallHeightMeters();
        return !Float.isNaN(wallHeight) && wallHeight > 0;
    }
}
