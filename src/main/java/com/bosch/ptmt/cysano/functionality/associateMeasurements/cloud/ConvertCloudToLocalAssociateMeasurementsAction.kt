/*
 * Converts cloud associated-measurement models into local ones, mapping each entry's element type,
 * state and nested measurement. Enum fields arrive as names and are resolved with valueOf, and
 * fixed defaults are used only when a field is null. Measurements are converted recursively, so
 * sub-measurements can nest to any depth.
 */
package com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudAssociatedMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudMeasurementModel
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceReference
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import javax.inject.Inject

/**
 * Helper class that wraps the logic of the conversion between a cloud models and a local models.
 */
class ConvertCloudToLocalAssociateMeasurementsAction @Inject constructor() :
    SuspendAction<List<CloudAssociatedMeasurementModel>?, List<AssociatedMeasurement>> {

    override suspend operator fun invoke(input: List<CloudAssociatedMeasurementModel>?): List<AssociatedMeasurement> {
        // A null list yields an empty list rather than null.
        return input?.map { cloudAssociatedMeasurement ->
            val associatedMeasurement = AssociatedMeasurement()

            // Null maps to unknown; a non-null name that matches no constant makes valueOf throw
            // IllegalArgumentException, and the whole conversion fails.
            associatedMeasurement.measuredElement = cloudAssociatedMeasurement.measuredElement?.let { MeasuredType.valueOf(it) }
                ?: MeasuredType.unknown

            associatedMeasurement.measuredElementParams = MeasuredElementParams().apply {
                state = cloudAssociatedMeasurement.measuredElementParams?.state?.let { MeasuredElementState.valueOf(it) }
                    ?: MeasuredElementState.measured
                // Stays null when the cloud params or their measurement are missing.
                measurement = cloudAssociatedMeasurement.measuredElementParams?.measurement?.let { toLocalMeasurement(it) }
            }

            associatedMeasurement
        }.orEmpty()
    }

    fun toLocalMeasurement(cloudMeasurement: CloudMeasurementModel): MTMeasurement =
        MTMeasurement().apply {
            // A missing uuid becomes an empty string.
            uuid = cloudMeasurement.uuid.orEmpty()
            unit = parseUnitOrDefault(cloudMeasurement.unit)
            measurementType = cloudMeasurement.measurementType?.let { MTMeasurementType.valueOf(it) } ?: MTMeasurementType.manual
            deviceReference = cloudMeasurement.deviceReference?.let { MTDeviceReference.valueOf(it) } ?: MTDeviceReference.front
            deviceOperatorMode = cloudMeasurement.deviceOperatorMode?.let { MTDeviceOperatorMode.valueOf(it) } ?: MTDeviceOperatorMode.none
            value = cloudMeasurement.value
            // Entries lacking a type or a measurement are dropped, which guarantees the !! below
            // is non-null; when two entries share a type, associateBy keeps the last one.
            subMeasurements =
                cloudMeasurement.subMeasurements.orEmpty()
                    .filter { it.type != null && it.measurement != null }
                    .associateBy(
                        { cloudSubtype -> cloudSubtype.type },
                        { cloudSubtype -> toLocalMeasurement(cloudSubtype.measurement!!) }
                    )
        }

    private fun parseUnitOrDefault(value: String?): MTBaseUnit {
        // runCatching makes unit the one enum field that tolerates unrecognised names: both null
        // and an unknown name yield meters.
        return runCatching {
            value?.let {
                MTBaseUnit.valueOf(it)
            } ?: MTBaseUnit.meters
        }.getOrDefault(MTBaseUnit.meters)
    }
}
