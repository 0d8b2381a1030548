/*
 * Binds a list of measured shapes to bottom-sheet rows, each with a numbered type label, a
 * formatted value and a colour icon. The constructor sorts the given list in place, newest
 * modification first, and the adapter keeps that same list, so the caller sees the new order too.
 * At bind time the model type picks the label and formatter, the row number comes from counting
 * earlier rows of the same type, and unit and decimal places are read from the shared settings, so
 * a rebind picks up changed settings.
 */
package app.markup2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.IndicatorStyles;
import app.util.MeasureFormatter;

public final class MeasurementAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<MMShape> shapes;
    /**
     * Settings singleton, read on every bind rather than copied, so unit and decimal-place changes
     * show on the next rebind.
     */
    public final LocalSettings settings = LocalSettings.getInstance();
    /**
     * Running numbers for row labels, one per type. Each is set to the row's place among rows of
     * its type, counting from 1, when that row is bound.
     */
    public int arrowCount = 1;
    public int areaCount = 1;
    public int angleCount = 1;
    /**
     * Last formatted value, overwritten on each bind of a line, angle or rectangle row and only
     * read back within that same bind.
     */
    public String valueText;

    /**
     * Sorts the passed list in place before any row is bound; items must be MMShape instances with
     * a modification date.
     */
    public MeasurementAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.shapes = arrayList;
        this.activity = fragmentActivity;
        Collections.sort(arrayList, new ModifiedDateComparator());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.shapes.size();
    }

    /**
     * Returns the 1-based place of the row at position among rows of modelType by counting
     * matching rows before it. For types line, angle, line, position 2 gives 2 and position 1
     * gives 1. Each call scans the list up to position.
     */
    private int numberOf(String modelType, int position) {
        int n = 1;
        for (int k = 0; k < position; k++) {
            if (modelType.equals(this.shapes.get(k).getModelType())) {
                n++;
            }
        }
        return n;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ShapeViewHolder shapeViewHolder = (ShapeViewHolder) viewHolder;
        List<MMShape> list = this.shapes;
        String modelType = list.get(i).getModelType();
        // Keeps its starting value when the type matches no case, so none of the branches below
        // runs and only the dash check and icon apply.
        char shapeKind = '\uffff';
        // The hash picks the case and equals confirms it, so another type sharing a hash does not
        // match.
        switch (modelType.hashCode()) {
            case 3321844:
                if (modelType.equals("line")) {
                    shapeKind = 0;
                    break;
                }
                break;
            case 92960979:
                if (modelType.equals("angle")) {
                    shapeKind = 1;
                    break;
                }
                break;
            case 1121299823:
                if (modelType.equals("rectangle")) {
                    shapeKind = 2;
                    break;
                }
                break;
        }
        Activity activity = this.activity;
        if (shapeKind == 0) {
            // The fourth argument is true only when the base unit is not fractional.
            valueText = MeasureFormatter.formatValue(list.get(i).getMeasuredLength(), this.settings.getDecimalPlaces(), this.settings.getBaseUnit(), !this.settings.getBaseUnit().isFraction(), true);
            // The label number comes from list order, not from the running counter, so rows bound
            // out of order while scrolling still get stable labels.
            this.arrowCount = numberOf(modelType, i);
            shapeViewHolder.nameView.setText(MessageFormat.format("{0}{1}{2}{3}", activity.getResources().getString(R.string.arrow), " ", Integer.valueOf(this.arrowCount), activity.getResources().getString(R.string.separator_colon)));
            shapeViewHolder.valueView.setText(valueText);
            this.arrowCount++;
        } else if (shapeKind == 1) {
            // Angles are formatted in degrees whatever the base unit.
            valueText = MeasureFormatter.formatDegrees(list.get(i).getMeasuredLength());
            this.angleCount = numberOf(modelType, i);
            shapeViewHolder.nameView.setText(MessageFormat.format("{0}{1}{2}{3}", activity.getResources().getString(R.string.angle), " ", Integer.valueOf(this.angleCount), activity.getResources().getString(R.string.separator_colon)));
            shapeViewHolder.valueView.setText(valueText);
            this.angleCount++;
        } else if (shapeKind == 2) {
            // With the Taiwanese unit, areas are shown in ping and volumes in metres
            if (this.settings.getBaseUnit().getShortName(null).equals(activity.getString(R.string.unit_taiwanese_foot))) {
                this.valueText = "";
                // Result type 2 or 10 without a volume is formatted as an area in the 坪 unit;
                // result type 3, or any rectangle with a volume, is formatted in metres as a
                // volume; any other case leaves the value empty. Rectangle rows must be
                // MMRectangle instances for the casts.
                if ((MeasurementUtils.getMMMeasurementResultType(list.get(i).getMeasurementType()) == 2 || MeasurementUtils.getMMMeasurementResultType(list.get(i).getMeasurementType()) == 10) && ((MMRectangle) list.get(i)).getMTMeasurementVolume() == null) {
                    this.valueText = MeasureFormatter.formatMeasurement(list.get(i).getMeasuredLength(), true, false, BaseUnit.坪, this.settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(list.get(i).getMeasurementType()));
                } else if (MeasurementUtils.getMMMeasurementResultType(list.get(i).getMeasurementType()) == 3 || ((MMRectangle) list.get(i)).getMTMeasurementVolume() != null) {
                    this.valueText = MeasureFormatter.formatMeasurement(list.get(i).getMeasuredLength(), true, false, BaseUnit.m, this.settings.getDecimalPlaces(), MTMeasurementMode.volume.getValue());
                }
            } else {
                this.valueText = "";
                // Without a volume the result type follows the measurement type; with one it is
                // forced to the volume result type, both in the chosen base unit.
                if (((MMRectangle) list.get(i)).getMTMeasurementVolume() == null) {
                    this.valueText = MeasureFormatter.formatMeasurement(list.get(i).getMeasuredLength(), true, false, this.settings.getBaseUnit(), this.settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(list.get(i).getMeasurementType()));
                } else {
                    this.valueText = MeasureFormatter.formatMeasurement(list.get(i).getMeasuredLength(), true, false, this.settings.getBaseUnit(), this.settings.getDecimalPlaces(), MeasurementUtils.getMMMeasurementResultType(MTMeasurementMode.volume));
                }
            }
            this.areaCount = numberOf(modelType, i);
            shapeViewHolder.nameView.setText(MessageFormat.format("{0}{1}{2}{3}", activity.getResources().getString(R.string.area), " ", Integer.valueOf(this.areaCount), activity.getResources().getString(R.string.separator_colon)));
            shapeViewHolder.valueView.setText(this.valueText);
            this.areaCount++;
        }
        // Shapes without a measured value show a dash
        if (list.get(i).getMeasuredLength() == 0.0d) {
            shapeViewHolder.valueView.setText("-");
        }
        // Searches the first four colour codes for the wall colour; if none matches, iconIndex
        // stays 0 and the first icon is used. A wall colour equal to colorHexCodes[2] picks
        // normalIconIds[2]. The wall colour must not be null and both arrays need at least four
        // entries.
        int colorIndex = 0;
        int iconIndex = 0;
        while (true) {
            if (colorIndex >= 4) {
                break;
            }
            if (list.get(i).getWallColor().equals(IndicatorStyles.colorHexCodes[colorIndex])) {
                iconIndex = colorIndex;
                break;
            }
            colorIndex++;
        }
        shapeViewHolder.imageView.setImageResource(IndicatorStyles.normalIconIds[iconIndex]);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row root's layout parameters are not resolved against
        // the RecyclerView.
        return new ShapeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_solneza_bottomsheet_item, (ViewGroup) null));
    }

    /**
     * Looks up the label, value and icon views once per row view; the layout must contain all
     * three ids.
     */
    public static final class ShapeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView valueView;
        public final ImageView imageView;

        public ShapeViewHolder(@NonNull View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txt_shape);
            this.valueView = (TextView) view.findViewById(R.id.txt_shape_value);
            this.imageView = (ImageView) view.findViewById(R.id.img_shape);
        }
    }

    /** Sorts shapes by modification date, newest first. */
    public static final class ModifiedDateComparator implements Comparator<MMShape> {
        /**
         * Operands are swapped to give descending order; both shapes need a non-null modified
         * date.
         */
        @Override // java.util.Comparator
        public final int compare(MMShape first, MMShape second) {
            return second.getModifiedDate().compareTo(first.getModifiedDate());
        }
    }
}
