/*
 * Formats metrics summed over all sketches of a workspace. The constructor builds a
 * WorkspaceMetrics, which loads every referenced sketch from the repository. Each getter passes
 * the summed value, together with all child metrics, to the shared marker logic, so a single
 * bracketed or suggested sketch marks the whole total.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics;

import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.export.ExportModel;

public class FormattedWorkspaceMetrics extends FormattedMetrics {

    private final WorkspaceMetrics metrics;

    public FormattedWorkspaceMetrics(CanvasModel workspace,
                                     ExportModel settings,
                                     SketchRepository sketchRepository) {
        super(settings);
        this.metrics = new WorkspaceMetrics(workspace, sketchRepository);
    }

    /**
     * Height is the sum of each sketch's first-wall height and gets no bracket, approximate or
     * checkmark marker.
     */
    public String getFormattedHeight() {
        return formattedLengthMeters(metrics.getWallHeightMeters());
    }

    public String getFormattedPerimeter() {
        return reformatBasedOnSketchMeasurements(formattedLengthMeters(metrics.getPerimeterMeters()),
                metrics.getChildMetrics());
    }

    public String getFormattedFloorArea() {
        return reformatBasedOnSketchMeasurements(formattedAreaSquareMeters(metrics.getFloorAreaSquareMeters()),
                metrics.getChildMetrics());
    }

    public String getFormattedVolume() {
        return reformatBasedOnSketchMeasurements(formattedVolumeCubicMeters(metrics.getVolumeCubicMeters()),
                metrics.getChildMetrics());
    }

    /**
     * Unlike the single-sketch form, unmeasured wall objects are not checked for the net wall area
     * here.
     */
    public String getFormattedWallNetArea() {
        return reformatBasedOnSketchMeasurements(formattedAreaSquareMeters(metrics.getWallNetAreaSquareMeters()),
                metrics.getChildMetrics());
    }


    public String getFormattedWallGrossArea() {
        return reformatBasedOnSketchMeasurements(formattedAreaSquareMeters(metrics.getWallGrossAreaSquareMeters()),
                metrics.getChildMetrics());
    }
}
