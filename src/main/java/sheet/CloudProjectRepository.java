/*
 * Keeps the row objects of a sheet keyed by index, alongside the workbook's row records. createRow
 * builds a row, sets its height from the workbook default and stores it in the map. It then widens
 * the workbook dimensions and stores the record in the sheet model, replacing and clearing cells
 * of any record already at that row number, and finally updates the first and last index bounds.
 * setColumnWidth keeps a list of column ranges sorted by first column, inserting or splitting
 * ranges so that the given column gets its own width. Iteration yields the row objects in
 * ascending index order, and the class registers itself with Bootstrap when it is loaded.
 */
package sheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import support.Bootstrap;
import support.RecalcLock;

import records.CellRecord;
import records.ProjectDetailsEvent;
import records.SettingsActivityComponent;
import records.RowRange;

import aggregate.ColumnRanges;
import aggregate.RowStore;
import aggregate.SheetModel;

import model.Workbook;

public final class CloudProjectRepository implements Iterable {

    public final Workbook workbook = new Workbook();
    public final TreeMap<Integer, SettingsBindingBase> rows = new TreeMap<>();
    public final MeasurementListener measurementListener;
    /**
     * Updated only in createRow; when the map holds exactly one row, both bounds are set to its
     * index, so their starting value of 0 is not mistaken for a real row.
     */
    public int firstRowIndex;
    public int lastRowIndex;

    public CloudProjectRepository(MeasurementListener iMeasurementListener) {
        measurementListener = iMeasurementListener;
    }

    static {
        Bootstrap.register(CloudProjectRepository.class);
    }

    public final SettingsBindingBase createRow(int rowIndex) {
        SettingsBindingBase row = new SettingsBindingBase(measurementListener, this, rowIndex);
        short defaultHeight = workbook.defaultRowHeight.height;
        boolean onlyRow = true;
        ProjectDetailsEvent rowRecord = row.record;
        // A default height of -1 gives the record a fixed height constant; any other default is
        // copied into the record.
        if (defaultHeight == -1) {
            rowRecord.height = -32513;
            rowRecord.flags = ProjectDetailsEvent.heightFlag.set(rowRecord.flags, false);
        } else {
            rowRecord.flags = ProjectDetailsEvent.heightFlag.set(rowRecord.flags, true);
            rowRecord.height = defaultHeight;
        }
        rowRecord.flags = ProjectDetailsEvent.heightFlag.set(rowRecord.flags, false);
        // The row is stored and the dimensions below are widened before the 0..65535 check, so an
        // out-of-range row number throws only after those updates.
        rows.put(row.index, row);
        RecalcLock lock = Workbook.lock;
        lock.update();
        int rowNumber = rowRecord.rowNumber;
        RowRange dimensions = workbook.dimensions;
        // The dimensions keep lastRow one past the highest row and firstRow inclusive, so adding
        // row 9 sets lastRow to 10.
        if (rowNumber >= dimensions.lastRow) {
            dimensions.lastRow = rowNumber + 1;
        }
        if (rowNumber < dimensions.firstRow) {
            dimensions.firstRow = rowNumber;
        }
        SheetModel sheetModel = workbook.rowRecords;
        if (rowNumber < 0 || rowNumber > 65535) {
            throw new IllegalArgumentException("The row number must be between 0 and 65535");
        }
        TreeMap<Integer, ProjectDetailsEvent> rowMap = sheetModel.rows;
        ProjectDetailsEvent existing = rowMap.get(rowNumber);
        // Drop a record already stored under this row number together with its cells
        if (existing != null) {
            int rowIndex2 = existing.rowNumber;
            RowStore rowStore = sheetModel.cells;
            if (rowIndex2 < 0 || rowIndex2 > 65535) {
                throw new IllegalArgumentException("Specified rowIndex " + rowIndex2
                        + " is outside the allowable range (0..65535)");
            }
            CellRecord[][] cellRows = rowStore.cellRows;
            // The cell array can be shorter than the row number, and then there are no cells to
            // clear.
            if (rowIndex2 < cellRows.length) {
                cellRows[rowIndex2] = null;
            }
            Integer key = rowIndex2;
            ProjectDetailsEvent removed = rowMap.remove(key);
            if (removed == null) {
                throw new RuntimeException("Invalid row index (" + key.intValue() + ")");
            }
            // The record is put back before throwing, so the map is left as it was.
            if (existing != removed) {
                rowMap.put(key, removed);
                throw new RuntimeException("Attempt to remove row that does not belong to this sheet");
            }
            // Invalidates the cached record list so it is rebuilt to match the changed map.
            sheetModel.cachedRecords = null;
        }
        rowMap.put(rowRecord.rowNumber, rowRecord);
        sheetModel.cachedRecords = null;
        int newRowNumber = rowRecord.rowNumber;
        int i1 = sheetModel.firstRow;
        // The sheet model uses -1 for no rows and keeps both bounds inclusive, unlike the
        // dimensions above.
        if (newRowNumber < i1 || i1 == -1) {
            sheetModel.firstRow = newRowNumber;
        }
        i1 = sheetModel.lastRow;
        if (newRowNumber > i1 || i1 == -1) {
            sheetModel.lastRow = newRowNumber;
        }
        lock.update();
        if (rows.size() != 1) {
            onlyRow = false;
        }
        int j = row.index;
        if (j > lastRowIndex || onlyRow) {
            lastRowIndex = j;
        }
        if (j < firstRowIndex || onlyRow) {
            firstRowIndex = j;
        }
        return row;
    }

