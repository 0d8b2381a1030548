/*
 * Copies each boolean emission into a Compose state, so readers of showLeftArrow recompose
 * whenever the left arrow's visibility changes.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the left arrow visibility boolean and writes it
 * to the mutable Compose state.
 */
private class LeftArrowVisibilityCollector(
    private val showLeftArrow: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        showLeftArrow.value = value
    }
}
