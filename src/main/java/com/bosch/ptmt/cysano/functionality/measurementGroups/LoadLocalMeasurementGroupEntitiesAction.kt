/*
 * Builds the list entries for every measurement group stored locally. Each group's measurement
 * references become the entity's measurement id list. Each referenced measurement is also loaded
 * one at a time, and their modified dates are collapsed by DateUtils into the subtitle. Repository
 * failures never throw here; they only drop data.
 */
package com.bosch.ptmt.cysano.functionality.measurementGroups

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository
import com.bosch.ptmt.cysano.functionality.ResultSuspendAction
import com.bosch.ptmt.cysano.model.measurementGroup.MeasurementGroupModel
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIMeasurementGroupEntity
import com.github.michaelbull.result.get

import javax.inject.Inject

class LoadLocalMeasurementGroupEntitiesAction @Inject constructor(
    private val measurementGroupRepository: MeasurementGroupRepository,
    private val measurementRepository: MeasurementRepository
) : ResultSuspendAction<List<UIMeasurementGroupEntity>> {

    /**
     * If loading all groups fails, get() yields null and the result is an empty list rather than
     * an error.
     */
    override suspend fun invoke(): List<UIMeasurementGroupEntity> =
        measurementGroupRepository.getAllMeasurementGroups().get()
            ?.map { createEntityData(it) }
            ?: emptyList()

    private suspend fun createEntityData(measurementGroup: MeasurementGroupModel): UIMeasurementGroupEntity {
        // References are keyed by model type value. A group with no measurement key gets an empty
        // id list and a subtitle built from no dates.
        val measurementsIds =
            measurementGroup.references[MMModelType.MEASUREMENT.value] ?: emptyList()
        val baseEntityData = UIEntityData(
            uuid = measurementGroup.uuid,
            name = measurementGroup.name.orEmpty(),
            date = measurementGroup.modifiedDate
        )
        return UIMeasurementGroupEntity(
            data = baseEntityData,
            dateTimeRangeSubtitle = getMeasurementsDateTimeRangeSubtitle(measurementsIds),
            references = measurementsIds
        )
    }

    private suspend fun getMeasurementsDateTimeRangeSubtitle(measurementsIds: List<String>): String {
        val measurementsDates: MutableList<String> = mutableListOf()
        // Each id costs one sequential suspend call. An id that fails to load, or a measurement
        // without a modifiedDate, is skipped, so the subtitle may cover fewer measurements than
        // the entity lists.
        measurementsIds.forEach { measurementId ->
            val measurement = measurementRepository.getMeasurement(measurementId).get()
            measurement?.modifiedDate?.let { measurementsDates.add(it) }
        }
        // The raw date strings are passed in reference order, unsorted.
        return DateUtils.getRefinedOffsetDateTimeRange(measurementsDates).orEmpty()
    }
}
