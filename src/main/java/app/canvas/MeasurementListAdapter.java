/*
 * Feeds an ExpandableListView with the measurement list taken from an IMeasurementManager. Each
 * group is a header row showing a mode icon, the formatted result, the modified date, an expand
 * arrow and a delete button. Each group has exactly one child row, which lists up to three
 * sub-measurement values. Both view methods inflate a new layout on every call and write the row
 * being drawn into the shared field selectedMeasurement. formatSelectedValue reads that field, so
 * it formats whichever row was bound last.
 */
package app.canvas;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.AngleUnit;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTSubMeasurementType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.util.MeasureFormatter;

public final class MeasurementListAdapter extends BaseExpandableListAdapter {

    public final IMeasurementManager measurementManager;
    public final Activity activity;
    /**
     * The settings are read again on every bind, so a change in unit or decimal places shows on
     * the next redraw.
     */
    public final LocalSettings settings = LocalSettings.getInstance();
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Scratch state shared by getGroupView, getChildView and formatSelectedValue; each view method
     * overwrites it with the row it is drawing.
     */
    public MTMeasurement selectedMeasurement = new MTMeasurement();
    /**
     * The list reference is captured once in the constructor; getGroupCount and getGroup index
     * into this reference, not into a fresh call on the manager.
     */
    public List<MTMeasurement> measurements;

