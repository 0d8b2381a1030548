/*
 * Holds the views of the export measurement settings: five ConstraintLayout rows, a switch, a
 * separator, and five TextViews for the chosen values. It is abstract and extends ViewDataBinding,
 * so a concrete subclass supplies the binding logic. That subclass passes the views it found to
 * the constructor, which stores them as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the layout_export_measurement binding: the unit, decimal places and rounding rows of the
 * export settings, each with the label that shows the selected value.
 */
public abstract class ExportMeasurementBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutDecimalPlaces;

    @NonNull
    public final ConstraintLayout layoutRounding;

    @NonNull
    public final ConstraintLayout layoutUnitArea;

    @NonNull
    public final ConstraintLayout layoutUnitLength;

    @NonNull
    public final ConstraintLayout layoutUnitVolume;

    /**
     * The one interactive control among the fields; the other eleven are layouts, a separator and
     * text views.
     */
    @NonNull
    public final Switch selfMeasured;

    @NonNull
    public final View separatorRounding;

    @NonNull
    public final TextView textDecimalPlacesSelected;

    @NonNull
    public final TextView textRoundingSelected;

    @NonNull
    public final TextView textUnitAreaSelected;

    @NonNull
    public final TextView textUnitLengthSelected;

    @NonNull
    public final TextView textUnitVolumeSelected;

    public ExportMeasurementBinding(Object _bindingComponent, View _root,
            ConstraintLayout layoutDecimalPlaces, ConstraintLayout layoutRounding,
            ConstraintLayout layoutUnitArea, ConstraintLayout layoutUnitLength,
            ConstraintLayout layoutUnitVolume, Switch selfMeasured, View separatorRounding,
            TextView textDecimalPlacesSelected, TextView textRoundingSelected,
            TextView textUnitAreaSelected, TextView textUnitLengthSelected,
            TextView textUnitVolumeSelected) {
        // 0 local fields: the rows are set up by the fragment, nothing is observed here.
        super(_bindingComponent, _root, 0);
        this.layoutDecimalPlaces = layoutDecimalPlaces;
        this.layoutRounding = layoutRounding;
        this.layoutUnitArea = layoutUnitArea;
        this.layoutUnitLength = layoutUnitLength;
        this.layoutUnitVolume = layoutUnitVolume;
        this.selfMeasured = selfMeasured;
        this.separatorRounding = separatorRounding;
        this.textDecimalPlacesSelected = textDecimalPlacesSelected;
        this.textRoundingSelected = textRoundingSelected;
        this.textUnitAreaSelected = textUnitAreaSelected;
        this.textUnitLengthSelected = textUnitLengthSelected;
        // All twelve fields are final, so a binding's view references cannot be swapped after
        // construction.
        this.textUnitVolumeSelected = textUnitVolumeSelected;
    }
}
