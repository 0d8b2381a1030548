package app.util

import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import java.io.Serializable
import java.time.LocalDate

/**
 * The private constructor means only classes nested here can extend this list.
 */
abstract class MeasuredElementList protected constructor(list: List<AssociatedMeasurement>) : ArrayList<AssociatedMeasurement>(list) {

    abstract operator fun get(type: MeasuredType): TypeSelector?

    /** The value of the first measurement of this type, whatever its state; null without one. */
    fun getRawValue(type: MeasuredType): Double? = get(type)?.value?.measuredElementParams?.measurement?.value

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

        /** The first entry of this type (findFirstOfType). */
        val value: AssociatedMeasurement?
            get() = findFirstOfType()

        /** The first entry of this type when it is measured (getMeasuredAssociation). */
        val measured: AssociatedMeasurement?
            get() = getMeasuredAssociation()

        val measuredMTMeasurement: MTMeasurement?
            get() = getMeasurement()

        /** The first entry of this type when it is proposed. */
        val proposed: AssociatedMeasurement?
            get() = value?.takeIf { MeasureUtils.getMeasuredState(it) == MeasuredElementState.proposed }

        /** Drops every entry of this type, whatever its state. */
        fun remove() {
            this@MeasuredElementList.removeIf { it.measuredElement == type }
        }

        fun removeProposed() {
            this@MeasuredElementList.removeIf { it.measuredElement == type && MeasureUtils.getMeasuredState(it) == MeasuredElementState.proposed }
        }

        fun removeMeasured() {
            this@MeasuredElementList.removeIf { it.measuredElement == type && MeasureUtils.getMeasuredState(it) == MeasuredElementState.measured }
        }

        /**
         * The entry of this type in the given state. Without one, a proposed entry holding a
         * zero-valued manual distance measurement is appended and returned.
         */
        fun requireMeasurement(measuredElementState: MeasuredElementState): AssociatedMeasurement {
            return this@MeasuredElementList.find { it.measuredElement == type && it.measuredElementParams.state == measuredElementState } ?: run {
                AssociatedMeasurement().apply {
                    measuredElement = type
                    measuredElementParams = MeasuredElementParams().apply {
                        measurement = MTMeasurement().apply {
                            createdDate = DateUtils.toLocalDateStringWithOffset(LocalDate.now())
                            modifiedDate = createdDate
                            deviceOperatorMode = MTDeviceOperatorMode.none
                            measurementMode = MTMeasurementMode.distance
                            measurementType = MTMeasurementType.manual
                            value = 0.000
                        }
                        state = MeasuredElementState.proposed
                    }
                }.also {
                    this@MeasuredElementList.add(it)
                }
            }
        }
    }

}
