/*
 * Turns measurement lists held in the shared ExportData singleton into a one-sheet .xls workbook
 * under files/SharedMeasurements and broadcasts the file path or an error. onHandleIntent picks
 * the file name from the extras or a localized default and creates a fresh HSSF workbook. When the
 * intent carries column titles, it calls addSheet. addSheet writes a centered title row, then one
 * row per measurement with a bold or plain style chosen by each entry's flag. Each cell goes
 * through writeHeaderCell, which logs and swallows its own cell errors. The workbook is written
 * only when building succeeds, and a single broadcast tells the caller which outcome occurred.
 */
package com.bosch.ptmt.cysano.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.ExportData;
import app.util.StringBooleanPair;


import locale.LocaleContextWrapper;

public class MeasurementXLSExportService extends IntentService {
    /**
     * Both fields are replaced for each intent and read by addSheet. IntentService handles one
     * intent at a time on its worker thread, so they are not shared between runs.
     */
    public File outputFile;
    public Workbook workbook;

    public MeasurementXLSExportService() {
        // The string passed to super names the worker thread.
        super("ProjectXLSExportService");
    }

    /**
     * A failure to create or fill the cell ends the call after logging. A styling failure is
     * logged separately, so the value already written stays.
     */
    public static void writeHeaderCell(Row row, int column, String value, boolean isTitleRow, boolean isShowHeader, CellStyle style) {
        Cell cell;
        try {
            cell = row.createCell(column);
            cell.setCellValue(value);
        } catch (Exception e) {
            Log.i("MeasurementXLSExportService", "Failed to create cell header contents", e);
            return;
        }
        try {
            // Throws IllegalArgumentException for a style of another workbook.
            cell.setCellStyle(style);
            if (!isTitleRow && !isShowHeader) {
                row.createCell(column).setCellValue(value);
            }
        } catch (Exception e) {
            Log.i("MeasurementXLSExportService", "Failed to create cell header contents", e);
        }
    }

