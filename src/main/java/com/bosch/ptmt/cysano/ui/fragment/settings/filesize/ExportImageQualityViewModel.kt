package com.bosch.ptmt.cysano.ui.fragment.settings.filesize

import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ExportImageQualityViewModel : BaseViewModel() {
    /**
     * Starts at 100, and collectors of the flow receive that value until something assigns a new
     * one.
     */
    val imageQuality = MutableStateFlow(100)
}
