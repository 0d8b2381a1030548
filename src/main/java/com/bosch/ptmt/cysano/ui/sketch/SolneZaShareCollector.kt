/*
 * Flow collector that shares the current photo markup as a JPEG export whenever an Int arrives.
 */
package com.bosch.ptmt.cysano.ui.sketch

import com.bosch.ptmt.cysano.jpeg.impl.JpegExport
import com.bosch.ptmt.cysano.utils.ThumbnailUtils

import kotlinx.coroutines.flow.FlowCollector

internal class SolneZaShareCollector(private val fragment: SketchFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The thumbnail is rebuilt on every emission, and the emitted Int goes unchanged to
        // shareFile as its second argument; nothing happens while no photo markup is loaded.
        fragment.viewModel.mmSolneZa?.let {
            JpegExport(fragment.requireActivity(), it, fragment.viewModel.interactionRepository).shareFile(ThumbnailUtils.createSolneZaThumbnail(it, fragment.requireActivity(), false), value)
        }
    }
}
