/*
 * Reacts to each sheet value a flow emits. It reads the callbacks and drawer data through State
 * holders, so every emission uses their latest values. Settling at PartiallyExpanded or Hidden
 * reports a visible height of 0; other values are ignored.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup.compose

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State

import com.bosch.ptmt.cysano.ui.measurementReadout.MeasurementReadOutDrawerData

import kotlinx.coroutines.flow.FlowCollector

private class SheetStateEffectCollector(
    private val currentOnVisibleHeightChanged: State<(Int) -> Unit>,
    private val currentDrawerData: State<MeasurementReadOutDrawerData?>,
    private val currentOnDismiss: State<() -> Unit>
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        when (value) {
            SheetValue.PartiallyExpanded -> {
                currentOnVisibleHeightChanged.value(0)

                // The collector dismisses only when drawer data is present, so collapsing an empty
                // sheet never calls onDismiss; Hidden never dismisses.
                if (currentDrawerData.value != null) {
                    currentOnDismiss.value()
                }
            }

            SheetValue.Hidden -> {
                currentOnVisibleHeightChanged.value(0)
            }

            else -> Unit
        }
    }
}
