package app.util;

import java.util.List;

/**
 * The rows of the measurement list export, handed from the list screen to
 * MeasurementXLSExportService: one entry per row in each column list, and per row its name with
 * whether it is a sub row of a measurement.
 */
public final class ExportData {
    public static ExportData instance;

    public List<String> measurementResultValue;
    public List<String> measurementResultUnit;
    public List<String> measurementResultDate;
    public List<String> measurementResultTime;
    public List<String> measurementResultType;
    /** Row names; the flag marks a sub row. */
    public List<StringBooleanPair> measurementResultName;

    /** The shared holder, created on first use. */
    public static synchronized ExportData getInstance() {
        if (instance == null) {
            instance = new ExportData();
        }
        return instance;
    }
}
