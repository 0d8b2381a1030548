/*
 * Adds three MTMeasurement helpers that differ in how deeply they copy. copy builds a new instance
 * from the receiver's fields, lets named arguments override any of them, and shares the
 * subMeasurements map. duplicate clones the whole tree recursively and gives it fresh timestamps.
 * toCloudMeasurement maps a measurement and its sub-measurements, recursively, into the cloud
 * model, and fills in default unit and type text when they are absent.
 */
package com.bosch.ptmt.cysano.model.measurement

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.measurement.CloudSubMeasurementModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.model.measurement.duplicate as duplicateInMemory
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceReference
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType

/**
 * This extension function is used to update any element of measurement data model
 * @param [name] use to update name property of measurement data model
 * @param [value] use to update value property of measurement data model
 * @param [unit] use to update unit property of measurement data model
 * @param [measurementType] use to update measurementType property of measurement data model
 * @param [measurementMode] use to update measurementMode property of measurement data model
 * @param [subMeasurements] use to update subMeasurements property of measurement data model
 * @param [deviceReference] use to update deviceReference property of measurement data model
 * @param [deviceOperatorMode] use to update deviceOperatorMode property of measurement data model
 * @param [uuid] use to update uuid property of measurement data model
 * @param [modelType] use to update modelType property of measurement data model
 * @param [createdDate] use to update createdDate property of measurement data model
 * @param [modifiedDate] use to update modifiedDate property of measurement data model
 * @param [measurementName] use to update measurementName property of measurement data model
 * @param [connectedBTDeviceName] use to update connectedBTDeviceName property of measurement data model
 * @return [MTMeasurement] it returns updated measurement data model
 */
fun MTMeasurement.copy(
    name: String? = this.name,
    value: Double? = this.value,
    unit: MTBaseUnit? = this.unit,
    measurementType: MTMeasurementType? = this.measurementType,
    measurementMode: MTMeasurementMode? = this.measurementMode,
    subMeasurements: Map<String, MTMeasurement>? =
        this.subMeasurements,
    deviceReference: MTDeviceReference? = this.deviceReference,
    deviceOperatorMode: MTDeviceOperatorMode? = this.deviceOperatorMode,
    uuid: String? = this.uuid,
    modelType: String? = this.modelType,
    createdDate: String? = this.createdDate,
    modifiedDate: String? = this.modifiedDate,
    measurementName: String? = this.measurementName,
    connectedBTDeviceName: String = this.connectedBTDeviceName
): MTMeasurement {
    // Every property is assigned from a parameter, so an omitted argument keeps the receiver's
    // value; the subMeasurements map is the same reference, not a clone, so editing it through one
    // measurement changes the other.
    val copyMeasurement = MTMeasurement()
    copyMeasurement.name = name
    copyMeasurement.value = value
    copyMeasurement.unit = unit
    copyMeasurement.measurementType = measurementType
    copyMeasurement.measurementMode = measurementMode
    copyMeasurement.subMeasurements = subMeasurements
    copyMeasurement.deviceReference = deviceReference
    copyMeasurement.deviceOperatorMode = deviceOperatorMode
    copyMeasurement.uuid = uuid
    copyMeasurement.modelType = modelType
    copyMeasurement.createdDate = createdDate
    copyMeasurement.modifiedDate = modifiedDate
    copyMeasurement.measurementName = measurementName
    copyMeasurement.connectedBTDeviceName = connectedBTDeviceName
    return copyMeasurement
}

/**
 * This function is used to create a duplicate copy of the source measurement.
 */
fun MTMeasurement.duplicate(): MTMeasurement {
    // uuid is never assigned here, so the duplicate keeps whatever identifier a fresh
    // MTMeasurement holds instead of the source's.
    val copy = MTMeasurement()
    // Both dates take the current time, which marks the duplicate as newly created rather than
    // carrying over the source's dates.
    copy.createdDate = DateUtils.currentDateTime
    copy.modifiedDate = DateUtils.currentDateTime
    copy.name = this.name
    copy.value = this.value
    copy.unit = this.unit
    copy.measurementType = this.measurementType
    copy.measurementMode = this.measurementMode
    copy.deviceReference = this.deviceReference
    copy.deviceOperatorMode = this.deviceOperatorMode
    copy.measurementName = this.measurementName
    copy.connectedBTDeviceName = this.connectedBTDeviceName
    // Each sub-measurement is cloned by calling duplicate on it, so the whole tree is deep-copied
    // under the same keys; a null map leaves the copy's map unset, and a null entry value makes
    // the !! throw.
    this.subMeasurements?.let { subs ->
        val newSubs = hashMapOf<String, MTMeasurement>().apply {
            subs.forEach { (key, value) -> put(key, value!!.duplicateInMemory()) }
        }
        copy.subMeasurements = newSubs
    }
    copy.modelType = this.modelType
    return copy
}

fun MTMeasurement.toCloudMeasurement(): CloudMeasurementModel? {
    // The unit's enum name is sent as the cloud model's value text; when unit is null or its name
    // is empty, the base unit name from LocalSettings is used instead.
    val unitText = if (this.unit != null && this.unit.name.isNotEmpty()) this.unit.name else LocalSettings.getInstance().baseUnit.name
    // A missing measurement type is sent as the literal text manual.
    val modeText = if (this.measurementType != null && this.measurementType.name.isNotEmpty()) this.measurementType.name else "manual"

    // Fields are renamed on the way out: uuid becomes identifier, name becomes category, and the
    // numeric value goes to doubleValue.
    val source = this
    return CloudMeasurementModel(source.uuid, source.name).apply {
        unit = unitText
        value = source.value
        measurementType = modeText
        deviceReference = source.deviceReference?.name
        deviceOperatorMode = source.deviceOperatorMode?.name
        subMeasurements = source.subMeasurements?.entries?.mapNotNull { subMap ->
            // Entries without a key or measurement are skipped
            if (subMap.key != null && subMap.value != null) {
                // Each sub-entry is converted by calling this function again, and any exception
                // while building one entry drops only that entry instead of failing the whole
                // conversion.
                runCatching {
                    CloudSubMeasurementModel().apply {
                        this.type = subMap.key
                        this.measurement = subMap.value.toCloudMeasurement()
                    }
                }.getOrNull()
            } else {
                null
            }
        } ?: emptyList()
    }
}
