package app.ui

import app.util.MeasureFormatter
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel

class DimensionLabelUpdater(private val fragment: ObjectDimensionsFragment) : (ObjectDimensionModel) -> Unit {

    override fun invoke(model: ObjectDimensionModel) {
        // Labels are appended to, not replaced, so each call adds another unit suffix. baseUnit
        // must be non-null.
        fragment.binding.headerBinding.firstInput.label += "(" + fragment.baseUnit.getDisplayName(fragment.context) + ")"
        fragment.binding.headerBinding.secondInput.label += "(" + fragment.baseUnit.getDisplayName(fragment.context) + ")"

        // defaultValues must hold at least two entries, for the first and second dimensions.
        // Index 0 is the width (secondInput) and index 1 the height (firstInput), as btn_reset writes them.
        fragment.binding.secondInput.setText(MeasureFormatter.formatValue(
            model.defaultValues[0].toDouble(), fragment.decimalPlaces, fragment.baseUnit, false, true
        ))
        fragment.binding.firstInput.setText(MeasureFormatter.formatValue(
            model.defaultValues[1].toDouble(), fragment.decimalPlaces, fragment.baseUnit, false, true
        ))
    }

}
