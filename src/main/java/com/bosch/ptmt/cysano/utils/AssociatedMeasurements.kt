/*
 * Wraps a list of associated measurements and gives access by type through get, which returns an
 * accessor bound to one MeasuredType. Every accessor reads and edits the enclosing list directly.
 * Removals and the entry added by requireMeasurement are therefore seen by all other accessors and
 * by the list itself.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

import java.io.Serializable
import java.time.LocalDate

abstract class AssociatedMeasurements private constructor(items: List<AssociatedMeasurement>) : ArrayList<AssociatedMeasurement>(items) {

    abstract operator fun get(type: MeasuredType): MeasurementAccessor

    inner class MeasurementAccessor(private val type: MeasuredType) : Serializable {

        /**
         * find returns the first entry of this type, so when a type appears more than once, only
         * that first entry is read here and by proposed and measured.
         */
        val value: AssociatedMeasurement?
            get() = find { it.measuredElement == type }

        val measuredMTMeasurement: MTMeasurement?
            get() = this.measured?.measuredElementParams?.measurement

        fun remove() {
            // Drops every entry of this type, whatever its state.
            removeIf { it.measuredElement == type }
        }

        fun removeProposed() {
            removeIf { it.isProposed() && it.measuredElement == type }
        }

        fun removeMeasured() {
            removeIf { it.isMeasured() && it.measuredElement == type }
        }

        /**
         * Null when the first entry of this type is in another state, even if a later entry of the
         * same type is proposed.
         */
        val proposed: AssociatedMeasurement?
            get() = this.value?.takeIf { it.isProposed() }

        val measured: AssociatedMeasurement?
            get() = this.value?.takeIf { it.isMeasured() }

        fun requireMeasurement(measuredElementState: MeasuredElementState): AssociatedMeasurement {
            // Reuses an entry that matches both type and state. Otherwise it appends a new
            // entry in the requested state holding a zero-valued manual distance measurement, so a
            // second call that asks for the same state returns that same entry instead of adding another.
            return find { it.measuredElement == type && it.measuredElementParams.state == measuredElementState } ?: run {
                AssociatedMeasurement().apply {
                    measuredElement = type
                    measuredElementParams = MeasuredElementParams().apply {
                        measurement = MTMeasurement().apply {
                            createdDate = DateUtils.toLocalDateStringWithOffset(LocalDate.now())
                            // modifiedDate copies createdDate, so both start as today's date.
                            modifiedDate = createdDate
                            deviceOperatorMode = MTDeviceOperatorMode.none
                            measurementMode = MTMeasurementMode.distance
                            measurementType = MTMeasurementType.manual
                            value = 0.000
                        }
                        state = measuredElementState
                    }
                }.also {
                    this@AssociatedMeasurements.add(it)
                }
            }
        }
    }
}
