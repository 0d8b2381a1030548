/*
 * Flow collector that, on each signal, renders a thumbnail of the current photo markup and opens
 * the image quality dialog with it.
 */
package com.bosch.ptmt.cysano.ui.sketch

import com.bosch.ptmt.cysano.utils.ThumbnailUtils

import kotlinx.coroutines.flow.FlowCollector

internal class SolneZaThumbnailQualityCollector(private val fragment: SketchFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Emissions arriving while no photo markup is loaded do nothing.
        fragment.viewModel.mmSolneZa?.let {
            val bitmap = ThumbnailUtils.createSolneZaThumbnail(it, fragment.requireActivity(), false)
            fragment.viewModel.openImageQualityDialog(bitmap!!)
        }
    }
}
