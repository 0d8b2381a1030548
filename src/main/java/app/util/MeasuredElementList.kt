package app.util

import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import java.io.Serializable

/**
 * The private constructor means only classes nested here can extend this list.
 */
abstract class MeasuredElementList protected constructor(list: List<AssociatedMeasurement>) : ArrayList<AssociatedMeasurement>(list) {

    abstract operator fun get(type: MeasuredType): TypeSelector?

    inner class TypeSelector internal constructor(val type: MeasuredType): Serializable {

        fun getMeasuredAssociation(): AssociatedMeasurement? {
            val measurement = findFirstOfType()
            // Only the first association of the type is checked, so null is returned when it is
            // not measured, even if a later one is.
            return if (measurement != null && MeasureUtils.getMeasuredState(measurement) == MeasuredElementState.measured) {
                measurement
            } else {
                null
            }
        }

        /**
         * Null when no measured association exists or it has no params or measurement.
         */
        fun getMeasurement(): MTMeasurement? = getMeasuredAssociation()?.measuredElementParams?.measurement

        // TODO These checks should be preprocessed, not re-done on every usage
        fun findFirstOfType(): AssociatedMeasurement? =
                this@MeasuredElementList.find { it.measuredElement == type }
    }

}
