/*
 * Receives a dimensions array for one wall-data row and writes a formatted value into that row's
 * description label. A row titled width gets element 0, a row titled height gets element 1, and
 * any other title gets the fallback text given to the constructor. The owner adapter's context
 * resolves the localized titles, and its local settings supply the decimal places and base unit.
 */
package app.canvas;

import com.bosch.ptmt.measrOn.R;

import kotlin.jvm.functions.Function1;
import app.util.MeasureFormatter;

public final class DimensionValueCallback implements Function1 {
    public final WallDataAdapter owner;
    public final String label;
    public final WallDataAdapter.WallDataViewHolder holder;
    public final String fallbackValue;

    public DimensionValueCallback(WallDataAdapter owner, String label, WallDataAdapter.WallDataViewHolder holder, String fallbackValue) {
        this.owner = owner;
        this.label = label;
        this.holder = holder;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public Object invoke(Object o) {
        float[] dimensions = (float[]) o;
        // The comparison ignores case, so "Width" and "WIDTH" both select dimensions[0] when the
        // localized width string is "width".
        if (this.label.equalsIgnoreCase(this.owner.context.getString(R.string.width))) {
            this.holder.binding.descriptionLabel.setText(MeasureFormatter.formatValue((double) dimensions[0], this.owner.localSettings.getDecimalPlaces(), this.owner.localSettings.getBaseUnit(), this.owner.localSettings.getBaseUnit().isFraction(), this.owner.localSettings.getBaseUnit().isFraction()));
        } else if (this.label.equalsIgnoreCase(this.owner.context.getString(R.string.height))) {
            this.holder.binding.descriptionLabel.setText(MeasureFormatter.formatValue((double) dimensions[1], this.owner.localSettings.getDecimalPlaces(), this.owner.localSettings.getBaseUnit(), this.owner.localSettings.getBaseUnit().isFraction(), this.owner.localSettings.getBaseUnit().isFraction()));
        } else {
            this.holder.binding.descriptionLabel.setText(this.fallbackValue);
        }
        // Nothing is returned; updating the label is the only effect.
        return null;
    }
}
