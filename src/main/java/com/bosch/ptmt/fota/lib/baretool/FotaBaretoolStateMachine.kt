/*
 * Builds the bare-tool update state machine: it registers every FotaBaretoolState, starts in IDLE,
 * and defines one named event per step, so the update advances along a single linear chain. Events
 * are keyed by the FotaBaretoolEvents strings, and error and reset are accepted from every state,
 * leading to FOTA_BARETOOL_ERROR or back to IDLE at any point.
 */
package com.bosch.ptmt.fota.lib.baretool

import com.bosch.ptmt.fota.lib.statemachine.Event
import com.bosch.ptmt.fota.lib.statemachine.SMState
import com.bosch.ptmt.fota.lib.statemachine.StateMachine

/**
 * Starts in IDLE, the same state that reset leads to, so after a reset the current state matches
 * that of a new instance.
 */
class FotaBaretoolStateMachine : StateMachine<FotaBaretoolState>(initialState = SMState(FotaBaretoolState.IDLE)) {
    init {
        // Lists all eleven enum values; a new FotaBaretoolState needs an entry here and an event
        // leading to it.
        addStates(
            listOf<SMState<FotaBaretoolState>>(
                SMState<FotaBaretoolState>(FotaBaretoolState.IDLE),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_CONNECTING),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_CONNECTED),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_INITIALIZING),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_READY),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_SENT_START_COMMAND),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_ENABLE_IMAGE_CMD_SENT),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_TARGET_REBOOTING),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_COMPLETE),
                SMState<FotaBaretoolState>(FotaBaretoolState.FOTA_BARETOOL_ERROR)
            )
        )
        // Called after addStates, so every destination state that an event names is already
        // registered.
        defineTransitions()
    }

    /**
     * The normal path takes nine events in order: starting from IDLE, connecting, connected,
     * initialize, ready, sentStartCommand, imageTransferInProgress, imageCmdSent, reboot and
     * complete end in FOTA_COMPLETE. Each of these lists exactly one from-state, so skipping a
     * step, such as firing ready while still FOTA_TARGET_CONNECTED, matches no event. Error and
     * reset use FotaBaretoolState.entries, so they cover every state, including FOTA_COMPLETE, the
     * error state itself and any value added to the enum later.
     */
    private fun defineTransitions() {
        addEvents(listOf(
            Event(
                eventName = FotaBaretoolEvents.connecting,
                validFromStates = listOf(FotaBaretoolState.IDLE),
                destinationState = FotaBaretoolState.FOTA_TARGET_CONNECTING
            ),
            Event(
                eventName = FotaBaretoolEvents.connected,
                validFromStates = listOf(FotaBaretoolState.FOTA_TARGET_CONNECTING),
                destinationState = FotaBaretoolState.FOTA_TARGET_CONNECTED
            ),
            Event(
                eventName = FotaBaretoolEvents.initialize,
                validFromStates = listOf(FotaBaretoolState.FOTA_TARGET_CONNECTED),
                destinationState = FotaBaretoolState.FOTA_TARGET_INITIALIZING
            ),
            Event(
                eventName = FotaBaretoolEvents.ready,
                validFromStates = listOf(FotaBaretoolState.FOTA_TARGET_INITIALIZING),
                destinationState = FotaBaretoolState.FOTA_TARGET_READY
            ),
            Event(
                eventName = FotaBaretoolEvents.sentStartCommand,
                validFromStates = listOf(FotaBaretoolState.FOTA_TARGET_READY),
                destinationState = FotaBaretoolState.FOTA_TARGET_SENT_START_COMMAND
            ),
            Event(
                eventName = FotaBaretoolEvents.imageTransferInProgress,
                validFromStates = listOf(
                    FotaBaretoolState.FOTA_TARGET_SENT_START_COMMAND
                ),
                destinationState = FotaBaretoolState.FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS
            ),
            Event(
                eventName = FotaBaretoolEvents.imageCmdSent,
                validFromStates = listOf(
                    FotaBaretoolState.FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS
                ),
                destinationState = FotaBaretoolState.FOTA_TARGET_ENABLE_IMAGE_CMD_SENT
            ),
            Event(
                eventName = FotaBaretoolEvents.reboot,
                validFromStates = listOf(FotaBaretoolState.FOTA_TARGET_ENABLE_IMAGE_CMD_SENT),
                destinationState = FotaBaretoolState.FOTA_TARGET_REBOOTING
            ),
            Event(
                eventName = FotaBaretoolEvents.complete,
                validFromStates = listOf(FotaBaretoolState.FOTA_TARGET_REBOOTING),
                destinationState = FotaBaretoolState.FOTA_COMPLETE
            ),
            Event(
                eventName = FotaBaretoolEvents.error,
                validFromStates = FotaBaretoolState.entries,
                destinationState = FotaBaretoolState.FOTA_BARETOOL_ERROR
            ),
            Event(
                eventName = FotaBaretoolEvents.reset,
                validFromStates = FotaBaretoolState.entries,
                destinationState = FotaBaretoolState.IDLE
            )
        ))
    }
}
