package com.bosch.ptmt.cysano.ui.fragment.settings.filesize

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.model.export.ExportModel
import kotlinx.coroutines.flow.MutableStateFlow

class ExportImageQualityViewModel : BaseViewModel() {
    /**
     * Starts at 100, and collectors of the flow receive that value until something assigns a new
     * one.
     */
    val imageQuality = MutableStateFlow(100)

    /** Called by the quality options of fragment_export_image_quality. */
    fun setImageQuality(quality: Int) {
        imageQuality.value = quality
        // The settings' quality row and the export read the quality from the stored export settings.
        exportRepository.saveLocalExportModel(exportModel.also { it.imageQuality = quality })
    }

    /** The stored export settings, whose image quality the screen checks. */
    val exportModel: ExportModel get() = exportRepository.getLocalExportModel()
}
