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
                    id = FotaUpdateEvents.preCheck,
                    sourceStates = listOf(FotaUpdateState.IDLE),
                    targetState = FotaUpdateState.FW_UPDATE_PRE_CHECK
                ),
                Event(
                    id = FotaUpdateEvents.availability,
                    sourceStates = listOf(FotaUpdateState.FW_UPDATE_PRE_CHECK),
                    targetState = FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK
                ),
                Event(
                    id = FotaUpdateEvents.checkComplete,
                    sourceStates = listOf(FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK),
                    targetState = FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE
                ),
                Event(
                    id = FotaUpdateEvents.download,
                    sourceStates = listOf(FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE),
                    targetState = FotaUpdateState.FW_DOWNLOAD
                ),
                Event(
                    id = FotaUpdateEvents.downloaded,
                    sourceStates = listOf(FotaUpdateState.FW_DOWNLOAD),
                    targetState = FotaUpdateState.FW_DOWNLOAD_COMPLETE
                ),
                Event(
                    id = FotaUpdateEvents.update,
                    sourceStates = listOf(FotaUpdateState.FW_DOWNLOAD_COMPLETE, FotaUpdateState.IDLE),
                    targetState = FotaUpdateState.FOTA_UPDATE
                ),
                Event(
                    id = FotaUpdateEvents.updateValidation,
                    sourceStates = listOf(FotaUpdateState.FOTA_UPDATE),
                    targetState = FotaUpdateState.FOTA_UPDATE_VALIDATION
                ),
                Event(
                    id = FotaUpdateEvents.updateComplete,
                    sourceStates = listOf(FotaUpdateState.FOTA_UPDATE_VALIDATION),
                    targetState = FotaUpdateState.FOTA_UPDATE_COMPLETE
                ),
                Event(
                    id = FotaUpdateEvents.error,
                    sourceStates = FotaUpdateState.values().toList(),
                    targetState = FotaUpdateState.FOTA_ERROR
                ),
                Event(
                    id = FotaUpdateEvents.reset,
                    sourceStates = FotaUpdateState.values().toList(),
                    targetState = FotaUpdateState.IDLE
                )
            )
        )
    }
}