    public MeasurementListAdapter(Activity act, final IMeasurementManager measurementManager,
                                  CoordinatorLayout coordinatorLayout) {
        this.activity = act;
        this.measurementManager = measurementManager;
        this.measurements = measurementManager.getMtMeasurements();
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is exposed; getChildView reads the row's data straight from measurements
        // by group position.
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A constant 1 gives every group a single detail row, even for modes whose detail row
        // stays empty.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return measurements.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return measurements.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot use ids to tell rows apart.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             final ViewGroup parent) {
        final GroupHolder groupHodler;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The passed convertView is discarded and a new header is inflated on each call.
        // requireNonNull throws NullPointerException if the inflater service lookup yields null.
        convertView = Objects.requireNonNull(inflater).inflate(R.layout.measurement_list_header, parent, false);
        groupHodler = new GroupHolder();
        groupHodler.dateText = convertView.findViewById(R.id.header_date);
        groupHodler.headerText = convertView.findViewById(R.id.header_text);
        groupHodler.icon = convertView.findViewById(R.id.header_image);
        groupHodler.deleteIcon = convertView.findViewById(R.id.img_delete_measurement);
        groupHodler.arrowIcon = convertView.findViewById(R.id.header_arrow);
        // This must be set before any formatSelectedValue call below, because that method formats
        // this field and not the group position.
        selectedMeasurement = measurements.get(groupPosition);
        // A null measurement or null mode skips all text, icon and arrow setup, so the header
        // keeps its layout defaults; the delete listener is still attached.
        if (selectedMeasurement != null && selectedMeasurement.getMeasurementMode() != null) {
            String measureValueString = "";
            // Each mode picks its icon, its way of formatting the value and its arrow visibility.
            // The distance and angle cases hide the arrow, and getChildView leaves their detail
            // row empty.
            switch (selectedMeasurement.getMeasurementMode()) {
                case distance:
                    measureValueString = formatSelectedValue();
                    groupHodler.icon.setImageResource(R.drawable.ic_distance1);
                    groupHodler.arrowIcon.setVisibility(View.INVISIBLE);
                    break;
                case indirectLength:
                    measureValueString = formatSelectedValue();
                    groupHodler.icon.setImageResource(R.drawable.ic_distance2);
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;
                case indirectHeight:
                    measureValueString = formatSelectedValue();
                    groupHodler.icon.setImageResource(R.drawable.ic_distance3);
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;
                case doubleIndirectHeight:
                    measureValueString = formatSelectedValue();
                    groupHodler.icon.setImageResource(R.drawable.ic_distance4);
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;
                case trapezoid:
                    measureValueString = formatSelectedValue();
                    groupHodler.icon.setImageResource(R.drawable.ic_trapezoid);
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;
                case area:
                    groupHodler.icon.setImageResource(R.drawable.ic_area);
                    // When the base unit's short name equals the unit_taiwanese_foot string, the
                    // area is formatted in BaseUnit.坪 instead of the base unit; in both branches
                    // the unit, decimal places and the result type come from the settings and
                    // mode.
                    if (settings.getBaseUnit().getShortName(null)
                            .equals(activity.getString(R.string.unit_taiwanese_foot))) {
                        measureValueString = MeasureFormatter.formatMeasurement(selectedMeasurement.getValue(),
                                true, false, BaseUnit.坪,
                                settings.getDecimalPlaces(),
                                MeasurementUtils.getMMMeasurementResultType(
                                        selectedMeasurement.getMeasurementMode()));
                    } else {
                        measureValueString = MeasureFormatter.formatMeasurement(selectedMeasurement.getValue(),
                                true, false, settings.getBaseUnit(),
                                settings.getDecimalPlaces(),
                                MeasurementUtils.getMMMeasurementResultType(
                                        selectedMeasurement.getMeasurementMode()));
                    }
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);

                    break;

                case wallArea:
                    groupHodler.icon.setImageResource(R.drawable.ic_wallarea);
                    // Same unit test as area: the matching unit switches formatting to BaseUnit.坪,
                    // and otherwise the base unit from settings is used.
                    if (settings.getBaseUnit().getShortName(null)
                            .equals(activity.getString(R.string.unit_taiwanese_foot))) {
                        measureValueString = MeasureFormatter.formatMeasurement(
                                selectedMeasurement.getValue(), true, false,
                                BaseUnit.坪, settings.getDecimalPlaces(),
                                MeasurementUtils.getMMMeasurementResultType(
                                        selectedMeasurement.getMeasurementMode()));
                    } else {
                        measureValueString = MeasureFormatter.formatMeasurement(
                                selectedMeasurement.getValue(), true, false,
                                settings.getBaseUnit(),
                                settings.getDecimalPlaces(),
                                MeasurementUtils.getMMMeasurementResultType(
                                        selectedMeasurement.getMeasurementMode()));
                        groupHodler.icon.setImageResource(R.drawable.ic_wallarea);
                    }
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;
                case volume:
                    groupHodler.icon.setImageResource(R.drawable.ic_volume);

                    // With the unit_taiwanese_foot unit, a volume is formatted in BaseUnit.m with
                    // the third flag true; any other unit uses the base unit with that flag false.
                    if (settings.getBaseUnit().getShortName(null)
                            .equals(activity.getString(R.string.unit_taiwanese_foot))) {
                        measureValueString = MeasureFormatter.formatMeasurement(
                                selectedMeasurement.getValue(), true, true,
                                BaseUnit.m, settings.getDecimalPlaces(),
                                MeasurementUtils.getMMMeasurementResultType(
                                        selectedMeasurement.getMeasurementMode()));
                    } else {
                        measureValueString = MeasureFormatter.formatMeasurement(
                                selectedMeasurement.getValue(), true, false,
                                settings.getBaseUnit(),
                                settings.getDecimalPlaces(),
                                MeasurementUtils.getMMMeasurementResultType(
                                        selectedMeasurement.getMeasurementMode()));
                        if (settings.getBaseUnit().getShortName(null)
                                .equals(activity.getString(R.string.unit_taiwanese_foot))) {
                            measureValueString = MeasureFormatter.formatMeasurement(
                                    selectedMeasurement.getValue(), true, true, settings.getBaseUnit(),
                                    settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(
                                            selectedMeasurement.getMeasurementMode()));
                        }
                    }
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;

                case minMax:
                    measureValueString = formatSelectedValue();
                    groupHodler.icon.setImageResource(R.drawable.ic_minmax);
                    groupHodler.arrowIcon.setVisibility(View.VISIBLE);
                    break;

                case angle:
                    groupHodler.icon.setImageResource(R.drawable.ic_angle);
                    // Angles are always formatted in degrees, whatever the base unit setting is.
                    measureValueString = MeasureFormatter
                            .formatAngle(AngleUnit.DEGREE, selectedMeasurement.getValue());
                    groupHodler.arrowIcon.setVisibility(View.INVISIBLE);
                    break;

                // Modes without a case keep the empty string, so the header text is cleared and
                // the arrow keeps its layout visibility.
                default:
            }
            groupHodler.headerText.setText(measureValueString);

            String formattedDate = null;
            // The input pattern expects milliseconds and a numeric zone offset. The output keeps
            // only day, month, two-digit year, hour and minute, for example dd.MM.yy - HH:mm.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            DateFormat outputFormat = new SimpleDateFormat("dd.MM.yy - HH:mm", Locale.getDefault());
            try {
                Date date = inputFormat.parse(selectedMeasurement.getModifiedDate());
                if (date != null) {
                    formattedDate = outputFormat.format(date);
                }
            } catch (ParseException e) {
                // an unparsable date leaves the date text empty
            }
            // A date that does not parse, or parses to null, leaves formattedDate null, and
            // setText(null) shows an empty date.
            groupHodler.dateText.setText(formattedDate);

            // Only the arrow image follows the expanded state; whether the arrow shows at all was
            // decided by the mode above.
            if (isExpanded) {
                groupHodler.arrowIcon.setImageResource(R.drawable.ic_arrow_down_small);
            } else {
                groupHodler.arrowIcon.setImageResource(R.drawable.ic_arrow_right_small);
            }
        }

