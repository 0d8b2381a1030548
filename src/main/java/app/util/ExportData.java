package app.util;

import java.util.List;

/**
 * The rows of the measurement list export, handed from the list screen to
 * MeasurementXLSExportService: one entry per row in each column list, and per row its label with
 * whether it is a bold title row.
 */
public final class ExportData {
    public static ExportData instance;

    /** Values. */
    public List<String> col1;
    /** Units. */
    public List<String> col2;
    /** Dates. */
    public List<String> col3;
    /** Times. */
    public List<String> col4;
    /** Types. */
    public List<String> col5;
    /** Row labels; the flag marks a measurement's title row. */
    public List<StringBooleanPair> headers;
}
