package app.ui

import app.util.MeasureFormatter
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel

class DimensionLabelUpdater(private val fragment: ObjectDimensionsFragment) : (ObjectDimensionModel) -> Unit {

    override fun invoke(model: ObjectDimensionModel) {
        // Labels are appended to, not replaced, so each call adds another unit suffix. baseUnit
        // must be non-null.
        fragment.binding.firstDimensionInput.label += "(" + fragment.baseUnit!!.getDisplayName(fragment.context) + ")"
        fragment.binding.secondDimensionInput.label += "(" + fragment.baseUnit!!.getDisplayName(fragment.context) + ")"

        // defaultValues must hold at least two entries, for the first and second dimensions.
        fragment.binding.firstDimensionInput.text = MeasureFormatter.formatValue(
            model.defaultValues!![0], fragment.decimalPlaces, fragment.baseUnit, false, true
        )
        fragment.binding.secondDimensionInput.text = MeasureFormatter.formatValue(
            model.defaultValues!![1], fragment.decimalPlaces, fragment.baseUnit, false, true
        )
    }

}