    @Override
    public final void attachBaseContext(final Context base) {
        // The wrapped context supplies the localized R.string.measurement_list used as the default
        // file name.
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(base));
    }

    public final void addSheet(String fileName, ArrayList excelTitleReport) {
        ExportData exportData;
        // The singleton is created lazily under the class lock. The lists below are read from
        // whatever instance already holds the collected measurements.
        synchronized (ExportData.class) {
            if (ExportData.instance == null) {
                ExportData.instance = new ExportData();
            }
            exportData = ExportData.instance;
        }
        List<String> resultValues = exportData.measurementResultValue;
        List<String> resultUnits = exportData.measurementResultUnit;
        List<String> resultDates = exportData.measurementResultDate;
        List<String> resultTimes = exportData.measurementResultTime;
        List<String> resultTypes = exportData.measurementResultType;
        List<StringBooleanPair> boldFields = exportData.measurementResultName;

        // The sheet is named after the file, without its extension
        String sheetName = fileName.replaceFirst("\\.xls$", "");
        if (sheetName == null) {
            throw new IllegalArgumentException("sheetName must not be null");
        }
        // Sheet names are limited to 31 characters and compared case-insensitively; createSheet
        // marks the only sheet of the workbook as selected and active.
        Sheet sheet = workbook.createSheet(sheetName);

        // POI widths are in 1/256 of a character, so 5000 is about 19.5 characters, 4000 about
        // 15.6 and 3000 about 11.7.
        sheet.setColumnWidth(0, 5000);
        sheet.setColumnWidth(1, 4000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(3, 3000);
        sheet.setColumnWidth(4, 3000);
        sheet.setColumnWidth(5, 5000);
        // excelTitleReport needs at least six String entries. A shorter list or another element
        // type throws out of addSheet, and onHandleIntent then broadcasts an error.
        String title1 = (String) excelTitleReport.get(0);
        // Row 0 holds the titles, so data starts at row 1.
        int rowCount = 1;
        String title2 = (String) excelTitleReport.get(1);
        String title3 = (String) excelTitleReport.get(2);
        String title4 = (String) excelTitleReport.get(3);
        String title5 = (String) excelTitleReport.get(4);
        String title6 = (String) excelTitleReport.get(5);
        // Titles appear only when there is at least one value, centered in 9-point type.
        if (resultValues != null && !resultValues.isEmpty()) {
            CellStyle headerStyle = workbook.createCellStyle();
            Font titleFont = workbook.createFont();
            headerStyle.setFont(titleFont);
            headerStyle.setAlignment(HorizontalAlignment.CENTER);
            titleFont.setFontHeightInPoints((short) 9);
            Row headerRow = sheet.createRow(0);
            writeHeaderCell(headerRow, 0, title1, true, false, headerStyle);
            writeHeaderCell(headerRow, 1, title2, true, false, headerStyle);
            writeHeaderCell(headerRow, 2, title3, true, false, headerStyle);
            writeHeaderCell(headerRow, 3, title4, true, false, headerStyle);
            writeHeaderCell(headerRow, 4, title5, true, false, headerStyle);
            writeHeaderCell(headerRow, 5, title6, true, false, headerStyle);
        }

        // Data rows need all six lists non-empty. Rows are indexed by resultValues' positions, so
        // the other lists must be at least that long.
        if (resultValues != null && !resultValues.isEmpty() &&
                resultUnits != null && !resultUnits.isEmpty() &&
                resultDates != null && !resultDates.isEmpty() &&
                resultTimes != null && !resultTimes.isEmpty() &&
                resultTypes != null && !resultTypes.isEmpty() &&
                boldFields != null && !boldFields.isEmpty()) {
            // Bold rows use 8-point bold type centered across the selection; other rows use a
            // default font.
            CellStyle headerStyleBold = workbook.createCellStyle();
            Font boldTitleFont = workbook.createFont();
            headerStyleBold.setFont(boldTitleFont);
            headerStyleBold.setAlignment(HorizontalAlignment.CENTER_SELECTION);
            boldTitleFont.setFontHeightInPoints((short) 8);
            boldTitleFont.setBold(true);
            CellStyle dataStyle = workbook.createCellStyle();
            dataStyle.setFont(workbook.createFont());

            // With three values, data rows 1, 2 and 3 are written. A list shorter than
            // resultValues throws from get, outside writeHeaderCell's try, and fails the whole
            // export.
            for (int i = 0; i < resultValues.size(); ++i) {
                Row dataRow = sheet.createRow(rowCount);
                CellStyle style;
                // The same flag picks the row style and is passed to writeHeaderCell as
                // isShowHeader.
                if (boldFields.get(i).flag) {
                    style = headerStyleBold;
                } else {
                    style = dataStyle;
                }
                writeHeaderCell(dataRow, 0, boldFields.get(i).label, false, boldFields.get(i).flag, style);
                writeHeaderCell(dataRow, 1, resultValues.get(i), false, boldFields.get(i).flag, style);
                writeHeaderCell(dataRow, 2, resultUnits.get(i), false, boldFields.get(i).flag, style);
                writeHeaderCell(dataRow, 3, resultDates.get(i), false, boldFields.get(i).flag, style);
                writeHeaderCell(dataRow, 4, resultTimes.get(i), false, boldFields.get(i).flag, style);
                writeHeaderCell(dataRow, 5, resultTypes.get(i), false, boldFields.get(i).flag, style);
                ++rowCount;
            }
        }

    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        // A null intent is ignored and sends no broadcast.
        if (intent != null) {
            final Bundle extras = intent.getExtras();


            // The project id, defaulting to "-1000", is only echoed back in the success broadcast.
            final String projectId = extras.getString("PROJECT_ID", String.valueOf(-1000));
            // When SELECTED_HEADER is missing, addSheet is skipped and the new workbook goes
            // straight to writing.
            final ArrayList excelTitleReport = (ArrayList) intent.getSerializableExtra("SELECTED_HEADER");
            final File filesDirectory = Measr.getContext().getFilesDir();
            final File path = new File(filesDirectory, "SharedMeasurements");

            // The export directory must exist or be created; otherwise the error broadcast is sent
            // and nothing is written.
            if (path.exists() || path.mkdirs()) {
                // The name GenerateXLS sends (a group's name), which is also the file it shares.
                final String fileName = extras.getString("XLS_FILE_NAME");
                // An XLS_FILE_NAME of "Kitchen" gives Kitchen.xls and a sheet named Kitchen.
                final String fileResource = (fileName != null ? fileName : getString(R.string.measurement_list)) + ".xls";
                boolean built = false;
                try {

                    outputFile = new File(path, fileResource);
                    // Each intent starts a new workbook, so earlier exports never leak into this
                    // file.
                    workbook = new HSSFWorkbook();
                    CellStyle style = workbook.createCellStyle();
                    style.setAlignment(HorizontalAlignment.CENTER);
                    if (excelTitleReport != null) {
                        addSheet(fileResource, excelTitleReport);
                    }
                    built = true;
                } catch (Exception e) {
                    Log.e("MeasurementXLSExportService", "Exception ", e);
                }
                // The workbook is written only if building the sheet succeeded.
                boolean written = false;
                if (built) {
                    // Try-with-resources closes the stream whether or not the write succeeds.
                    try (FileOutputStream stream = new FileOutputStream(outputFile)) {
                        workbook.write(stream);
                        written = true;
                    } catch (final IOException e) {
                        Log.e("MeasurementXLSExportService", "Failed to write the workbook", e);
                    }
                }
                // Success requires the workbook to have been built and written.
                if (written) {
                    // On success, receivers get the echoed project id and the workbook's absolute
                    // path.
                    final Intent response = new Intent("PROJECT_CSV_CREATED");
                    response.putExtra("PROJECT_ID", projectId);
                    response.putExtra("CSV_FILE_PATH", outputFile.getAbsolutePath());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(response);
                }
                else {
                    // Both build failures and write failures end here, with no extras.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PROJECT_CSV_ERROR"));
                }
            }
            else {
                // The message logs the directory that could not be created before the error
                // broadcast goes out.
                Log.i("MeasurementXLSExportService", "Can't create export directory: " + path.getAbsolutePath());
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("PROJECT_CSV_ERROR"));
            }
        }
    }
}
