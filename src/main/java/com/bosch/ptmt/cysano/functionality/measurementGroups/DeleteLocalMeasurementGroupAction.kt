/*
 * Deletes one locally stored measurement group by its uuid. The measurements the group referenced
 * stay stored; only the group's file is removed.
 */
package com.bosch.ptmt.cysano.functionality.measurementGroups

import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import javax.inject.Inject

class DeleteLocalMeasurementGroupAction @Inject constructor(
    private val measurementGroupRepository: MeasurementGroupRepository
) : SuspendAction<String, Unit> {

    override suspend fun invoke(input: String) {
        measurementGroupRepository.deleteMeasurementGroup(input)
    }
}
