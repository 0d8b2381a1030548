/*
 * Fixed state-machine state, constructed with the name string "SketchEmptyEvent".
 */
package events;

import app.statemachine.StateMachineState;

public final class SketchEmptyEvent extends StateMachineState {
    public SketchEmptyEvent(){
        super("SketchEmptyEvent");
    }
}
