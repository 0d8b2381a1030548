/*
 * Exposes per-wall lengths, height and areas for the PDF, read straight from the WallModel. It
 * also holds a SketchMetrics for the wall's sketch, whose null check controls the fallback to the
 * estimated length.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

public class WallMetrics {

    private final WallModel wall;
    private final SketchMetrics parentMetrics;

    public SketchMetrics getParentMetrics() {
        return parentMetrics;
    }

    public WallMetrics(WallModel wallModel, MMSketch sketch){
        this.wall = wallModel;
        this.parentMetrics = new SketchMetrics(sketch);
    }

    /**
     * A measured length of exactly 0 falls back to the estimate when the sketch is known: measured
     * 0 and estimated 3.2 gives 3.2. With a null sketch, 0 is returned.
     */
    double getMeasuredWidthMeters(){
        if((parentMetrics.getSketch() != null) && getMeasuredLength() == 0d){
            return getEstimatedLength();
        }
        return getMeasuredLength();
    }

    double getMeasuredLength(){
        return wall.getMeasuredLength();
    }

    double getEstimatedLength(){
        return wall.getEstimatedLength();
    }

    double getWallHeightMeters(){
        return wall.getMeasuredHeight();
    }

    float getWallGrossAreaSquareMeters() {
        return wall.getGrossAreaSquareMeters();
    }

    float getWallNetAreaSquareMeters() {
        return wall.getNetAreaSquareMeters();
    }

    boolean isWallLengthMeasured(){
        return wall.getMeasuredLength() > 0;
    }
    boolean isWallLengthEstimated(){
        return wall.getEstimatedLength() > 0;
    }
}
