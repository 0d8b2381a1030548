/*
 * Adapts a Boolean flow to a downstream collector of T, forwarding each true value through an
 * unchecked cast.
 */
package com.bosch.ptmt.cysano.ui.drawing

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are true.
class InitObserversFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value as T)
        }
    }
}
