package types

import com.bosch.ptmt.cysano.statemachine.State

/**
 * Result of a state machine run: the mode it started in and the state it ended in.
 */
class MeasureModeState(val mode: State, val state: State)
