package com.bosch.ptmt.cysano.event.statemachine.sketch

import com.bosch.ptmt.cysano.statemachine.EventHandler
import com.bosch.ptmt.cysano.statemachine.Transition
import com.bosch.ptmt.cysano.utils.Logger

/**
 * Handles the switch between sketch modes: it logs which event moved the sketch from one mode to the
 * other.
 */
class SketchModeSelected : EventHandler {
    override fun onEvent(event: Any, transition: Transition) {
        Logger.d("SketchModeSelected", "$event: ${transition.sourceState} -> ${transition.targetState}")
    }
}
