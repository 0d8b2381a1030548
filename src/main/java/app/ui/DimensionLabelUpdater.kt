package app.ui

import app.util.MeasureFormatter
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel

class DimensionLabelUpdater(private val fragment: ObjectDimensionsFragment) : (ObjectDimensionModel) -> Unit {

    override fun invoke(model: ObjectDimensionModel) {
        // Labels are appended to, not replaced, so each call adds another unit suffix. baseUnit
        // must be non-null.
        fragment.binding.headerBinding.firstInput.label += "(" + fragment.baseUnit!!.getDisplayName(fragment.context) + ")"
        fragment.binding.headerBinding.secondInput.label += "(" + fragment.baseUnit!!.getDisplayName(fragment.context) + ")"

        // defaultValues must hold at least two entries, for the first and second dimensions.
        fragment.binding.headerBinding.firstInput.text = MeasureFormatter.formatValue(
            model.defaultValues!![0].toDouble(), fragment.decimalPlaces, fragment.baseUnit, false, true
        )
        fragment.binding.headerBinding.secondInput.text = MeasureFormatter.formatValue(
            model.defaultValues!![1].toDouble(), fragment.decimalPlaces, fragment.baseUnit, false, true
        )
    }

}
