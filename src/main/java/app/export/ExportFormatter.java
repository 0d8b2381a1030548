/*
 * Shared base for export formatters: turns areas and lengths into text using the unit, decimal
 * places and rounding from the export model, then decorates a value according to app settings and
 * the sketches behind it.
 */
package app.export;

import androidx.annotation.NonNull;

import app.util.MeasureFormatter;

import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.List;
import java.util.Objects;

public abstract class ExportFormatter {
    public final ExportModel exportModel;

    public ExportFormatter(@NonNull ExportModel exportModel) {
        // A null model fails here with NullPointerException, so the format methods read it without
        // checks.
        this.exportModel = Objects.requireNonNull(exportModel);
    }

    public final String formatArea(double area) {
        ExportModel exportModel = this.exportModel;
        BaseUnit areaUnit = exportModel.getAreaUnit();
        // Zero and negative values print as a dash, which decorateValue returns unchanged.
        if (area <= 0.0d) {
            return "-";
        } else {
            return MeasureFormatter.formatMeasurement(area, true, true, areaUnit, exportModel.getDecimalPlaces(), 2);
        }
    }

    public final String formatLength(double length) {
        String text;
        if (length <= 0.0d) {
            text = "-";
        } else {
            ExportModel exportModel = this.exportModel;
            BaseUnit measurementUnit = exportModel.getMeasurementUnit();
            text = MeasureFormatter.formatValue(length, exportModel.getDecimalPlaces(), measurementUnit, true, true, exportModel.getRounding());
        }
        return text;
    }

    public final String decorateValue(String value, boolean onlyBracketWalls, List holders) {
        if (value.equals("-")) {
            return value;
        }
        // Checks run in order and the first match decides: with in-bracket calculation off, a
        // holder matching the label predicate blanks the value to a dash; with it on, the same
        // match brackets it, so 4.2 becomes [4.2].
        if (!LocalSettings.getInstance().isInBracketCalculationEnabled() && holders.stream().map(new NoteBoundsMapper(0)).anyMatch(new com.bosch.ptmt.cysano.model.canvas.dataelement.SketchLabelPredicate(1))) {
            return "-";
        }
        if (holders.stream().map(new NoteBoundsMapper(0)).anyMatch(new com.bosch.ptmt.cysano.model.canvas.dataelement.SketchLabelPredicate(1))) {
            return String.format("%s%s%s", "[", value, "]");
        }
        // Failing those, a matching wall gives ≈4.2; only when nothing matches does the checkmark
        // setting apply.
        if (holders.stream().map(new ElementMapper(0)).filter(new com.bosch.ptmt.cysano.model.canvas.dataelement.SketchElementPredicate(1)).anyMatch(new BracketWallFilter(this, onlyBracketWalls))) {
            return "≈".concat(value);
        }
        return LocalSettings.getInstance().isMeasurementCheckmarksEnabled() ? "✓".concat(value) : value;
    }
}
