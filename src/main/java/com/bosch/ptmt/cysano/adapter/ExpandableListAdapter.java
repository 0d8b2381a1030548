/*
 * Binds a list of MTMeasurement objects to an ExpandableListView. Each measurement is one group
 * row showing an icon, its formatted main value, its modified date and a delete button, and each
 * group has exactly one child row that lists its sub-measurements. Rows are inflated anew on every
 * bind, and all numbers go through UnitFormatterUtils using the unit and decimal places read from
 * the LocalSettings singleton at that moment. The mtMeasurementModel field is shared state: the
 * group and child binders set it to the row's item before calling helpers such as wallLength and
 * setThirdSubValue, which read it. Deleting a row removes it from the list and from the
 * measurement manager, offers an undo that puts it back at the same position, and posts a refresh
 * MessageEvent either way.
 */
package com.bosch.ptmt.cysano.adapter;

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
import androidx.core.content.ContextCompat;

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.AngleUnit;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTSubMeasurementType;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMeasurementsViewModel;
import com.bosch.ptmt.cysano.utils.CustomSnackBar;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter with one group per measurement and a single child per group. Group and child positions
 * index straight into mtMeasurementModelList, so the list must not change between
 * notifyDataSetChanged calls without a new notification.
 */
@Deprecated
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Backing list; its reference is replaced by updateList and it is changed in place by delete
     * and undo. getList hands out this same instance.
     */
    private List<MTMeasurement> mtMeasurementModelList;
    /**
     * The measurement currently being bound. getGroupView and getChildView overwrite it before
     * each use, and wallLength and setThirdSubValue read it instead of taking a parameter, so the
     * assignment must come first.
     */
    private MTMeasurement mtMeasurementModel = new MTMeasurement();
    private final Activity context;
    /**
     * Singleton settings, read on every format call, so a unit or decimal-place change shows on
     * the next bind without rebuilding the adapter.
     */
    private final Settings settings = LocalSettings.getInstance();
    private final IMeasurementManager measurementManager ;
    /**
     * Anchor for the undo snack bar. When it is null no snack bar appears, but the deletion still
     * goes ahead, so there is no way to undo.
     */
    private final CoordinatorLayout measurementListConstraintLayout;
    /**
     * Sub-measurement map keys used by wall-area children: "height", indexed keys "length_0",
     * "length_1", and so on, plus "totalLength".
     */
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_LENGTH = "length";
    private static final String KEY_TOTAL_LENGTH = "totalLength";
    private final DevelopmentMeasurementsViewModel viewModel;

    public ExpandableListAdapter(Activity context, IMeasurementManager measurementMgr, CoordinatorLayout measurementListConstraintLayout, DevelopmentMeasurementsViewModel viewModel, List<MTMeasurement> mtMeasurementModelList) {
        this.context = context;
        measurementManager = measurementMgr;

        this.viewModel = viewModel;
        this.mtMeasurementModelList = mtMeasurementModelList;
        this.measurementListConstraintLayout = measurementListConstraintLayout;

    }

    /**
     * Asks the view model to reload and, in its callback, swaps in the list it delivers and
     * redraws. Until the callback runs, the adapter keeps showing the old list.
     */
    public void updateList() {
        //reloading the measurements from the view model
        viewModel.loadMeasurements(mtMeasurementModelList -> {
            this.mtMeasurementModelList = mtMeasurementModelList;
            notifyDataSetChanged();
            // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Children are built straight from the group's measurement in getChildView, so no child object
     * or id is provided.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * One group per list entry; an empty list shows no rows.
     */
    @Override
    public int getGroupCount() {
            return mtMeasurementModelList.size();

    }

    /**
     * Every group has exactly one child, the sub-measurement panel. Expanding a distance or angle
     * row still produces a child, which getChildView leaves in its layout defaults.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mtMeasurementModelList.get(groupPosition);
    }

    public List<MTMeasurement> getList() {
        return mtMeasurementModelList;
    }


    /**
     * All ids are 0 and hasStableIds is false, so the list cannot tell rows apart by id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Builds an undo snack bar that captures the removed measurement and its former index. Tapping
     * Undo dismisses the bar and reinserts the item via restoreMeasurementItem.
     */
    private void showSnackBarForUndo(MTMeasurement mtMeasurementModel, int position) {
        if (measurementListConstraintLayout == null) return;
        CustomSnackBar snackBar = CustomSnackBar.make(measurementListConstraintLayout, 0);
        snackBar.setBackgroundColor(ContextCompat.getColor(context, R.color.snack_bar_background));
        snackBar.setText(context.getString(R.string.measurement_undo));
        snackBar.setTextSize(15);
        snackBar.setTextColor(ContextCompat.getColor(context, R.color.white));
        snackBar.setMaxLines(3);
        snackBar.setAction(
                context.getString(R.string.undo),
                ContextCompat.getColor(context, R.color.white),
                v -> {
                    snackBar.dismiss();
                    restoreMeasurementItem(mtMeasurementModel, position);
                });
        snackBar.show();
    }

    /**
     * Reverses removeMeasurementItem in the same order: the manager first, then the local list at
     * the original index, then a redraw and the refresh event. List.add requires position to be no
     * greater than the current size.
     */
    private void restoreMeasurementItem(MTMeasurement mtMeasurementModel, int position) {
        //Undo deleted item
        measurementManager.onMeasurementItemAdded(mtMeasurementModel);

        mtMeasurementModelList.add(position, mtMeasurementModel);
        notifyDataSetChanged();
        // Other screens listening on the default EventBus refresh their own measurement list when
        // this message arrives; the string must match what they compare against.
        EventBus.getDefault().post(new MessageEvent("Refresh_bottom_measyrement_list"));
    }

    /**
     * Builds the snack bar before removing the item so the undo action holds both the item and its
     * index. The list uses remove(Object), which drops the first equal element. For example,
     * deleting position 2 of 5 leaves 4 items, and undo puts the same object back at index 2.
     */
    private void removeMeasurementItem(int position) {

        showSnackBarForUndo(mtMeasurementModelList.get(position), position);

        MTMeasurement deletedMeasurement = mtMeasurementModelList.get(position);
        measurementManager.onMeasurementItemDeleted(deletedMeasurement);
        mtMeasurementModelList.remove(deletedMeasurement);
        notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvent("Refresh_bottom_measyrement_list"));
    }

    /**
     * Inflates a fresh header for every call and ignores convertView. This keeps each bind
     * independent of rows built earlier, at the cost of re-inflating.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater groupInflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        convertView = groupInflater.inflate(R.layout.measurement_list_header, parent, false);
        GroupViewHolder groupViewHolder = initViewHolder(convertView);

        updateViewItemBasedOnMTMode(groupPosition, isExpanded, groupViewHolder);

        // groupPosition is captured when the row is bound, so the click removes whatever item sits
        // at that index when it fires.
        groupViewHolder.imDelete.setOnClickListener(v -> {

            removeMeasurementItem(groupPosition);

            // getGroupCount is evaluated after removeMeasurementItem, so the tracked value is the
            // count after deletion: 5 rows before the tap log "4".
            TealiumHelper.trackEvent("Screen - Measurement List", new DataLayerImpl("Delete", String.valueOf(getGroupCount()), getGroupCount()).getData()); //On Delete click in list
        });

        return convertView;
    }

    /**
     * Fills a header from the measurement at groupPosition, choosing the icon, the arrow
     * visibility and the value formatting by measurement mode. INVISIBLE keeps the arrow's space
     * so text columns stay aligned across rows.
     */
    private void updateViewItemBasedOnMTMode(int groupPosition, boolean isExpanded, GroupViewHolder groupViewHolder) {
        mtMeasurementModel = mtMeasurementModelList.get(groupPosition);
        // A null item or mode returns early, leaving the freshly inflated layout's placeholder
        // text and date.
        if (mtMeasurementModel == null ||
                mtMeasurementModel.getMeasurementMode() == null) {
            return;
        }

        String value;

        switch (mtMeasurementModel.getMeasurementMode()) {
            case distance:
                // Length-like modes share wallLength, which reads the mtMeasurementModel field
                // assigned just above.
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_distance1);
                groupViewHolder.imExpand.setVisibility(View.INVISIBLE);
                break;
            case indirectLength:
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_distance2);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case indirectHeight:
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_distance3);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case doubleIndirectHeight:
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_distance4);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case minMax:
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_minmax);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case wallArea:
                groupViewHolder.imType.setImageResource(R.drawable.ic_wallarea);
                // When the base unit's short name equals the unit_taiwanese_foot string, areas are
                // formatted with BaseUnit.坪 instead of the settings unit; otherwise the settings
                // unit is used.
                if(settings.getBaseUnit().getShortName(null).equals
                        (context.getString(R.string.unit_taiwanese_foot))){
                    value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                            true,false, BaseUnit.坪, settings.getDecimalPlaces(),
                            MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                } else {
                    value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                            true, false, settings.getBaseUnit(),
                            settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                }

                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case volume:
                groupViewHolder.imType.setImageResource(R.drawable.ic_volume);

                // With that same unit, volume is formatted with BaseUnit.m and the third argument
                // true; other units use the settings unit and false.
                if(settings.getBaseUnit().getShortName(null).equals
                        (context.getString(R.string.unit_taiwanese_foot))){
                    value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                            true, true, BaseUnit.m,
                            settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                } else{
                    value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                            true, false, settings.getBaseUnit(),
                            settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));

                    if(settings.getBaseUnit().getShortName(null).equals
                            (context.getString(R.string.unit_taiwanese_foot))){
                        value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                                true, true, settings.getBaseUnit(),
                                settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                    }
                }

                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case angle:
                groupViewHolder.imType.setImageResource(R.drawable.ic_angle);
                // Angles are always shown in degrees, whatever the length unit.
                value = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE,
                        mtMeasurementModel.getValue());
                groupViewHolder.imExpand.setVisibility(View.INVISIBLE);
                break;
            case wallAngle:
                groupViewHolder.imType.setImageResource(R.drawable.ic_wall_angle);
                value = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE,
                        mtMeasurementModel.getValue());
                groupViewHolder.imExpand.setVisibility(View.INVISIBLE);
                break;
            case trapezoid:
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_trapezoid);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case pointToPointDistance:
                value = wallLength();
                groupViewHolder.imType.setImageResource(R.drawable.ic_point_to_point_distance);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);
                break;
            case pointToPointArea:
                groupViewHolder.imType.setImageResource(R.drawable.ic_point_to_point_area);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);

                // Like wallArea: the unit check picks BaseUnit.坪 or the settings unit, and the
                // early break skips the default formatting.
                if (settings.getBaseUnit().getShortName(null).equals(context.getString(R.string.unit_taiwanese_foot))) {
                    value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                            true, false, BaseUnit.坪,
                            settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                    break;
                }
                value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                        true, false, settings.getBaseUnit(),
                        settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                break;
            case area:
                groupViewHolder.imType.setImageResource(R.drawable.ic_area);
                groupViewHolder.imExpand.setVisibility(View.VISIBLE);

                if (settings.getBaseUnit().getShortName(null).equals(context.getString(R.string.unit_taiwanese_foot))) {
                    value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                            true, false, BaseUnit.坪,
                            settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                    break;
                }
                value = UnitFormatterUtils.getConvertedUnitAreaVolume(mtMeasurementModel.getValue(),
                        true, false, settings.getBaseUnit(),
                        settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(mtMeasurementModel.getMeasurementMode()));
                break;
            default:
                // Modes not listed here show an empty value but still get the date and the arrow
                // set below.
                value = "";
                break;
        }

        groupViewHolder.measurementText.setText(value);

        String measuremetDate = mtMeasurementModel.getModifiedDate();
        // The stored modified date is an ISO string, converted for display by DateUtils.
        groupViewHolder.measurementDate.setText(DateUtils.toOffsetDateTimeFromISO(measuremetDate));

        // The arrow shows the current expansion state: pointing down when expanded, right when
        // collapsed.
        if (isExpanded) {
            groupViewHolder.imExpand.setImageResource(R.drawable.ic_arrow_down_small);
        } else {
            groupViewHolder.imExpand.setImageResource(R.drawable.ic_arrow_right_small);
        }
    }

    /**
     * Looks up the header's views once per bind. The holder is not stored as a tag because each
     * bind inflates a new view.
     */
    private GroupViewHolder initViewHolder(View convertView) {
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        groupViewHolder.measurementDate = convertView.findViewById(R.id.header_date);
        groupViewHolder.measurementText = convertView.findViewById(R.id.header_text);
        groupViewHolder.imType = convertView.findViewById(R.id.header_image);
        groupViewHolder.imDelete = convertView.findViewById(R.id.img_delete_measurement);
        groupViewHolder.imExpand = convertView.findViewById(R.id.header_arrow);
        return groupViewHolder;
    }

    /**
     * Formats the current mtMeasurementModel's value as a length. The second argument is true only
     * when the base unit is not a fractional unit.
     */
    private String wallLength() {
        return UnitFormatterUtils.getConvertedUnitValue(
                mtMeasurementModel.getValue(),
                !settings.getBaseUnit().isFraction(),
                true,
                settings.getBaseUnit(), settings.getDecimalPlaces());
    }

    /**
     * Inflates a fresh footer and fills it according to the parent measurement's mode. Because it
     * never reuses convertView, rows added on the fly by the wall-area and point-to-point-area
     * helpers do not pile up across binds.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater childInflater = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        convertView = childInflater.inflate(R.layout.measurement_list_footer, parent, false);

        ChildViewHolder childViewHolder = initChildViewHolder(convertView);

        mtMeasurementModel = mtMeasurementModelList.get(groupPosition);

        // Angle, wall-angle and distance measurements, and any manual measurement, have no
        // sub-values, so the footer is returned in its layout defaults.
        if (mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.angle ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.wallAngle ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.distance ||
                mtMeasurementModel.getMeasurementType().equals(MTMeasurementType.manual))
            return convertView;

        // Every other mode shows at least the first fixed row. The point-to-point-area helper
        // hides it again.
        childViewHolder.divider1.setVisibility(View.VISIBLE);
        childViewHolder.measurementOne.setVisibility(View.VISIBLE);
        Map<String, MTMeasurement> map = mtMeasurementModel.getSubMeasurements();

        // These three modes have their own layouts of sub-values and return early. All remaining
        // modes use the fixed first, second and third rows.
        if (mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.wallArea) {
            setWallAreaSubValues(childViewHolder, map);
            return convertView;
        } else if (mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.pointToPointDistance) {
            setP2PDistanceSubValues(childViewHolder, map);
            return convertView;
        } else if (mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.pointToPointArea) {
            setP2PAreaSubValues(childViewHolder,(LinearLayout) childViewHolder.measurementOne.getParent(), map);
            return convertView;
        }

        // The order matters: setFirstSubValue makes row two visible and setSecondSubValue then
        // fills it. setThirdSubValue shows row three only for some modes.
        setFirstSubValue(childViewHolder, map);
        setSecondSubValue(childViewHolder, map);
        setThirdSubValue(childViewHolder, map);

        return convertView;
    }

    /**
     * Wall area shows height in row one, one row added on the fly for each indexed length in place
     * of row two, and the total length in row three. Each part is skipped when its key is missing.
     */
    private void setWallAreaSubValues(ChildViewHolder childViewHolder, Map<String, MTMeasurement> map) {
        LinearLayout linearLayout = (LinearLayout) childViewHolder.measurementOne.getParent();

        // Display height measurement if available
        displayHeightMeasurement(childViewHolder, map.get(KEY_HEIGHT));

        // Count the indexed length measurements
        int lengthCount = countLengthMeasurements(map);
        // display dynamic footer list
        if (lengthCount > 0) {
            displayDynamicLengths(childViewHolder, linearLayout, map, lengthCount);
        }

        // Display total length if available
        displayTotalLength(childViewHolder, map.get(KEY_TOTAL_LENGTH));
    }

    /**
     * Shows the height in row one and reveals row two. displayDynamicLengths hides row two again
     * when indexed lengths exist.
     */
    private void displayHeightMeasurement(ChildViewHolder childViewHolder, MTMeasurement heightMeasurement) {
        if (heightMeasurement == null) return;
        String heightValue = formatMeasurementValue(heightMeasurement.getValue());
        childViewHolder.measurementOneValue.setText(context.getString(R.string.height) + ": " + heightValue);
        childViewHolder.childTypeOne.setImageResource(R.drawable.ic_distance1);
        childViewHolder.measurementTwo.setVisibility(View.VISIBLE);
        childViewHolder.divider2.setVisibility(View.VISIBLE);
    }

    /**
     * Counts keys that start with "length_". The count is later used as a range of indices from 0,
     * so the keys are expected to be contiguous.
     */
    private int countLengthMeasurements(Map<String, MTMeasurement> map) {
        int count = 0;
        for (String key : map.keySet()) {
            if (key.startsWith(KEY_LENGTH + "_")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Replaces fixed row two with a divider and row pair for each indexed length, inserted just
     * after row two's slot. Lookups run from length_0 to length_(count-1): if the keys are
     * length_0 and length_2, the count is 2, length_1 is missing and skipped, and length_2 is
     * never shown.
     */
    private void displayDynamicLengths(ChildViewHolder childViewHolder, LinearLayout linearLayout, Map<String, MTMeasurement> map, int lengthCount) {
        childViewHolder.measurementTwo.setVisibility(View.GONE);
        childViewHolder.divider2.setVisibility(View.GONE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int nextIndex = linearLayout.indexOfChild(childViewHolder.measurementTwo) + 1;

        for (int i = 0; i < lengthCount; i++) {
            MTMeasurement lengthMeasurement = map.get(KEY_LENGTH + "_" + i);
            if (lengthMeasurement != null) {
                nextIndex = addLengthView(linearLayout, inflater, lengthMeasurement, i, nextIndex);
            }
        }
    }

    /**
     * Inserts a divider at nextIndex and the length row right after it, then returns the slot
     * after both. For example, nextIndex 4 puts the divider at 4 and the row at 5, and returns 6.
     * The label is one-based, so length_0 shows as [1].
     */
    private int addLengthView(LinearLayout linearLayout, LayoutInflater inflater, MTMeasurement lengthMeasurement, int index, int nextIndex) {

        linearLayout.addView(createDivider(), nextIndex);

        // Create the row for this length
        View subView = inflater.inflate(R.layout.measurement_list_footer_item, linearLayout, false);
        ImageView imageView = subView.findViewById(R.id.footer_image);
        TextView textView = subView.findViewById(R.id.footer_value);
        String lengthValue = formatMeasurementValue(lengthMeasurement.getValue());
        textView.setText(context.getString(R.string.length) + " [" + (index + 1) + "]: " + lengthValue);
        imageView.setImageResource(R.drawable.ic_distance1);
        subView.setVisibility(View.VISIBLE);
        linearLayout.addView(subView, nextIndex + 1);  // Add the subView after the current divider

        // Return the updated index for the next view
        return nextIndex + 2;  // Increase index by 2 to place the next view below the current one
    }

    /**
     * A full-width divider whose height is the pad_0_5dp dimension, coloured divider1, matching
     * the fixed dividers in the footer layout.
     */
    private View createDivider() {
        View divider = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.pad_0_5dp)
        );
        divider.setLayoutParams(params);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider1));
        return divider;
    }

    /**
     * Row three is used for the total; the "Total " prefix is a fixed literal, while the rest of
     * the label comes from resources.
     */
    private void displayTotalLength(ChildViewHolder childViewHolder, MTMeasurement totalLengthMeasurement) {
        if (totalLengthMeasurement == null) return;
        String totalValue = formatMeasurementValue(totalLengthMeasurement.getValue());
        childViewHolder.measurementThree.setVisibility(View.VISIBLE);
        childViewHolder.measurementThreeValue.setText("Total " +context.getString(R.string.length) + ": " + totalValue);
        childViewHolder.childTypeThree.setImageResource(R.drawable.ic_distance1);
        childViewHolder.divider3.setVisibility(View.VISIBLE);
    }

    /**
     * Same length formatting as wallLength, but for an explicit value rather than the shared
     * field.
     */
    private String formatMeasurementValue(double value) {
        return UnitFormatterUtils.getConvertedUnitValue(value, !settings.getBaseUnit().isFraction(), true, settings.getBaseUnit(), settings.getDecimalPlaces());
    }

    /**
     * Point-to-point distance maps the "first" and "second" entries to rows one and two as
     * lengths, and the "angle" entry to row three in degrees. Rows two and three appear only when
     * their entry exists.
     */
    private void setP2PDistanceSubValues(ChildViewHolder childViewHolder, Map<String, MTMeasurement> map) {
        MTMeasurement item = map.get(String.valueOf(MTSubMeasurementType.first));
        if (item != null) {
            childViewHolder.measurementOneValue.setText(formatMeasurementValue(item.getValue(
            )));
            childViewHolder.childTypeOne.setImageResource(R.drawable.ic_distance1);
        }
        item = map.get(String.valueOf(MTSubMeasurementType.second));
        if (item != null) {
            childViewHolder.measurementTwo.setVisibility(View.VISIBLE);
            childViewHolder.divider2.setVisibility(View.VISIBLE);
            childViewHolder.measurementTwoValue.setText(formatMeasurementValue(item.getValue(
            )));
            childViewHolder.childTypeTwo.setImageResource(R.drawable.ic_distance1);
        }
        item = map.get(String.valueOf(MTSubMeasurementType.angle));
        if (item != null) {
            childViewHolder.measurementThree.setVisibility(View.VISIBLE);
            childViewHolder.divider3.setVisibility(View.VISIBLE);
            childViewHolder.measurementThreeValue.setText(UnitFormatterUtils.formatAngle(AngleUnit.DEGREE,
                    item.getValue()));
            childViewHolder.childTypeThree.setImageResource(R.drawable.ic_angle);
        }
    }

    /**
     * Rows are appended at the end of the footer's container, after the hidden fixed rows: first
     * all indexed lengths, then all indirect distances, each preceded by a divider.
     */
    private void setP2PAreaSubValues(ChildViewHolder childViewHolder, LinearLayout linearLayout, Map<String, MTMeasurement> map) {
        // P2P Area uses only dynamically added rows => hide the fixed rows
        childViewHolder.measurementOne.setVisibility(View.GONE);
        childViewHolder.measurementTwo.setVisibility(View.GONE);
        childViewHolder.measurementThree.setVisibility(View.GONE);
        childViewHolder.divider1.setVisibility(View.GONE);
        childViewHolder.divider2.setVisibility(View.GONE);
        childViewHolder.divider3.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows for the indexed lengths
        addSubMeasurementRows(
                linearLayout,
                inflater,
                map,
                MTSubMeasurementType.indexedLength,
                context.getString(R.string.length),
                R.drawable.ic_distance1
        );

        // Rows for the indirect distances
        addSubMeasurementRows(
                linearLayout,
                inflater,
                map,
                MTSubMeasurementType.indirectDistance,
                context.getString(R.string.measurement_type_indirect_length),
                R.drawable.ic_point_to_point_distance
        );
    }

    /**
     * Adds one row per key from type.key(1) upward and stops at the first missing index, so an
     * entry after a gap is not shown. The label is labelPrefix directly followed by the index, and
     * every value is formatted as a length.
     */
    private void addSubMeasurementRows(LinearLayout linearLayout, LayoutInflater inflater, Map<String, MTMeasurement> map,
                                       MTSubMeasurementType type, String labelPrefix, int drawableId) {
        int index = 1;
        // Add rows for consecutive indices starting at 1 until one is missing
        while (true) {
            MTMeasurement measurement = map.get(type.key(index));
            if (measurement == null) break;

            View rowView = inflater.inflate(R.layout.measurement_list_footer_item, linearLayout, false);
            ImageView imageView = rowView.findViewById(R.id.footer_image);
            TextView textView = rowView.findViewById(R.id.footer_value);

            imageView.setImageResource(drawableId);
            textView.setText(labelPrefix + index + ": " + formatMeasurementValue(measurement.getValue()));
            rowView.setVisibility(View.VISIBLE);

            linearLayout.addView(createDivider());
            linearLayout.addView(rowView);

            index++;
        }
    }


    /**
     * Fills row three from the "third" entry for the listed parent modes. A missing entry leaves
     * row three in its layout default. The value is formatted as a length first and replaced for
     * angle sub-modes.
     */
    private void setThirdSubValue(ChildViewHolder childViewHolder, Map<String, MTMeasurement> map) {
        if (mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.volume ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.doubleIndirectHeight ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.wallArea ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.trapezoid ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.pointToPointDistance ||
                mtMeasurementModel.getMeasurementMode() == MTMeasurementMode.pointToPointArea) {
            MTMeasurement item = map.get(String.valueOf(MTSubMeasurementType.third));
            if (item == null) return;

            // getValue must not return null here; Objects.requireNonNull throws
            // NullPointerException otherwise.
            Double value = item.getValue();
            childViewHolder.measurementThree.setVisibility(View.VISIBLE);

            String stringValue = UnitFormatterUtils.getConvertedUnitValue(Objects.requireNonNull(value), (!settings.getBaseUnit().isFraction()),
                    true, settings.getBaseUnit(), settings.getDecimalPlaces());

            MTMeasurementMode mode = item.getMeasurementMode();

            if (mode == MTMeasurementMode.angle) {
                stringValue = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, value);
                childViewHolder.childTypeThree.setImageResource(R.drawable.ic_angle);
            } else if (mode == MTMeasurementMode.wallAngle) {
                stringValue = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, value);
                childViewHolder.childTypeThree.setImageResource(R.drawable.ic_wall_angle);
            } else if (mode == MTMeasurementMode.wallArea || mode == MTMeasurementMode.area) {
                stringValue = context.getResources().getString(R.string.measurement_square, stringValue);
            } else
                childViewHolder.childTypeThree.setImageResource(R.drawable.ic_distance1);

            childViewHolder.measurementThreeValue.setText(stringValue);
            childViewHolder.divider3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills row two from the "second" entry. When it is missing, the row shows a literal "0" with
     * the distance icon, since setFirstSubValue has already made the row visible.
     */
    private void setSecondSubValue(ChildViewHolder childViewHolder, Map<String, MTMeasurement> map) {
        MTMeasurement item = map.get(String.valueOf(MTSubMeasurementType.second));
        if (item == null) {
            childViewHolder.childTypeTwo.setImageResource(R.drawable.ic_distance1);
            childViewHolder.measurementTwoValue.setText("0");
            return;
        }

        Double value = item.getValue();
        MTMeasurementMode mode = item.getMeasurementMode();

        String stringValue = UnitFormatterUtils.getConvertedUnitValue(Objects.requireNonNull(value), (!settings.getBaseUnit().isFraction()),
                true, settings.getBaseUnit(), settings.getDecimalPlaces());

        if (mode == MTMeasurementMode.angle) {
            stringValue = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, value);
            childViewHolder.childTypeTwo.setImageResource(R.drawable.ic_angle);
        } else if (mode == MTMeasurementMode.wallAngle) {
            stringValue = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, value);
            childViewHolder.childTypeTwo.setImageResource(R.drawable.ic_wall_angle);
        } else
            childViewHolder.childTypeTwo.setImageResource(R.drawable.ic_distance1);

        childViewHolder.measurementTwoValue.setText(stringValue);
    }

    /**
     * Fills row one from the "first" entry, which must be present: each Objects.requireNonNull
     * throws NullPointerException otherwise. Formatting works as in setThirdSubValue, except that
     * only the plain angle sub-mode gets degree formatting.
     */
    private void setFirstSubValue(ChildViewHolder childViewHolder, Map<String, MTMeasurement> map) {
        String stringValue = UnitFormatterUtils.getConvertedUnitValue(Objects.requireNonNull(map.get(String.valueOf(MTSubMeasurementType.first))).getValue(), (!settings.getBaseUnit().isFraction()),
                true, settings.getBaseUnit(), settings.getDecimalPlaces());

        MTMeasurementMode mode = Objects.requireNonNull(map.get(String.valueOf(MTSubMeasurementType.first))).getMeasurementMode();

        if (mode == MTMeasurementMode.angle) {
            stringValue = UnitFormatterUtils.formatAngle(AngleUnit.DEGREE, Objects.requireNonNull(map.get(String.valueOf(MTSubMeasurementType.first))).getValue());
            childViewHolder.childTypeOne.setImageResource(R.drawable.ic_angle);
        } else if (mode == MTMeasurementMode.wallArea || mode == MTMeasurementMode.area) {
            stringValue = context.getResources().getString(R.string.measurement_square, stringValue);
        } else
            childViewHolder.childTypeOne.setImageResource(R.drawable.ic_distance1);

        childViewHolder.measurementOneValue.setText(stringValue);
        // Reveals row two for setSecondSubValue to fill.
        childViewHolder.measurementTwo.setVisibility(View.VISIBLE);
        childViewHolder.divider2.setVisibility(View.VISIBLE);
    }


    /**
     * Looks up the footer's three fixed rows with their values, icons and dividers. divider1 and
     * measurementOne are switched on by getChildView, the rest by the mode helpers.
     */
    private ChildViewHolder initChildViewHolder(View convertView) {
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.measurementOne = convertView.findViewById(R.id.layoutOne);
        childViewHolder.measurementTwo = convertView.findViewById(R.id.layoutTwo);
        childViewHolder.measurementThree = convertView.findViewById(R.id.layoutThree);
        childViewHolder.measurementOneValue = convertView.findViewById(R.id.footer_value_one);
        childViewHolder.measurementTwoValue = convertView.findViewById(R.id.footer_value_two);
        childViewHolder.measurementThreeValue = convertView.findViewById(R.id.footer_value_three);
        childViewHolder.childTypeOne = convertView.findViewById(R.id.footer_image_one);
        childViewHolder.childTypeTwo = convertView.findViewById(R.id.footer_image_two);
        childViewHolder.childTypeThree = convertView.findViewById(R.id.footer_image_three);
        childViewHolder.divider1 = convertView.findViewById(R.id.divider1);
        childViewHolder.divider2 = convertView.findViewById(R.id.divider2);
        childViewHolder.divider3 = convertView.findViewById(R.id.divider3);
        return childViewHolder;
    }

    /**
     * Child panels only display values and cannot be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    static class GroupViewHolder {

        TextView measurementText;
        TextView measurementDate;
        ImageView imType;
        ImageView imExpand;
        ImageView imDelete;
    }

    static class ChildViewHolder {
        LinearLayout measurementOne;
        LinearLayout measurementTwo;
        TextView measurementOneValue;
        TextView measurementTwoValue;
        TextView measurementThreeValue;
        ImageView childTypeOne;
        ImageView childTypeTwo;
        ImageView childTypeThree;
        View divider1;
        View divider2;
        View divider3;
        LinearLayout measurementThree;
    }

}
