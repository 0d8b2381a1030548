/*
 * Saving a group, looking one up and listing all of them report failures as Err values instead of
 * throwing. The other calls return plain values or nothing.
 */
package com.bosch.ptmt.cysano.data.repository.measurementGroup

import com.bosch.ptmt.cysano.model.measurementGroup.MeasurementGroupModel
import com.github.michaelbull.result.Result
import java.io.File

interface MeasurementGroupRepository {
    fun saveMeasurementGroup(model: MeasurementGroupModel): Result<MeasurementGroupModel, Exception>

    fun getFolder(): File?

    fun getFilesFromFolder(): Array<File>

    /**
     * Ok(null) and Err are separate outcomes, because the model type is nullable inside the
     * Result.
     */
    fun getMeasurementGroup(measurementGroupUUID: String): Result<MeasurementGroupModel?, Exception>

    fun getAllMeasurementGroups(): Result<List<MeasurementGroupModel>, Exception>

    fun deleteMeasurementGroup(measurementGroupUUID: String)

    fun getLatestMeasurementGroup(): MeasurementGroupModel

    fun addMeasurementToMeasurementGroup(measurementUUID: String)

    /**
     * The list of names already in use may be null.
     */
    fun getUniqueGroupName(name: String, existingNames: List<String>?): String
}
