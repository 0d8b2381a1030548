/*
 * Errors for events whose source or destination values are unregistered.
 */
package com.bosch.ptmt.fota.lib.statemachine

open class EventError : Exception() {
    class NoSourceValue : EventError()
    class NoDestinationValue : EventError()
}