    public final void setColumnWidth(int column, int width) {
        // Widths above 0xff00 are rejected and 0xff00 itself is accepted; negative widths pass
        // this check.
        if (width > 0xff00) {
            throw new IllegalArgumentException("The maximum column width for an individual cell is 255 characters.");
        }
        Integer integer = width;
        ColumnRanges columnRanges = workbook.columnRanges;
        ArrayList<SettingsActivityComponent> list = columnRanges.records;
        // Find the range containing the column, or the position where a new one belongs
        int k = 0;
        SettingsActivityComponent range = null;
        // The scan relies on the ranges being sorted and non-overlapping so it can stop early:
        // with ranges 0-2 and 5-9 and column 3, it stops at k = 1 because 5 > 3, and the new range
        // is inserted there.
        while (k < list.size()) {
            SettingsActivityComponent candidate = list.get(k);
            if (candidate.firstColumn <= column && column <= candidate.lastColumn) {
                range = candidate;
                break;
            }
            if (candidate.firstColumn > column) {
                break;
            }
            k++;
        }
        if (range == null) {
            SettingsActivityComponent activity = new SettingsActivityComponent();
            activity.firstColumn = column;
            activity.lastColumn = column;
            ColumnRanges.setWidth(activity, integer);
            list.add(k, activity);
            columnRanges.mergeAdjacent(k);
        } else if (integer != null && range.width != integer.shortValue()) {
            int l = range.firstColumn;
            if (l == column && range.lastColumn == column) {
                ColumnRanges.setWidth(range, integer);
                columnRanges.mergeAdjacent(k);
            } else if (l != column && range.lastColumn != column) {
                // Split the range into before, the column itself and after
                SettingsActivityComponent settingActivity = (SettingsActivityComponent) range.clone();
                SettingsActivityComponent setActiveAct = (SettingsActivityComponent) range.clone();
                int setActive = range.lastColumn;
                range.lastColumn = column - 1;
                settingActivity.firstColumn = column;
                settingActivity.lastColumn = column;
                ColumnRanges.setWidth(settingActivity, integer);
                int pos = k + 1;
                list.add(pos, settingActivity);
                setActiveAct.firstColumn = column + 1;
                setActiveAct.lastColumn = setActive;
                list.add(pos + 1, setActiveAct);
            } else {
                // The column is at one end of the range
                if (l == column) {
                    range.firstColumn = column + 1;
                } else {
                    range.lastColumn = column - 1;
                    k++;
                }
                // The clone carries the range's other values, and only its bounds and width change
                // before it is inserted and mergeAdjacent is called at its position.
                SettingsActivityComponent setColInactive = (SettingsActivityComponent) range.clone();
                setColInactive.firstColumn = column;
                setColInactive.lastColumn = column;
                ColumnRanges.setWidth(setColInactive, integer);
                list.add(k, setColInactive);
                columnRanges.mergeAdjacent(k);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        // Values of a TreeMap iterate in ascending key order, so rows come back sorted by index.
        return rows.values().iterator();
    }
}
