/*
 * Passes only true values on to the wrapped collector and silently drops false ones.
 */
package com.bosch.ptmt.cysano.ui.drawing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow collector that only propagates 'true' values to the downstream collector.
 */
internal class BracketInfoDialogFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Boolean, or this cast throws.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
