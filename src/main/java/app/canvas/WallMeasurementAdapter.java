/*
 * Lists one editable row per DataHolder of a wall object, each showing the label with its unit,
 * the value, and an icon that marks a measured value or a suggested one. Binding a row attaches
 * editor, done-button, back-press, touch and focus listeners, each given this adapter, the holder
 * and, for most, the row position. The done button calls updateMeasurementValue directly. For
 * fraction units, that method reports the typed text unchanged; otherwise it parses, reformats and
 * compares the value before reporting it through the callback. The context and lastHolder are
 * captured in onCreateViewHolder, so both stay null until the first row is created.
 */
package app.canvas;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import app.util.DecimalInputFilter;
import app.util.MeasureFormatter;
import app.util.WallInputParser;
import app.util.WallMeasurementUtils;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.horizon.widgets.CustomTextInputEditText;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.DataHolder;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

 public final class WallMeasurementAdapter extends RecyclerView.Adapter {
   
    /**
     * Base unit and decimal places are read from here on every bind and update, so a settings
     * change shows at the next bind or edit.
     */
    public final LocalSettings settings;
    /**
     * The caller's list is stored by reference, and each row position indexes it directly.
     */
    public final List<DataHolder> items;
    public final WallViewModel viewModel;
    public final WallModelConstraints.Helper constraintsHelper;

    /**
     * Set from the parent in onCreateViewHolder. It is used for the unit display name and icon
     * colours, so binding relies on a holder having been created first.
     */
    public Context context;
    /**
     * Assigned from outside. While it is null, edits are not reported and focus loss sends no NONE
     * position.
     */
    public WallMeasurementAdapter.WallMeasurementCallback callback;
    /**
     * The most recently created holder, not the most recently bound one. In fraction mode with
     * shouldLog, updateMeasurementValue hides the keyboard through this holder's edit text, which
     * may belong to another row.
     */
    public MeasurementViewHolder lastHolder;

    //region Constructor
    public WallMeasurementAdapter(@NonNull ArrayList<DataHolder> items,
                                  WallModelConstraints.Helper constraintsHelper,
                                  WallViewModel viewModel) {
        this.settings = LocalSettings.getInstance();
        this.items = items;
        this.constraintsHelper = constraintsHelper;
        this.viewModel = viewModel;
    }
    //endregion

    //region Public interface
    public interface WallMeasurementCallback {
        /**
         * In fraction mode, value is the raw field text; otherwise it is the parsed float as a
         * String. shouldRefill receives the caller's shouldLog flag.
         */
        void onMeasurementChanged(String label, String value , boolean shouldRefill);

        /**
         * WallFocusChangeListener sends NONE here whenever a row's edit text loses focus.
         */
        void onLabelTouchPositionChanged(MeasurementLabelTouchPosition labelPosition);
    }
    //endregion

    //region Overrides
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        MeasurementViewHolder viewHolder = new MeasurementViewHolder(
                LayoutInflater.from(this.context), parent);
        this.lastHolder = viewHolder;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MeasurementViewHolder viewHolder = (MeasurementViewHolder)holder;

        if (!this.items.isEmpty()) {

            String label = this.items.get(position).getLabel();
            String value = this.items.get(position).getValue();

            //region Set Value text and hints
            String decimalAwareValue = value;

            BaseUnit baseUnit = settings.getBaseUnit();

            // Lower-cased model type, used only to ask the view model for suggested dimension
            // values.
            String objectType = this.items.get(position).getWallObject().getModelType().toLowerCase();

            // If the unit's display name were "m", a label "Width" becomes "Width(m)".
            String labelLocalized = label + "(" + baseUnit.getDisplayName(context) + ")";

            viewHolder.valueEditText.setLabel(labelLocalized);
            viewHolder.valueEditText.setText(decimalAwareValue);

            // setFilters replaces any earlier filters, so a recycled holder keeps exactly one
            // decimal filter, built from the current decimal places.
            viewHolder.valueEditText.setFilters(new InputFilter[]{new DecimalInputFilter(
                    settings.getDecimalPlaces())});

            boolean isMeasuredValue = this.items.get(position).isMeasuredValue();

            // Measured values get the done icon in the tooltip colour. Other values get the
            // suggestion icon in fuchsia and ask the view model for dimension values for the
            // object type, through a ResultCallback holding the label and this holder.
            if (isMeasuredValue) {

                viewHolder.labelLayout.setStartIconDrawable(R.drawable.ic_done_black);
                viewHolder.labelLayout.setStartIconTintList(
                        ColorStateList.valueOf(this.context.getColor(R.color.tooltip_action_text)));
            } else {

                ResultCallback callback =
                        new ResultCallback(0, label, this, viewHolder);
                viewModel.getObjectDimensionValuesForType(callback, objectType);

                viewHolder.labelLayout.setStartIconDrawable(R.drawable.ic_suggestion_value);
                viewHolder.labelLayout.setStartIconTintList(
                        ColorStateList.valueOf(this.context.getColor(R.color.bosch_fuchsia)));
            }
            //endregion

            //region Set Click action for done xml
            viewHolder.valueEditText.setOnEditorActionListener(
                    new EditorActionHandler(this, viewHolder, position));

            // shouldValidate true and shouldLog false mean the value is reported only when the
            // reformatted text differs from the stored value.
            View.OnClickListener positionClickListener = view -> {
                // The done button applies the value like the keyboard's done action.
                updateMeasurementValue(viewHolder, position, true, false);
                WallMeasurementUtils.hideKeyboard(viewHolder.valueEditText);
            };
            viewHolder.doneLayout.setOnClickListener(positionClickListener);
            //endregion

            viewHolder.valueEditText.setOnBackPressListener(
                    new TextInputCallback(this, viewHolder, position));

            // Each bind installs new listeners, replacing those left on a recycled holder.
            viewHolder.valueEditText.setOnTouchListener(
                    new TouchFocusListener(this, position, baseUnit, viewHolder));

            viewHolder.valueEditText.setOnFocusChangeListener(
                    new WallFocusChangeListener(this, viewHolder));
        }
    }
    //endregion

    //region Public methods
    public void updateMeasurementValue(MeasurementViewHolder viewHolder,
                                        int position,
                                        boolean shouldValidate,
                                        boolean shouldLog) {
        BaseUnit baseUnit = settings.getBaseUnit();

        // Fraction units skip parsing and comparison, so the typed text is reported whenever a
        // callback exists. The done button is hidden and focus cleared even without a callback.
        if (baseUnit.isFraction()) {

            if (this.callback != null) {

                if (shouldLog) {

                    WallMeasurementUtils.hideKeyboard(
                            this.lastHolder.valueEditText);
                }

                this.callback.onMeasurementChanged(this.items.get(position).getLabel(),
                        String.valueOf(viewHolder.valueEditText.getText()),
                        shouldLog);
            }
            viewHolder.doneLayout.setVisibility(View.GONE);
            // Clearing focus triggers WallFocusChangeListener, which hides the done button and
            // reports MeasurementLabelTouchPosition.NONE.
            viewHolder.valueEditText.clearFocus();
        } else {

            // The decimal path parses the text against the wall constraints, the wall model and
            // the row's touch position, then formats the result with the configured decimal
            // places.
            WallModel wallModel = this.items.get(position).getWallModel();
            String enteredValue = String.valueOf(viewHolder.valueEditText.getText());
            MeasurementLabelTouchPosition measurementType =
                    this.items.get(position).getMeasurementLabelTouchPosition();

            // Parse the entered value and update the view
            float wallModelValue = WallInputParser.parseWallValue(this.constraintsHelper,
                    wallModel,
                    enteredValue,
                    measurementType);
            String decimalAwareValue =
                    MeasureFormatter.formatWithUnit(wallModelValue,
                            settings.getDecimalPlaces(),
                            baseUnit,
                            false,
                            false);
            // Writes the normalised text back so the field shows what was actually accepted.
            viewHolder.valueEditText.setText(decimalAwareValue);
            boolean isValueChanged = true;

            // The comparison ignores case and is made only when shouldValidate is set. If the
            // stored value already equals the reformatted text, nothing is reported unless
            // shouldLog forces it.
            if (shouldValidate && this.items.get(position).getValue()
                    .equalsIgnoreCase(decimalAwareValue)) {
                isValueChanged = false;
            }

            if (this.callback != null &&
                    (isValueChanged || shouldLog)) {

                // Reports the raw float rather than the formatted text; for example, 2.5f is sent
                // as "2.5".
                this.callback.onMeasurementChanged(this.items.get(position).getLabel(),
                        String.valueOf(wallModelValue),
                        shouldLog);

                // After a report the row switches to the measured-style done icon, matching how
                // measured values are bound.
                viewHolder.labelLayout.setStartIconDrawable(R.drawable.ic_done_black);
                viewHolder.labelLayout.setStartIconTintList(
                        ColorStateList.valueOf(this.context.getColor(R.color.tooltip_action_text)));
            }

            viewHolder.doneLayout.setVisibility(View.GONE);
            // Clearing focus also fires WallFocusChangeListener, which hides the done button again
            // and reports NONE.
            viewHolder.valueEditText.clearFocus();
        }
    }
    //endregion

    //region View holder for the measurement item on wall
    public static final class MeasurementViewHolder extends RecyclerView.ViewHolder {

        public final TextInputLayout labelLayout;
        public final CustomTextInputEditText valueEditText;
        public final RelativeLayout doneLayout;

        /**
         * Inflates the expanded grey list row itself, so onCreateViewHolder only supplies the
         * inflater and parent.
         */
        public MeasurementViewHolder(LayoutInflater inflater, ViewGroup parent) {

            super(inflater.inflate(
                    R.layout.item_wall_object_expanded_grey_list, parent, false));

            this.labelLayout = itemView.findViewById(
                    R.id.til_wall_object_attribute_label);
            this.valueEditText = itemView.findViewById(
                    R.id.tiet_wall_object_measurement_value);
            this.doneLayout = itemView.findViewById(R.id.rl_done);
        }
    }
    //endregion

}
