/*
 * Fixed state-machine state, also constructed with the name string "DrawingEvent".
 */
package events;

import app.statemachine.StateMachineState;

public final class DrawingEventSecond extends StateMachineState {

    public DrawingEventSecond(){
        super("DrawingEvent");
    }
}
