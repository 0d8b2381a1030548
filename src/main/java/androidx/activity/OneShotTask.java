/*
 * Runs one of several small actions chosen by an integer code: moving a dragged text box, settling
 * an angle's three points, opening the keyboard for an inline editor, redrawing one of two grid
 * views, or, for every other code, building a measurement-list export. The export path first sorts
 * the exporter's measurements. It then formats each main value and up to three sub-values as text,
 * splits and rejoins their number and unit parts per measurement mode, and appends value, unit,
 * date, time, type and name entries to the exporter's lists. Those lists are handed by reference
 * to a lazily created shared ExportData holder. The export service is then started with the seven
 * column headers as an intent extra, so the holder is filled before the service is asked to start.
 */
package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;

import androidx.appcompat.app.AppCompatActivity;

import app.markup.touch.TextBoxDragHandler;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.AngleUnit;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTSubMeasurementType;
import com.bosch.ptmt.cysano.service.MeasurementXLSExportService;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.view.SketchGridView;
import com.bosch.ptmt.cysano.ui.view.WallGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.DateUtils;
import app.util.ExportData;
import app.util.GeometryUtils;
import app.util.MeasureFormatter;
import app.util.StringBooleanPair;
import app.util.MeasurementListExporter;
import app.util.ScreenUtils;
import app.util.WallMeasurementUtils;

import com.bosch.ptmt.cysano.enums.WallTouchPos;

/**
 * This runnable does one of several unrelated one-shot tasks. kind picks the task. target is
 * cast to the type that case needs, so a mismatched pair throws ClassCastException
 * when run() executes.
 */
public final class OneShotTask implements Runnable {
    /**
     * Selects the branch in run(): 5 text box, 6 angle, 7 keyboard, 9 sketch grid, 10 wall grid;
     * any other value, including 0 to 4 and 8, takes the export branch.
     */
    public final int kind;
    /**
     * Object the chosen branch works on. Only the angle branch checks for null; every other branch
     * dereferences it right after the cast.
     */
    public final Object target;

