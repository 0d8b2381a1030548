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
                name = FotaBaretoolEvents.connecting,
                sourceValues = listOf(FotaBaretoolState.IDLE),
                destinationValue = FotaBaretoolState.FOTA_TARGET_CONNECTING
            ),
            Event(
                name = FotaBaretoolEvents.connected,
                sourceValues = listOf(FotaBaretoolState.FOTA_TARGET_CONNECTING),
                destinationValue = FotaBaretoolState.FOTA_TARGET_CONNECTED
            ),
            Event(
                name = FotaBaretoolEvents.initialize,
                sourceValues = listOf(FotaBaretoolState.FOTA_TARGET_CONNECTED),
                destinationValue = FotaBaretoolState.FOTA_TARGET_INITIALIZING
            ),
            Event(
                name = FotaBaretoolEvents.ready,
                sourceValues = listOf(FotaBaretoolState.FOTA_TARGET_INITIALIZING),
                destinationValue = FotaBaretoolState.FOTA_TARGET_READY
            ),
            Event(
                name = FotaBaretoolEvents.sentStartCommand,
                sourceValues = listOf(FotaBaretoolState.FOTA_TARGET_READY),
                destinationValue = FotaBaretoolState.FOTA_TARGET_SENT_START_COMMAND
            ),
            Event(
                name = FotaBaretoolEvents.imageTransferInProgress,
                sourceValues = listOf(
                    FotaBaretoolState.FOTA_TARGET_SENT_START_COMMAND
                ),
                destinationValue = FotaBaretoolState.FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS
            ),
            Event(
                name = FotaBaretoolEvents.imageCmdSent,
                sourceValues = listOf(
                    FotaBaretoolState.FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS
                ),
                destinationValue = FotaBaretoolState.FOTA_TARGET_ENABLE_IMAGE_CMD_SENT
            ),
            Event(
                name = FotaBaretoolEvents.reboot,
                sourceValues = listOf(FotaBaretoolState.FOTA_TARGET_ENABLE_IMAGE_CMD_SENT),
                destinationValue = FotaBaretoolState.FOTA_TARGET_REBOOTING
            ),
            Event(
                name = FotaBaretoolEvents.complete,
                sourceValues = listOf(FotaBaretoolState.FOTA_TARGET_REBOOTING),
                destinationValue = FotaBaretoolState.FOTA_COMPLETE
            ),
            Event(
                name = FotaBaretoolEvents.error,
                sourceValues = FotaBaretoolState.entries,
                destinationValue = FotaBaretoolState.FOTA_BARETOOL_ERROR
            ),
            Event(
                name = FotaBaretoolEvents.reset,
                sourceValues = FotaBaretoolState.entries,
                destinationValue = FotaBaretoolState.IDLE
            )
        ))
    }
}
