package com.bosch.ptmt.cysano.event.statemachine;

/**
 * An event fired at a state machine. Transitions match it by its class; the name tells it apart in
 * logs.
 */
public abstract class StateMachineTrigger {
    public final String name;

    protected StateMachineTrigger(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
