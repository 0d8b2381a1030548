/*
 * Predicate that accepts a measurement only when its state is measured and its measured element
 * equals the type held by the given TypeSelector.
 */
package app.util

import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState

internal class MeasuredElementFilter(val typeSlot: MeasuredElementList.TypeSelector) : Function1<AssociatedMeasurement, Boolean> {

    override fun invoke(it: AssociatedMeasurement): Boolean {
        return MeasureUtils.getMeasuredState(it) == MeasuredElementState.measured && it.measuredElement == typeSlot.type
    }

}
