package com.bosch.ptmt.cysano.statemachine

/**
 * A state of a state machine, identified by its name.
 */
class State(val name: String) {

    override fun equals(other: Any?) = other is State && other.name == name

    override fun hashCode() = name.hashCode()

    override fun toString() = name
}
