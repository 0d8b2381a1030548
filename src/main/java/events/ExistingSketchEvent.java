/*
 * Fixed state-machine state, constructed with the name string "ExistingSketchEvent".
 */
package events;

import app.statemachine.StateMachineState;

public final class ExistingSketchEvent extends StateMachineState {
    public ExistingSketchEvent(){
        super("ExistingSketchEvent");
    }
}
