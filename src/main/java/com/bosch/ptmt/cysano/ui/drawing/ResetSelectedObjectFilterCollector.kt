/*
 * Forwards only true values to the wrapped collector; false values are dropped.
 */
package com.bosch.ptmt.cysano.ui.drawing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow collector that only propagates 'true' values to the downstream collector.
 */
internal class ResetSelectedObjectFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Boolean value makes this cast throw.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