        // The handler looks up the measurement by groupPosition in the manager's current list at
        // click time, not in the captured measurements field.
        groupHodler.deleteIcon.setOnClickListener(v -> {
            // The self-adjusted setting chooses which bottom sheet to show; both get the activity,
            // the same number and the clicked measurement.
            if (settings.isSelfAdjusted()) {
                ScanningUtil.INSTANCE.showBottomSheetDialogL1(
                        activity, 5, null, null, MeasurementListAdapter.this.measurementManager
                                .getMtMeasurements().get(groupPosition));
            } else {
                ScanningUtil.INSTANCE.showBottomSheetDialog(activity, 5, null,
                        MeasurementListAdapter.this.measurementManager.getMtMeasurements().get(groupPosition));
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // As in the header, a new footer is inflated on every call and the passed convertView is
        // ignored.
        convertView = Objects.requireNonNull(inflater)
                .inflate(R.layout.measurement_list_footer, parent, false);

        final ChildHolder childHolder = new ChildHolder();
        childHolder.layoutOne = convertView.findViewById(R.id.layoutOne);
        childHolder.layoutTwo = convertView.findViewById(R.id.layoutTwo);
        childHolder.layoutThree = convertView.findViewById(R.id.layoutThree);
        childHolder.valueOne = convertView.findViewById(R.id.footer_value_one);
        childHolder.valueTwo = convertView.findViewById(R.id.footer_value_two);
        childHolder.valueThree = convertView.findViewById(R.id.footer_value_three);
        childHolder.imageOne = convertView.findViewById(R.id.footer_image_one);
        childHolder.imageTwo = convertView.findViewById(R.id.footer_image_two);
        childHolder.imageThree = convertView.findViewById(R.id.footer_image_three);
        childHolder.dividerOne = convertView.findViewById(R.id.divider1);
        childHolder.dividerTwo = convertView.findViewById(R.id.divider2);
        childHolder.dividerThree = convertView.findViewById(R.id.divider3);
        // The shared field is overwritten here too, so after a child is drawn formatSelectedValue
        // refers to that child's group.
        selectedMeasurement = measurements.get(groupPosition);
        // Detail rows are filled only for measurements that are neither angle nor distance mode
        // and whose type is not manual. For all others the footer is returned with its layout
        // defaults.
        if (selectedMeasurement.getMeasurementMode() != MTMeasurementMode.angle
                && selectedMeasurement.getMeasurementMode() != MTMeasurementMode.distance
                && !selectedMeasurement.getMeasurementType().equals(MTMeasurementType.manual)) {
            String measureValueString;
            childHolder.dividerOne.setVisibility(View.VISIBLE);
            childHolder.layoutOne.setVisibility(View.VISIBLE);
            // Sub-measurements are looked up by String.valueOf of the MTSubMeasurementType
            // constants first, second and third.
            Map<String, MTMeasurement> subMeasurements = selectedMeasurement.getSubMeasurements();
            double value = subMeasurements.get(String.valueOf(MTSubMeasurementType.first)).getValue();
            // The value is first formatted as a length; the fourth argument is the negation of the
            // base unit's isFraction flag, so fraction units pass false.
            measureValueString = MeasureFormatter.formatValue(
                    value, settings.getDecimalPlaces(),
                    settings.getBaseUnit(), !settings.getBaseUnit().isFraction(), true);
            // An angle sub-value is reformatted in degrees with the angle icon. An area or
            // wallArea sub-value wraps the length string in the measurement_square resource and
            // keeps the layout's image. Anything else gets the distance icon.
            if (subMeasurements.get(String.valueOf(MTSubMeasurementType.first)).getMeasurementMode()
                    == MTMeasurementMode.angle) {
                childHolder.imageOne.setImageResource(R.drawable.ic_angle);
                measureValueString = MeasureFormatter.formatAngle(AngleUnit.DEGREE,
                        subMeasurements.get(String.valueOf(MTSubMeasurementType.first)).getValue());
            } else if (subMeasurements.get(String.valueOf(MTSubMeasurementType.first)).getMeasurementMode()
                    == MTMeasurementMode.wallArea
                    || subMeasurements.get(String.valueOf(MTSubMeasurementType.first)).getMeasurementMode()
                    == MTMeasurementMode.area) {
                measureValueString = activity.getResources().getString(R.string.measurement_square, measureValueString);
            } else {
                childHolder.imageOne.setImageResource(R.drawable.ic_distance1);
            }
            childHolder.valueOne.setText(measureValueString);
            childHolder.layoutTwo.setVisibility(View.VISIBLE);
            childHolder.dividerTwo.setVisibility(View.VISIBLE);
            // The second sub-value is told apart only as angle or not angle; it has no area
            // wrapping, unlike the first and third.
            value = subMeasurements.get(String.valueOf(MTSubMeasurementType.second)).getValue();
            measureValueString = MeasureFormatter.formatValue(
                    value, settings.getDecimalPlaces(),
                    settings.getBaseUnit(), !settings.getBaseUnit().isFraction(), true);
            if (subMeasurements.get(String.valueOf(MTSubMeasurementType.second)).getMeasurementMode()
                    == MTMeasurementMode.angle) {
                childHolder.imageTwo.setImageResource(R.drawable.ic_angle);
                measureValueString = MeasureFormatter.formatAngle(AngleUnit.DEGREE, value);
            } else {
                childHolder.imageTwo.setImageResource(R.drawable.ic_distance1);
            }
            childHolder.valueTwo.setText(measureValueString);
            // Only these four modes show a third row. For example, indirectHeight shows two rows,
            // while trapezoid shows three.
            if (selectedMeasurement.getMeasurementMode() == MTMeasurementMode.volume
                    || selectedMeasurement.getMeasurementMode() == MTMeasurementMode.doubleIndirectHeight
                    || selectedMeasurement.getMeasurementMode() == MTMeasurementMode.wallArea
                    || selectedMeasurement.getMeasurementMode() == MTMeasurementMode.trapezoid) {
                value = subMeasurements.get(String.valueOf(MTSubMeasurementType.third)).getValue();
                childHolder.layoutThree.setVisibility(View.VISIBLE);
                measureValueString = MeasureFormatter.formatValue(
                        value, settings.getDecimalPlaces(),
                        settings.getBaseUnit(), !settings.getBaseUnit().isFraction(), true);
                // Same three-way choice as the first row: angle reformats in degrees, area or
                // wallArea wraps in measurement_square, and anything else uses the distance icon.
                if (subMeasurements.get(String.valueOf(MTSubMeasurementType.third)).getMeasurementMode() == MTMeasurementMode.angle) {
                    childHolder.imageThree.setImageResource(R.drawable.ic_angle);
                    measureValueString = MeasureFormatter.formatAngle(AngleUnit.DEGREE,
                            subMeasurements.get(String.valueOf(MTSubMeasurementType.third)).getValue());
                } else if (subMeasurements.get(String.valueOf(MTSubMeasurementType.third)).getMeasurementMode()
                        == MTMeasurementMode.wallArea
                        || subMeasurements.get(String.valueOf(MTSubMeasurementType.third)).getMeasurementMode()
                        == MTMeasurementMode.area) {
                    measureValueString = activity.getResources().getString(R.string.measurement_square, measureValueString);
                } else {
                    childHolder.imageThree.setImageResource(R.drawable.ic_distance1);
                }
                childHolder.valueThree.setText(measureValueString);
                childHolder.dividerThree.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Formats the shared selectedMeasurement with the current decimal places and base unit. It is
     * meaningful only after a view method has set that field for the row being drawn.
     */
    public String formatSelectedValue() {
        return MeasureFormatter.formatValue(
                selectedMeasurement.getValue(), settings.getDecimalPlaces(),
                settings.getBaseUnit(), !settings.getBaseUnit().isFraction(), true);
    }

    /**
     * Holds the header's views for one getGroupView call; it is created fresh each time and is not
     * stored on the view.
     */
    public static final class GroupHolder {
        public TextView dateText;
        public TextView headerText;
        public ImageView icon;
        public ImageView deleteIcon;
        public ImageView arrowIcon;
    }

    /**
     * Holds the three value rows of the detail view, each with a layout, text, icon and divider;
     * the mode decides which of them are made visible.
     */
    public static final class ChildHolder {
        public LinearLayout layoutOne, layoutTwo, layoutThree;
        public TextView valueOne, valueTwo, valueThree;
        public ImageView imageOne, imageTwo, imageThree;
        public View dividerOne, dividerTwo, dividerThree;
    }
}
