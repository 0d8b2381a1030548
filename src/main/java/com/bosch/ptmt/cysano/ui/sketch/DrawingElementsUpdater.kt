/*
 * Flow collector that ignores each emitted Unit and asks the sketch fragment to redraw its drawing
 * elements.
 */
package com.bosch.ptmt.cysano.ui.sketch

import kotlinx.coroutines.flow.FlowCollector

internal class DrawingElementsUpdater(private val fragment: SketchFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.updateDrawingElements()
    }
}
