/*
 * Formats the metrics of a single sketch for the PDF. The constructor wraps the sketch in a
 * SketchMetrics. Each getter formats one raw value and passes it, with a one-element list, to the
 * shared marker logic, so the markers depend on that sketch alone. Height is the exception and
 * follows its own marker rule.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics;

import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.Collections;

public class FormattedSketchMetrics extends FormattedMetrics {

    private final SketchMetrics metrics;

    public FormattedSketchMetrics(MMSketch sketch,
                                  ExportModel settings) {
        super(settings);
        this.metrics = new SketchMetrics(sketch);
    }

    /**
     * For a sloped room the shown value is the given roof slope height, but the marker still comes
     * from the sketch's first-wall height. For example, a wall height of 0 gives "≈" plus the
     * slope height. A measured height gets "✓" only when checkmarks are enabled, and NA stays
     * bare.
     */
    public String getFormattedHeight(boolean isSlopedRoom, double maxRoofSlopeHeight) {
        String formattedHeight = "";
        if (isSlopedRoom)
            formattedHeight = formattedLengthMeters(maxRoofSlopeHeight);
        else {
            formattedHeight = formattedLengthMeters(metrics.getWallHeightMeters());
        }
        if(!formattedHeight.equals(NA)){

            return metrics.isHeightMeasured() ?
                    LocalSettings.getInstance().isMeasurementCheckmarksEnabled() ?
                        "✓" + formattedHeight :
                            formattedHeight:
                    "≈" + formattedHeight;
        }
        return formattedHeight;
    }

    public String getFormattedPerimeter() {
        return reformatBasedOnSketchMeasurements(formattedLengthMeters(metrics.getPerimeterMeters()),
                Collections.singletonList(metrics));
    }

    public String getFormattedFloorArea() {
    return reformatBasedOnSketchMeasurements(formattedAreaSquareMeters(metrics.getFloorAreaSquareMeters()),
            Collections.singletonList(metrics));
    }

    public String getFormattedVolume() {
        return reformatBasedOnSketchMeasurements(formattedVolumeCubicMeters(metrics.getVolumeCubicMeters()),
                Collections.singletonList(metrics));
    }

    /**
     * Only the net wall area also checks for unmeasured wall objects, which can switch it to the
     * "≈" form.
     */
    public String getFormattedWallNetArea() {
        return reformatBasedOnSketchMeasurements(formattedAreaSquareMeters(metrics.getWallNetAreaSquareMeters()),
                Collections.singletonList(metrics),
                true);
    }

    public String getFormattedWallGrossArea() {
        return reformatBasedOnSketchMeasurements(formattedAreaSquareMeters(metrics.getWallGrossAreaSquareMeters()),
                Collections.singletonList(metrics));
    }
}
