/*
 * Maps each count to whether it is positive and forwards the result; zero or negative counts emit
 * false.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts count emissions into boolean values (true if count > 0)
 * and passes them downstream.
 */
class GreaterThanZeroCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(value > 0)
    }
}
