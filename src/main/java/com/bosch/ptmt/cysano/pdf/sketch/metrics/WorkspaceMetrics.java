/*
 * Aggregates metrics over every sketch a workspace references. The constructor creates one
 * SketchMetrics per sketch ID in reference order, each loading its sketch from the repository.
 * Every getter adds up the matching per-sketch value.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics;

import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

public class WorkspaceMetrics {

    /**
     * getChildMetrics returns this list itself rather than a copy, so callers share it.
     */
    private final List<SketchMetrics> childMetrics = new ArrayList<>();

    public WorkspaceMetrics(CanvasModel workspace, SketchRepository sketchRepository){
        for(String sketchID : workspace.sketchReferences()) {
            childMetrics.add(new SketchMetrics(sketchID, sketchRepository));
        }
    }

    public List<SketchMetrics> getChildMetrics() {
        return childMetrics;
    }

    float getWallHeightMeters() {
        return sum(SketchMetrics::getWallHeightMeters);
    }

    float getPerimeterMeters() {
        return sum(SketchMetrics::getPerimeterMeters);
    }

    float getFloorAreaSquareMeters() {
        return sum(SketchMetrics::getFloorAreaSquareMeters);
    }

    float getVolumeCubicMeters() {
        return sum(SketchMetrics::getVolumeCubicMeters);
    }

    float getWallNetAreaSquareMeters() {
            return sum(SketchMetrics::getWallNetAreaSquareMeters);
    }

    float getWallGrossAreaSquareMeters() {
            return sum(SketchMetrics::getWallGrossAreaSquareMeters);
    }

    /**
     * Sums in double and casts the result to float. An empty workspace gives 0, which the
     * formatters show as the dash, and a single NaN child makes the total NaN.
     */
    private float sum(ToDoubleFunction<SketchMetrics> mapping){
        return (float) childMetrics.stream().mapToDouble(mapping).sum();
    }

}
