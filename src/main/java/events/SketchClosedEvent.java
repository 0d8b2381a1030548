/*
 * Fixed state-machine state, constructed with the name string "SketchClosedEvent".
 */
package events;

import app.statemachine.StateMachineState;

public final class SketchClosedEvent extends StateMachineState {
    public SketchClosedEvent(){
        super("SketchClosedEvent");
    }
}
