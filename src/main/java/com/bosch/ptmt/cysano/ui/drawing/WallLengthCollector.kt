/*
 * Each entered wall length closes the input, records the measurement and marks the selected wall
 * tapped. Then it redraws the plan, resets the list padding and hides the bottom bar.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.utils.setPaddingDp
import kotlinx.coroutines.flow.FlowCollector

internal class WallLengthCollector(private val fragment: DrawingViewFragment) : FlowCollector<String> {
    override suspend fun emit(length: String) {
        fragment.dismissInputLayout()
        fragment.onAddMeasurement(length)
        fragment.selectedWallModel?.isWallTapped = true
        // The redraw comes after wallTapped is set, so the plan shows the updated flag.
        fragment.binding.planDrawView.invalidate()
        fragment.binding.containerInputMeasurementList.setPaddingDp(0, 0, 0, 16)
        fragment.viewModel.hideSketchBottomActionBar()
    }
}