    /**
     * Each branch returns right after its work and reports nothing back, so a failed cast or a
     * null target shows up only as an exception thrown out of run().
     */
    @Override
    public final void run() {
        // Both fields are final, so one instance always runs the same task on the same target.
        switch (kind) {
            // Moves the handler's selected box to the handler's startPoint coordinates, handing
            // the move the undo manager obtained from solneZa.
            case 5:
                TextBoxDragHandler textBoxDragHandler = (TextBoxDragHandler) target;
                textBoxDragHandler.selectedBox.move(textBoxDragHandler.startPoint.x, textBoxDragHandler.startPoint.y, textBoxDragHandler.solneZa.getUndoManager());
                return;
            // Settles an angle's three points when its two arms differ enough in both direction
            // and length; a null angle is skipped.
            case 6:
                MMAngle mMAngle = (MMAngle) target;
                if (mMAngle != null) {
                    // Direction in degrees of point 1 against the vertex point 2; the second arm
                    // below passes point 3 and point 2 in the same order, so the two directions
                    // are comparable.
                    double firstAngle = GeometryUtils.angleDegrees(mMAngle.getPoint1().getPosition(), mMAngle.getPoint2().getPosition());
                    // Both tests must pass. The arm directions must differ by more than 10 degrees
                    // as a plain absolute difference: 30 and 45 give 15 and pass, while 30 and 38
                    // give 8 and fail. Point 3 must also lie more than 50 dp, converted to pixels,
                    // from point 2.
                    if (Math.abs(GeometryUtils.angleDegrees(mMAngle.getPoint3().getPosition(), mMAngle.getPoint2().getPosition()) - firstAngle) > 10.0 && GeometryUtils.safeDistance(mMAngle.getPoint3().getPosition(), mMAngle.getPoint2().getPosition()) > ScreenUtils.dpToPx(50.0f)) {
                        // Each point is set to its own current x and y, so the coordinates stay
                        // the same but are passed through setPosition.
                        mMAngle.getPoint1().setPosition(mMAngle.getPoint1().getX(), mMAngle.getPoint1().getY());
                        mMAngle.getPoint2().setPosition(mMAngle.getPoint2().getX(), mMAngle.getPoint2().getY());
                        mMAngle.getPoint3().setPosition(mMAngle.getPoint3().getX(), mMAngle.getPoint3().getY());
                        // After the points are set, the selection moves to point 2 and the angle
                        // is flagged as modified; neither happens when either test fails.
                        mMAngle.setSideSelection(WallTouchPos.POINT_2);
                        mMAngle.setModified(true);
                    }
                }
                return;
            // Opens the soft keyboard for the activity's inline edit field through
            // WallMeasurementUtils.
            case 7:
                SolneZaActivity solneZaActivity = (SolneZaActivity) target;
                WallMeasurementUtils.showKeyboard(solneZaActivity, solneZaActivity.inlineEditText);
                return;
            // Asks the sketch grid to redraw.
            case 9:
                ((SketchGridView) target).invalidate();
                return;
            // Asks the wall grid to redraw.
            case 10:
                ((WallGridView) target).invalidate();
                return;
            // Every kind outside 0–10 falls through to the export, so target must then be a
            // MeasurementListExporter.
            default:
                // The locals below alias the exporter's own lists, so every add grows those lists
                // directly; nothing here clears them, so anything already in them stays ahead of
                // the new entries.
                MeasurementListExporter measurementListExporter = (MeasurementListExporter) target;
                List<MTMeasurement> list = measurementListExporter.measurements;
                // The local names do not match the contents: titles gets type labels, paths gets
                // times, notes gets dates, names gets values and items gets name and flag pairs,
                // as the ExportData assignments further down show.
                ArrayList<String> exports = measurementListExporter.titles;
                ArrayList<String> paths = measurementListExporter.paths;
                ArrayList<String> notes = measurementListExporter.notes;
                ArrayList units = measurementListExporter.units;
                ArrayList<StringBooleanPair> more = measurementListExporter.items;
                ArrayList<String> names = measurementListExporter.names;
                // activity supplies resources for row and header strings, while hostActivity comes
                // from the separate context field and is used for the unit check and measurement
                // names; both must be non-null when the loop runs, and activity also afterwards.
                AppCompatActivity activity = measurementListExporter.activity;
                // A null or empty list skips all row building, but the headers are still built and
                // the service is still started with whatever the lists already hold.
                if (!(list == null || list.isEmpty())) {
                    // Sorting happens in place on the same object that list refers to, so
                    // list.get(index) further down returns the same measurement as
                    // measurements.get(index).
                    measurementListExporter.measurements.sort(MTMeasurement.getComparator(2));
                    // The size is read on every pass; the body never adds or removes measurements
                    // and only renames them.
                    for (int index = 0; index < measurementListExporter.measurements.size(); index++) {
                        // Sub-values default to 0.0, so a missing sub-measurement still yields a
                        // formatted zero string instead of null, and the split and join steps
                        // always have text to work on.
                        Double firstValue = Double.valueOf(0.0d);
                        Double secondValue = firstValue;
                        Double thirdValue = firstValue;
                        // localSettings supplies the unit and decimal places for every formatted
                        // value of this measurement.
                        Settings settings = measurementListExporter.localSettings;
                        // sortKey starts as the plain value in the settings unit, with or
                        // without sub-measurements. Mode branches below may replace it.
                        if (measurementListExporter.measurements.get(index).getSubMeasurements() == null) {
                            double doubleValue = measurementListExporter.measurements.get(index).getValue();
                            BaseUnit baseUnit = settings.getBaseUnit();
                            measurementListExporter.sortKey = MeasureFormatter.formatValue(doubleValue, settings.getDecimalPlaces(), baseUnit, false, true);
                        } else {
                            // Produces the same main-value text as the other branch. This branch
                            // also reads up to three sub-measurements, looked up by the string
                            // form of their type, and leaves any absent one at 0.0.
                            measurementListExporter.sortKey = MeasureFormatter.formatValue(measurementListExporter.measurements.get(index).getValue(), settings.getDecimalPlaces(), settings.getBaseUnit(), false, true);
                            if (measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.first)) != null) {
                                firstValue = Double.valueOf(measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.first)).getValue());
                            }
                            if (measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)) != null) {
                                secondValue = Double.valueOf(measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)).getValue());
                            }
                            if (measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.third)) != null) {
                                thirdValue = Double.valueOf(measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.third)).getValue());
                            }
                        }
                        // The three sub-values use the same settings as the main value: the first
                        // goes into filterKey, the second into tag and the third into label.
                        double doubleValue1 = firstValue.doubleValue();
                        BaseUnit baseUnit1 = settings.getBaseUnit();
                        measurementListExporter.filterKey = MeasureFormatter.formatValue(doubleValue1, settings.getDecimalPlaces(), baseUnit1, false, true);
                        double doubleValue2 = secondValue.doubleValue();
                        BaseUnit baseUnit2 = settings.getBaseUnit();
                        measurementListExporter.tag = MeasureFormatter.formatValue(doubleValue2, settings.getDecimalPlaces(), baseUnit2, false, true);
                        double doubleValue3 = thirdValue.doubleValue();
                        BaseUnit baseUnit3 = settings.getBaseUnit();
                        measurementListExporter.label = MeasureFormatter.formatValue(doubleValue3, settings.getDecimalPlaces(), baseUnit3, false, true);
                        // Read from the exporter's context field, not from its activity field.
                        AppCompatActivity hostActivity = measurementListExporter.context;
                        // Area and wall area replace sortKey with a formatMeasurement result for
                        // the mode's result type. When the base unit's short name equals the
                        // unit_taiwanese_foot string, BaseUnit.坪 is used instead of the settings
                        // unit.
                        if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.area || measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.wallArea) {
                            if (settings.getBaseUnit().getShortName((Context) null).equals(hostActivity.getString(R.string.unit_taiwanese_foot))) {
                                measurementListExporter.sortKey = MeasureFormatter.formatMeasurement(measurementListExporter.measurements.get(index).getValue(), false, false, BaseUnit.坪, settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(measurementListExporter.measurements.get(index).getMeasurementMode()));
                            } else {
                                measurementListExporter.sortKey = MeasureFormatter.formatMeasurement(measurementListExporter.measurements.get(index).getValue(), false, false, settings.getBaseUnit(), settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(measurementListExporter.measurements.get(index).getMeasurementMode()));
                            }
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.volume) {
                            // Volume applies the same short-name test, but a match switches the
                            // unit to BaseUnit.m.
                            if (settings.getBaseUnit().getShortName((Context) null).equals(hostActivity.getString(R.string.unit_taiwanese_foot))) {
                                measurementListExporter.sortKey = MeasureFormatter.formatMeasurement(measurementListExporter.measurements.get(index).getValue(), false, false, BaseUnit.m, settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(measurementListExporter.measurements.get(index).getMeasurementMode()));
                            } else {
                                measurementListExporter.sortKey = MeasureFormatter.formatMeasurement(measurementListExporter.measurements.get(index).getValue(), false, false, settings.getBaseUnit(), settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(measurementListExporter.measurements.get(index).getMeasurementMode()));
                            }
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.angle) {
                            // Angle measurements show the main value in degrees, replacing the
                            // length text.
                            measurementListExporter.sortKey = MeasureFormatter.formatAngle(AngleUnit.DEGREE, measurementListExporter.measurements.get(index).getValue());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.indirectHeight) {
                            // For indirect height, the second sub-value is shown in degrees. The
                            // second sub-measurement is read without a null check, so such a
                            // measurement must carry one.
                            measurementListExporter.tag = MeasureFormatter.formatAngle(AngleUnit.DEGREE, measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)).getValue());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.indirectLength) {
                            // Indirect length fills tag by the same rule as indirect height, with
                            // the same need for a second sub-measurement.
                            measurementListExporter.tag = MeasureFormatter.formatAngle(AngleUnit.DEGREE, measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)).getValue());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.doubleIndirectHeight) {
                            // Double indirect height shows its third sub-value in degrees in
                            // label, so that sub-measurement must exist.
                            measurementListExporter.label = MeasureFormatter.formatAngle(AngleUnit.DEGREE, measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.third)).getValue());
                        }
                        // Each text is split on single spaces into number and unit parts: a text
                        // of "2.50 m" would give ["2.50", "m"]. A text with no space gives a
                        // one-element array, which the length checks below leave as it is.
                        measurementListExporter.exportHeaders = measurementListExporter.sortKey.split(" ");
                        measurementListExporter.exportRows = measurementListExporter.filterKey.split(" ");
                        measurementListExporter.exportUnits = measurementListExporter.tag.split(" ");
                        measurementListExporter.exportNotes = measurementListExporter.label.split(" ");
                        // Join number and unit parts that the formatter separated by a space
                        if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.area || measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.wallArea) {
                            // For area and wall area the main text keeps its number alone in part
                            // 0. Part 1 loses every occurrence of its last character, not only the
                            // final one, so a unit part of "m²" would become "m".
                            String[] headerParts = measurementListExporter.exportHeaders;
                            if (headerParts.length > 1) {
                                String unitText = headerParts[1];
                                headerParts[1] = unitText.replace(unitText.substring(unitText.length() - 1), "");
                            }
                            // Parts 0 and 1 of the first sub-text are joined into part 0, so
                            // ["2.50", "m"] becomes "2.50m". Any later parts are left out of part
                            // 0, and the third sub-text is not joined in this mode.
                            String[] rowParts = measurementListExporter.exportRows;
                            if (rowParts.length > 1) {
                                rowParts[0] = String.valueOf(measurementListExporter.exportRows[0]) + measurementListExporter.exportRows[1];
                            }
                            String[] unitParts = measurementListExporter.exportUnits;
                            if (unitParts.length > 1) {
                                unitParts[0] = String.valueOf(measurementListExporter.exportUnits[0]) + measurementListExporter.exportUnits[1];
                            }
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.volume) {
                            // Volume trims the main unit the same way and joins all three
                            // sub-texts, one for each side length.
                            String[] headerParts = measurementListExporter.exportHeaders;
                            if (headerParts.length > 1) {
                                String unitText = headerParts[1];
                                headerParts[1] = unitText.replace(unitText.substring(unitText.length() - 1), "");
                            }
                            String[] rowParts = measurementListExporter.exportRows;
                            if (rowParts.length > 1) {
                                rowParts[0] = String.valueOf(measurementListExporter.exportRows[0]) + measurementListExporter.exportRows[1];
                            }
                            String[] unitParts = measurementListExporter.exportUnits;
                            if (unitParts.length > 1) {
                                unitParts[0] = String.valueOf(measurementListExporter.exportUnits[0]) + measurementListExporter.exportUnits[1];
                            }
                            String[] noteParts = measurementListExporter.exportNotes;
                            if (noteParts.length > 1) {
                                noteParts[0] = String.valueOf(measurementListExporter.exportNotes[0]) + measurementListExporter.exportNotes[1];
                            }
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.indirectLength || measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.indirectHeight) {
                            // Indirect modes join the main text and the first sub-text. The second
                            // sub-text, formatted as an angle, is not joined, so if it contains a
                            // space only its part before the space is used later.
                            String[] headerParts = measurementListExporter.exportHeaders;
                            if (headerParts.length > 1) {
                                headerParts[0] = String.valueOf(measurementListExporter.exportHeaders[0]) + measurementListExporter.exportHeaders[1];
                            }
                            String[] rowParts = measurementListExporter.exportRows;
                            if (rowParts.length > 1) {
                                rowParts[0] = String.valueOf(measurementListExporter.exportRows[0]) + measurementListExporter.exportRows[1];
                            }
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.doubleIndirectHeight || measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.minMax) {
                            // Double indirect height and min/max join the main text and the first
                            // two sub-texts; the third stays split.
                            String[] headerParts = measurementListExporter.exportHeaders;
                            if (headerParts.length > 1) {
                                headerParts[0] = String.valueOf(measurementListExporter.exportHeaders[0]) + measurementListExporter.exportHeaders[1];
                            }
                            String[] rowParts = measurementListExporter.exportRows;
                            if (rowParts.length > 1) {
                                rowParts[0] = String.valueOf(measurementListExporter.exportRows[0]) + measurementListExporter.exportRows[1];
                            }
                            String[] unitParts = measurementListExporter.exportUnits;
                            if (unitParts.length > 1) {
                                unitParts[0] = String.valueOf(measurementListExporter.exportUnits[0]) + measurementListExporter.exportUnits[1];
                            }
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.trapezoid) {
                            // Trapezoid joins all four texts.
                            String[] headerParts = measurementListExporter.exportHeaders;
                            if (headerParts.length > 1) {
                                headerParts[0] = String.valueOf(measurementListExporter.exportHeaders[0]) + measurementListExporter.exportHeaders[1];
                            }
                            String[] rowParts = measurementListExporter.exportRows;
                            if (rowParts.length > 1) {
                                rowParts[0] = String.valueOf(measurementListExporter.exportRows[0]) + measurementListExporter.exportRows[1];
                            }
                            String[] unitParts = measurementListExporter.exportUnits;
                            if (unitParts.length > 1) {
                                unitParts[0] = String.valueOf(measurementListExporter.exportUnits[0]) + measurementListExporter.exportUnits[1];
                            }
                            String[] noteParts = measurementListExporter.exportNotes;
                            if (noteParts.length > 1) {
                                noteParts[0] = String.valueOf(measurementListExporter.exportNotes[0]) + measurementListExporter.exportNotes[1];
                            }
                        } else {
                            // Every other mode, such as angle, distance and rail, joins only the
                            // main text.
                            String[] headerParts = measurementListExporter.exportHeaders;
                            if (headerParts.length > 1) {
                                headerParts[0] = String.valueOf(measurementListExporter.exportHeaders[0]) + measurementListExporter.exportHeaders[1];
                            }
                        }
                        // The measurement's stored name is overwritten with a generic label for
                        // its mode: wall area reuses the area label and volume uses the container
                        // label.
                        if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.area) {
                            measurementListExporter.measurements.get(index).setMeasurementName(hostActivity.getResources().getString(R.string.area));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.volume) {
                            measurementListExporter.measurements.get(index).setMeasurementName(hostActivity.getResources().getString(R.string.container));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.wallArea) {
                            measurementListExporter.measurements.get(index).setMeasurementName(hostActivity.getResources().getString(R.string.area));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.angle) {
                            measurementListExporter.measurements.get(index).setMeasurementName(hostActivity.getResources().getString(R.string.angle));
                        } else {
                            measurementListExporter.measurements.get(index).setMeasurementName(hostActivity.getResources().getString(R.string.measurement));
                        }
                        // Each row starts with one name entry, the measurement's name flagged
                        // false. Below it come sub-labels a, b and c flagged true, and the value
                        // list gets matching entries in the same order.
                        more.add(new StringBooleanPair(measurementListExporter.measurements.get(index).getMeasurementName(), false));
                        // For area and wall area this is the number without its unit, because part
                        // 0 was not joined; for the other modes it is the joined value.
                        names.add(measurementListExporter.exportHeaders[0]);
                        // Area adds two sub-rows, each typed as a length, and three units: the
                        // area unit, then the base unit label twice.
                        if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.area) {
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            exports.add(activity.getResources().getString(R.string.measurement_type_area));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            // The area unit comes from areaUnitName when the base unit has a short
                            // fraction format. Otherwise BaseUnit.尺 maps to BaseUnit.坪, and any
                            // other unit becomes its short name followed by ².
                            units.add(MeasureFormatter.hasShortFormat(settings.getBaseUnit().getShortFormatUnitForFractions()) ? MeasureFormatter.areaUnitName(settings.getBaseUnit()) : settings.getBaseUnit().equals(BaseUnit.尺) ? String.valueOf(BaseUnit.坪) : String.valueOf(settings.getBaseUnit().getShortName((Context) null)) + "²");
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.wallArea) {
                            // Wall area adds three length sub-rows, so it pushes four types and
                            // four units in total.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.c), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            names.add(measurementListExporter.exportNotes[0]);
                            exports.add(activity.getResources().getString(R.string.measurement_type_wall_area));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            units.add(MeasureFormatter.hasShortFormat(settings.getBaseUnit().getShortFormatUnitForFractions()) ? MeasureFormatter.areaUnitName(settings.getBaseUnit()) : settings.getBaseUnit().equals(BaseUnit.尺) ? String.valueOf(BaseUnit.坪) : String.valueOf(settings.getBaseUnit().getShortName((Context) null)) + "²");
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.volume) {
                            // Volume adds three length sub-rows; its main unit comes from
                            // getCubicUnitLabel instead of an area unit.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.c), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            names.add(measurementListExporter.exportNotes[0]);
                            exports.add(activity.getResources().getString(R.string.volume));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            units.add(measurementListExporter.getCubicUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.indirectHeight) {
                            // Indirect height adds a length sub-row and an angle sub-row; this
                            // branch adds types but no units.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            exports.add(activity.getResources().getString(R.string.measurement_type_indirect_height));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.angle));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.indirectLength) {
                            // Indirect length matches indirect height apart from its type label.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            exports.add(activity.getResources().getString(R.string.measurement_type_indirect_length));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.angle));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.doubleIndirectHeight) {
                            // Double indirect height adds two length sub-rows and one angle
                            // sub-row, with types but no units.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.c), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            names.add(measurementListExporter.exportNotes[0]);
                            exports.add(activity.getResources().getString(R.string.measurement_type_double_indirect_height));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.angle));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.minMax) {
                            // Min/max uses the continuous measurement type label and adds two
                            // length sub-rows, with types but no units.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            exports.add(activity.getResources().getString(R.string.measurement_type_continuous));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.trapezoid) {
                            // Trapezoid adds three sub-rows; all four types are length, and all
                            // four units use the base unit label.
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.a), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.b), true));
                            more.add(new StringBooleanPair(activity.getResources().getString(R.string.c), true));
                            names.add(measurementListExporter.exportRows[0]);
                            names.add(measurementListExporter.exportUnits[0]);
                            names.add(measurementListExporter.exportNotes[0]);
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            exports.add(activity.getResources().getString(R.string.length));
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                            units.add(measurementListExporter.getBaseUnitLabel());
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.angle) {
                            // An angle has no sub-rows; its unit text is ICU's short display name
                            // for degrees in the default locale.
                            exports.add(activity.getResources().getString(R.string.angle));
                            units.add(MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT).getUnitDisplayName(MeasureUnit.DEGREE));
                        } else if (measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.distance || measurementListExporter.measurements.get(index).getMeasurementMode() == MTMeasurementMode.rail) {
                            // Distance and rail are plain lengths with one type and one unit. A
                            // mode matched by no branch adds a name and a value, but no type or
                            // unit.
                            exports.add(activity.getResources().getString(R.string.length));
                            units.add(measurementListExporter.getBaseUnitLabel());
                        }
                        // The date goes to notes and the time to paths, first for the measurement
                        // and then for each present sub-measurement in first, second, third order;
                        // both come from the same createdDate converted by DateUtils.
                        notes.add(DateUtils.formatDate(DateUtils.toCalendar(list.get(index).getCreatedDate())));
                        paths.add(DateUtils.formatTime(DateUtils.toCalendar(list.get(index).getCreatedDate())));
                        // Unlike the angle lookups above, these lookups check each sub-measurement
                        // for null, so an absent one simply adds no date or time.
                        if (measurementListExporter.measurements.get(index).getSubMeasurements() != null) {
                            if (measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.first)) != null) {
                                notes.add(DateUtils.formatDate(DateUtils.toCalendar(list.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.first)).getCreatedDate())));
                                paths.add(DateUtils.formatTime(DateUtils.toCalendar(list.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.first)).getCreatedDate())));
                            }
                            if (measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)) != null) {
                                notes.add(DateUtils.formatDate(DateUtils.toCalendar(list.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)).getCreatedDate())));
                                paths.add(DateUtils.formatTime(DateUtils.toCalendar(list.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.second)).getCreatedDate())));
                            }
                            if (measurementListExporter.measurements.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.third)) != null) {
                                notes.add(DateUtils.formatDate(DateUtils.toCalendar(list.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.third)).getCreatedDate())));
                                paths.add(DateUtils.formatTime(DateUtils.toCalendar(list.get(index).getSubMeasurements().get(String.valueOf(MTSubMeasurementType.third)).getCreatedDate())));
                            }
                        }
                    }
                }
                // Column headers are built after the loop in a fixed order: name, value, unit,
                // date, time, type, measurement list.
                Resources resources = activity.getResources();
                String name = resources.getString(R.string.name);
                String value = resources.getString(R.string.value);
                String unit = resources.getString(R.string.unit);
                String date = resources.getString(R.string.date);
                String time = resources.getString(R.string.time);
                String type = resources.getString(R.string.type);
                String measurementList = resources.getString(R.string.measurement_list);
                ArrayList<String> headers = new ArrayList<>();
                headers.add(name);
                headers.add(value);
                headers.add(unit);
                headers.add(date);
                headers.add(time);
                headers.add(type);
                headers.add(measurementList);
                // The intent names the export service class explicitly. Only the headers travel in
                // the intent; the row data goes through ExportData.
                Intent intent = new Intent(activity, MeasurementXLSExportService.class);
                // Lazily create the shared holder that the export service reads from
                ExportData instance;
                // Locking on the class ensures that concurrent first calls create a single holder;
                // the field writes after the block happen outside the lock.
                synchronized (ExportData.class) {
                    if (ExportData.instance == null) {
                        ExportData.instance = new ExportData();
                    }
                    instance = ExportData.instance;
                }
                // The holder receives references to the exporter's lists, so any later change to
                // those lists is also seen through the holder.
                instance.measurementResultValue = names;
                instance.measurementResultUnit = units;
                instance.measurementResultDate = notes;
                instance.measurementResultTime = paths;
                instance.measurementResultType = exports;
                instance.measurementResultName = more;
                // The ArrayList goes through the Serializable overload of putExtra under the key
                // SELECTED_HEADER.
                intent.putExtra("SELECTED_HEADER", headers);
                // startService is called only after every holder field has been assigned.
                activity.startService(intent);
                return;
        }
    }

    /**
     * Takes target first and kind second, the reverse of the field order.
     */
    public OneShotTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
