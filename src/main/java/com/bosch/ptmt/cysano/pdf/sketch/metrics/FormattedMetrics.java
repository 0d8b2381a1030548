/*
 * Shared formatting for PDF metric strings. Subclasses pass raw meter, square-meter or cubic-meter
 * values to the formatted* helpers. These helpers turn values of zero or less into the NA dash and
 * otherwise convert them to the unit and decimal places chosen in the export settings. The string
 * then goes through reformatBasedOnSketchMeasurements, which adds a bracket, approximate or
 * checkmark marker based on the sketches behind the value and the global LocalSettings switches.
 */
package com.bosch.ptmt.cysano.pdf.sketch.metrics;

import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.utils.ModelExtKt;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;

import java.util.List;
import java.util.Objects;

public abstract class FormattedMetrics {

    protected final ExportModel settings;

    protected FormattedMetrics(ExportModel settings) {
        this.settings = Objects.requireNonNull(settings);
    }

    /**
     * A value of zero or less counts as no usable measurement, so the dash is returned instead of
     * a formatted zero.
     */
    protected String formattedLengthMeters(double meters) {
        if (meters <= 0) {
            return NA;
        }
        return UnitFormatterUtils.getConvertedUnitValue(meters,
                true,
                true,
                settings.getMeasurementUnit(),
                settings.getDecimalPlaces());
    }

    protected String formattedAreaSquareMeters(double area) {
        BaseUnit unit = settings.getAreaUnit();
        if (area <= 0) {
            return NA;
        }
        return UnitFormatterUtils.getConvertedUnitAreaVolume(area, true, true, unit, settings.getDecimalPlaces(), 2);
    }

    protected String formattedVolumeCubicMeters(double volume) {
        BaseUnit unit = settings.getVolumeUnit();
        if (volume <= 0) {
            return NA;
        }
        return UnitFormatterUtils.getConvertedUnitAreaVolume(volume, true, true, unit, settings.getDecimalPlaces(), 3);
    }

    protected String reformatBasedOnSketchMeasurements(final String measuredValue, final List<SketchMetrics> metrics) {
        return reformatBasedOnSketchMeasurements(measuredValue, metrics, false);
    }

    /**
     * Checks run in a fixed order and the first match wins. NA passes through unchanged. If any
     * sketch has bracket values, the result is NA when in-bracket calculation is disabled and
     * "[value]" otherwise. Next, suggested lengths or an optional unmeasured wall object give
     * "≈value". Otherwise, enabled checkmarks give "✓value". For example, "12.5 m" from one
     * bracketed sketch with the setting on becomes "[12.5 m]". An empty list matches no sketch
     * rule.
     */
    protected String reformatBasedOnSketchMeasurements(final String measuredValue, final List<SketchMetrics> metrics, final boolean shouldCheckWallObjects) {
        if (measuredValue.equals(NA)) {
            return measuredValue;
        } else {
            if (!LocalSettings.getInstance().isInBracketCalculationEnabled() && shallBeInBrackets(metrics)) {
                return NA;
            } else if (shallBeInBrackets(metrics)) {
                return String.format("%s%s%s", "[", measuredValue, "]");
            } else if (shallSuggestedFormatBeUsed(metrics, shouldCheckWallObjects)) {
                return "≈" + measuredValue;
            }else if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled()) {
                return "✓" + measuredValue;
            }
        }
        return measuredValue;
    }

    /**
     * && binds before ||, so suggested lengths count only when that same sketch has no bracket
     * values. An unmeasured wall object counts on its own when shouldCheckWallObjects is set. Null
     * sketches are skipped.
     */
    private boolean shallSuggestedFormatBeUsed(final List<SketchMetrics> metrics,  final boolean shouldCheckWallObjects) {
        return metrics
                .stream()
                .map(SketchMetrics::getSketch)
                .filter(Objects::nonNull)
                .anyMatch(sketch ->
                        sketch.hasSuggestedWallLengths() && !sketch.hasBracketValues() ||
                                (shouldCheckWallObjects && hasUnmeasuredWallObject(sketch))
                );
    }

    private boolean shallBeInBrackets(final List<SketchMetrics> metrics) {
        return metrics
                .stream()
                .map(SketchMetrics::getSketch)
                .anyMatch(sketch -> sketch != null && sketch.hasBracketValues());
    }

    private boolean hasUnmeasuredWallObject(MMSketch sketch) {
        return ModelExtKt.getHasUnmeasuredWallObject(sketch);
    }

    protected static final String NA = "-";
}
