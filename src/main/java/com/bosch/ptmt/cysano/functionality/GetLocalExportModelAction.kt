/*
 * Exposes reading the local export model as a callable action, so invoking an instance simply
 * forwards to the repository and returns its result unchanged.
 */
package com.bosch.ptmt.cysano.functionality

import com.bosch.ptmt.cysano.data.repository.export.ExportRepository
import com.bosch.ptmt.cysano.model.export.ExportModel
import javax.inject.Inject

/**
 * Helper class that wraps the logic of the request that fetches the local export model from the local data set.
 */
class GetLocalExportModelAction @Inject constructor(private val exportRepository: ExportRepository) : ResultAction<ExportModel> {
    override operator fun invoke() = exportRepository.getLocalExportModel()
}
