/*
 * Wraps an Int flow as a Boolean flow. Each collect starts a fresh upstream collection that
 * reports through a GreaterThanZeroCollector.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Equivalent of `.map { it > 0 }`: an upstream flow of counts
 * transformed into boolean values.
 */
class GreaterThanZeroFlow(
    private val upstream: Flow<Int>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GreaterThanZeroCollector(collector))
    }
}
