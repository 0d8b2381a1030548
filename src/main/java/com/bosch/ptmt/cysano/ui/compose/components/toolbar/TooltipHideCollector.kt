/*
 * Collects a Unit flow to hide a tooltip: each emission sets the shared showTooltip state to
 * false.
 */
package com.bosch.ptmt.cysano.ui.compose.components.toolbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class TooltipHideCollector<T>(
    private val showTooltip: MutableState<Boolean>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        showTooltip.value = false
    }
}
