/*
 * Declares loading an export settings model and saving it, reporting save failures as a result.
 */
package com.bosch.ptmt.cysano.data.repository.export

import com.bosch.ptmt.cysano.model.export.ExportModel
import com.github.michaelbull.result.Result

interface ExportRepository {
    fun getLocalExportModel(): ExportModel
    fun saveLocalExportModel(model: ExportModel): Result<Unit, Exception>
}
