package com.bosch.ptmt.cysano.model.export

import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.google.gson.Gson
import java.io.File

/**
 * The settings of PDF and CAD exports: units, decimal places, fraction rounding, image quality and
 * which parts a report includes. Stored as JSON in ExportSettings/exportSettings.json, the file
 * ExportRepositoryImpl reads and writes; load and save give the older screens the same file.
 */
data class ExportModel(
    var measurementUnit: BaseUnit = BaseUnit.m,
    var areaUnit: BaseUnit = BaseUnit.m,
    var volumeUnit: BaseUnit = BaseUnit.m,
    var decimalPlaces: Int = 2,
    /**
     * The denominator fractional inches are rounded to; 0 stands for the default 16.
     */
    var rounding: Int = 0,
    /**
     * JPEG quality of exported photos: 20, 60 or 100.
     */
    var imageQuality: Int = 60,
    /**
     * CADSetting.value of the default CAD export.
     */
    var defaultCadOption: Int = 0,
    var isCoverIncluded: Boolean = true,
    var isProjectDetailsIncluded: Boolean = true,
    var isCompanyLogoIncluded: Boolean = false,
    var isNotesIncluded: Boolean = true,
    var isPhotosIncluded: Boolean = true,
    var isWallViewsIncluded: Boolean = true,
    var isOpeningsIncluded: Boolean = true,
    var isObjectsIncluded: Boolean = true,
    var isMeasurementListIncluded: Boolean = true,
    var isOnlySelfMeasured: Boolean = false
) {

    /**
     * Writes this model to the settings file; false when the folder is missing or writing fails.
     */
    fun save(): Boolean = runCatching {
        val folder = folder() ?: return false
        File(folder, FILE_NAME).writeText(Gson().toJson(this))
        true
    }.getOrDefault(false)

    companion object {
        private const val FOLDER_NAME = "ExportSettings"
        private const val FILE_NAME = "exportSettings.json"

        private fun folder(): File? = FileUtil.getProjectFolderWithContext(Measr.getContext(), FOLDER_NAME)

        /**
         * The stored model, or a default one when there is none or it can't be read.
         */
        @JvmStatic
        fun load(): ExportModel = runCatching {
            folder()?.let { File(it, FILE_NAME) }?.takeIf { it.exists() }?.let {
                Gson().fromJson(it.readText(), ExportModel::class.java)
            }
        }.getOrNull() ?: ExportModel()
    }
}
