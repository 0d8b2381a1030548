package app.statemachine;

import com.bosch.ptmt.cysano.event.statemachine.StateMachineTrigger;

/**
 * A named event of the sketch state machine; subclasses pass their registration name.
 */
public abstract class StateMachineState extends StateMachineTrigger {

    public StateMachineState(String name) {
        super(name);
    }
}
