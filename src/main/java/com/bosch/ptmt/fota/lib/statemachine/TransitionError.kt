/*
 * Reasons a transition fails, returned inside Transition.Error rather than thrown by the state
 * machine.
 */
package com.bosch.ptmt.fota.lib.statemachine

public sealed class TransitionError() : Exception() {
    public class UnknownEvent: TransitionError()
    public class WrongEventType: TransitionError()
    public class WrongSourceState: TransitionError()
    public class TransitionDeclined: TransitionError()
}
