/*
 * Shows one row per DataHolder as a label with a colon and a value, marked either as measured
 * (check icon tinted with the tooltip action colour) or as suggested (suggestion icon). Measured
 * rows are formatted by formatValue, which compares the parsed value with the wall object's stored
 * width or height and wraps the raw text with BracketsUtil when the pair is judged
 * disproportional. Suggested width and height rows are filled later by a view-model callback,
 * using dimensions for the object's lowercased model type converted with the shared settings. The
 * isDisproportional flag is shared by all rows, so one disproportional row changes how later rows
 * of other labels are shown.
 */
package com.bosch.ptmt.cysano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.databinding.ShowScanMeasurementsListBinding;
import com.bosch.ptmt.cysano.model.DataHolder;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.wall.WallViewModel;
import com.bosch.ptmt.cysano.utils.BracketsUtil;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;
import com.bosch.ptmt.cysano.utils.WallObjectUtils;

import java.util.List;

public class WallObjectItemAdapter extends RecyclerView.Adapter<WallObjectItemAdapter.SimpleViewHolder> {
    private final List<DataHolder> dataHolderList;
    /**
     * Set only in onCreateViewHolder; onBindViewHolder and formatValue read it for strings and
     * colours, so both depend on at least one view holder having been created first.
     */
    private Context context;
    /**
     * Only ever set to true, in formatValue, and never reset, so it stays set for the rest of this
     * adapter's life.
     */
    private boolean isDisproportional;
    private final WallViewModel viewModel;
    /**
     * Read on every bind, so a change to the base unit or decimal places shows up the next time a
     * row is bound.
     */
    private final Settings settings = LocalSettings.getInstance();


    public WallObjectItemAdapter(List<DataHolder> dataHolder, WallViewModel wallViewModel) {
        this.dataHolderList = dataHolder;
        this.viewModel = wallViewModel;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ShowScanMeasurementsListBinding measurementsListBinding = ShowScanMeasurementsListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SimpleViewHolder(measurementsListBinding);
    }

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        if (!dataHolderList.isEmpty()) {
            DataHolder measurementListModel = dataHolderList.get(position);
            String measurementType = measurementListModel.getLabel();
            String measurementValue = measurementListModel.getValue();
            // The float is later turned back into text with String.valueOf, so a whole number such
            // as 12 becomes "12.0".
            float parsedValue = WallObjectUtils.Companion.getParsedValue(measurementValue);
            WallObject wallObject = measurementListModel.getWallObject();
            String objectType = wallObject.getModelType().toLowerCase();
            holder.measurementsListBinding.tvMeasurementType.setText(measurementType);
            holder.measurementsListBinding.tvMeasurementType.append(":");

            if (measurementListModel.isMeasuredValue()) {
                holder.measurementsListBinding.tvMeasurementValue.setText(formatValue(String.valueOf(parsedValue), measurementType, measurementValue, wallObject));
                holder.measurementsListBinding.imgSuggestMeasure.setImageResource(R.drawable.ic_done_black);
                holder.measurementsListBinding.imgSuggestMeasure.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.tooltip_action_text)));
            } else {
                holder.measurementsListBinding.imgSuggestMeasure.setImageResource(R.drawable.ic_suggestion_value);
                holder.measurementsListBinding.imgSuggestMeasure.setImageTintList(null);
                String value = String.valueOf(parsedValue);
                // Index 0 of the dimension array is used for width and index 1 for height; the
                // lambda returns null because the callback must return a value.
                viewModel.getObjectDimensionValuesForType(objectDimensions -> {
                    if (measurementType.equalsIgnoreCase(context.getString(R.string.width))) {
                        // The base unit's fraction flag is passed for both boolean parameters.
                        String widthText = UnitFormatterUtils.getConvertedUnitValue(objectDimensions[0],
                                settings.getBaseUnit().isFraction(),
                                settings.getBaseUnit().isFraction(),
                                settings.getBaseUnit(),
                                settings.getDecimalPlaces());
                        holder.measurementsListBinding.tvMeasurementValue.setText(widthText);
                    } else if (measurementType.equalsIgnoreCase(context.getString(R.string.height))) {
                        String heightText = UnitFormatterUtils.getConvertedUnitValue(objectDimensions[1],
                                settings.getBaseUnit().isFraction(),
                                settings.getBaseUnit().isFraction(),
                                settings.getBaseUnit(),
                                settings.getDecimalPlaces());
                        holder.measurementsListBinding.tvMeasurementValue.setText(heightText);
                    } else {
                        // Labels other than width or height show the plain parsed value, unless an
                        // earlier formatValue call has already set the flag, in which case the raw
                        // input is bracketed.
                        holder.measurementsListBinding.tvMeasurementValue.setText(isDisproportional ? formatValue(value, measurementType, measurementValue, wallObject) : value);
                    }
                    return null;
                }, objectType);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataHolderList.size();
    }

    @NonNull
    private String formatValue(String value, String measurementType,
                               String inputValue, WallObject wallObject) {
        // Picks the reference size by label: the object's stored width or height. Any other label
        // returns at once, bracketed only if the flag is already set.
        double userInputValue;
        String formattedValue;
        if (measurementType.equalsIgnoreCase(context.getString(R.string.width)))
            userInputValue = wallObject.getObjectSize().getWidth();
        else if (measurementType.equalsIgnoreCase(context.getString(R.string.height)))
            userInputValue = wallObject.getObjectSize().getHeight();
        else
            return isDisproportional ? BracketsUtil.formatBracketValue(inputValue) : inputValue;

        // For example, value "12.5" is parsed to 12.5 and checked against the stored width. If
        // BracketsUtil judges the pair disproportional, the raw input text is bracketed and the
        // flag is set for all later binds.
        if (BracketsUtil.isDisproportionalObjectMeasurement(Double.parseDouble(value), userInputValue)) {
            formattedValue = BracketsUtil.formatBracketValue(inputValue);
            isDisproportional = true;
        } else formattedValue = inputValue;
        return formattedValue;

    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private final ShowScanMeasurementsListBinding measurementsListBinding;

        SimpleViewHolder(ShowScanMeasurementsListBinding bndng) {
            super(bndng.getRoot());
            measurementsListBinding = bndng;
        }
    }
}
