/*
 * Builds the state machine that drives a FOTA run over FotaUpdateState, with FotaUpdateEvents
 * strings as the transition ids. The constructor registers every state first and then the events,
 * each naming the states it may leave from and the state it enters. The main path runs in a line
 * from IDLE through pre-check, availability check, download, update and validation to
 * FOTA_UPDATE_COMPLETE. The error and reset events are the only transitions out of FOTA_ERROR and
 * FOTA_UPDATE_COMPLETE.
 */
package com.bosch.ptmt.fota.lib

import com.bosch.ptmt.fota.lib.statemachine.Event
import com.bosch.ptmt.fota.lib.statemachine.SMState
import com.bosch.ptmt.fota.lib.statemachine.StateMachine

/**
 * The IDLE state passed to the superclass constructor is the starting state.
 */
class FotaUpdateStateMachine : StateMachine<FotaUpdateState>(SMState(FotaUpdateState.IDLE)) {

    init {
        // One SMState is registered for each enum value, so every event below refers to a
        // registered state.
        addStates(
            listOf(
                SMState(FotaUpdateState.IDLE),
                SMState(FotaUpdateState.FW_UPDATE_PRE_CHECK),
                SMState(FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK),
                SMState(FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE),
                SMState(FotaUpdateState.FW_DOWNLOAD),
                SMState(FotaUpdateState.FW_DOWNLOAD_COMPLETE),
                SMState(FotaUpdateState.FOTA_UPDATE),
                SMState(FotaUpdateState.FOTA_UPDATE_VALIDATION),
                SMState(FotaUpdateState.FOTA_UPDATE_COMPLETE),
                SMState(FotaUpdateState.FOTA_ERROR)
            )
        )
        // This runs after addStates, so every state named by the events is already present when
        // they are added.
        defineTransitions()
    }

    private fun defineTransitions() {
        // As an example, the happy path from IDLE fires preCheck, availability, checkComplete,
        // download, downloaded, update, updateValidation and updateComplete in that order.
        // Skipping a step, such as firing update while in FW_DOWNLOAD, matches no source list. The
        // error and reset events list all values as sources, including their own targets, so they
        // can fire from anywhere.
        addEvents(
            listOf(
                Event(
                    name = FotaUpdateEvents.preCheck,
                    sourceValues = listOf(FotaUpdateState.IDLE),
                    destinationValue = FotaUpdateState.FW_UPDATE_PRE_CHECK
                ),
                Event(
                    name = FotaUpdateEvents.availability,
                    sourceValues = listOf(FotaUpdateState.FW_UPDATE_PRE_CHECK),
                    destinationValue = FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK
                ),
                Event(
                    name = FotaUpdateEvents.checkComplete,
                    sourceValues = listOf(FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK),
                    destinationValue = FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE
                ),
                Event(
                    name = FotaUpdateEvents.download,
                    sourceValues = listOf(FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE),
                    destinationValue = FotaUpdateState.FW_DOWNLOAD
                ),
                Event(
                    name = FotaUpdateEvents.downloaded,
                    sourceValues = listOf(FotaUpdateState.FW_DOWNLOAD),
                    destinationValue = FotaUpdateState.FW_DOWNLOAD_COMPLETE
                ),
                Event(
                    name = FotaUpdateEvents.update,
                    sourceValues = listOf(FotaUpdateState.FW_DOWNLOAD_COMPLETE, FotaUpdateState.IDLE),
                    destinationValue = FotaUpdateState.FOTA_UPDATE
                ),
                Event(
                    name = FotaUpdateEvents.updateValidation,
                    sourceValues = listOf(FotaUpdateState.FOTA_UPDATE),
                    destinationValue = FotaUpdateState.FOTA_UPDATE_VALIDATION
                ),
                Event(
                    name = FotaUpdateEvents.updateComplete,
                    sourceValues = listOf(FotaUpdateState.FOTA_UPDATE_VALIDATION),
                    destinationValue = FotaUpdateState.FOTA_UPDATE_COMPLETE
                ),
                Event(
                    name = FotaUpdateEvents.error,
                    sourceValues = FotaUpdateState.values().toList(),
                    destinationValue = FotaUpdateState.FOTA_ERROR
                ),
                Event(
                    name = FotaUpdateEvents.reset,
                    sourceValues = FotaUpdateState.values().toList(),
                    destinationValue = FotaUpdateState.IDLE
                )
            )
        )
    }
}
