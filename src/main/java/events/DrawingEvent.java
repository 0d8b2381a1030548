/*
 * Fixed state-machine state, constructed with the name string "DrawingEvent".
 */
package events;

import app.statemachine.StateMachineState;

public final class DrawingEvent extends StateMachineState {

    public DrawingEvent(){
        super("DrawingEvent");
    }
}
