/*
 * Builds the backend state machine on the generic StateMachine: it starts in IDLE, registers all
 * six FotaBackendState values and then declares the transitions between them. The normal path is
 * linear: availability leads from IDLE to FW_UPDATE_AVAILABILITY_CHECK, checkComplete leads to
 * FW_UPDATE_AVAILABILITY_CHECK_COMPLETE, download leads to FW_DOWNLOAD, and downloaded leads to
 * FW_DOWNLOAD_COMPLETE. The error and reset events list every state as a source,
 * FOTA_BACKEND_ERROR included. Reset is the only event whose target is IDLE, and from
 * FW_DOWNLOAD_COMPLETE only error or reset lead anywhere.
 */
package com.bosch.ptmt.fota.lib.backend

import com.bosch.ptmt.fota.lib.statemachine.Event
import com.bosch.ptmt.fota.lib.statemachine.SMState
import com.bosch.ptmt.fota.lib.statemachine.StateMachine

/**
 * FOTA backend state machine contains all events that FOTA backend need to execute.
 * Events:
 *  - [FotaBackendEvents.availability]: Raised when checking update availability of the firmware.
 *  - [FotaBackendEvents.checkComplete]: Triggered when the check for update availability is successfully completed.
 *  - [FotaBackendEvents.download]: Raised when initiating the download of the firmware.
 *  - [FotaBackendEvents.downloaded]: Triggered when the firmware download is successfully completed.
 *  - [FotaBackendEvents.error]: Raised when an error has occurred.
 *  - [FotaBackendEvents.reset]: Triggered to reset the state machine.
 */
class FotaBackendStateMachine : StateMachine<FotaBackendState>(SMState(FotaBackendState.IDLE)) {
    /**
     * Runs after the superclass constructor has received IDLE as the initial state, so the
     * registered states and transitions are fixed once construction finishes.
     */
    init {
        this.addStates(
            listOf(
                SMState(FotaBackendState.IDLE),
                SMState(FotaBackendState.FW_UPDATE_AVAILABILITY_CHECK),
                SMState(FotaBackendState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE),
                SMState(FotaBackendState.FW_DOWNLOAD),
                SMState(FotaBackendState.FW_DOWNLOAD_COMPLETE),
                SMState(FotaBackendState.FOTA_BACKEND_ERROR)
            )
        )
        // defineTransitions is private and called only here, so the set of transitions cannot
        // change after construction.
        defineTransitions()
    }

    private fun defineTransitions() {
        // Each Event moves from any state in sourceValues to destinationValue. For example, download is
        // declared only from FW_UPDATE_AVAILABILITY_CHECK_COMPLETE, so reaching FW_DOWNLOAD from
        // IDLE takes availability, then checkComplete, then download.
        this.addEvents(
            listOf(
                Event(
                    name = FotaBackendEvents.availability,
                    sourceValues = listOf(FotaBackendState.IDLE),
                    destinationValue = FotaBackendState.FW_UPDATE_AVAILABILITY_CHECK
                ),
                Event(
                    name = FotaBackendEvents.checkComplete,
                    sourceValues = listOf(FotaBackendState.FW_UPDATE_AVAILABILITY_CHECK),
                    destinationValue = FotaBackendState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE
                ),
                Event(
                    name = FotaBackendEvents.download,
                    sourceValues = listOf(FotaBackendState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE),
                    destinationValue = FotaBackendState.FW_DOWNLOAD
                ),
                Event(
                    name = FotaBackendEvents.downloaded,
                    sourceValues = listOf(FotaBackendState.FW_DOWNLOAD),
                    destinationValue = FotaBackendState.FW_DOWNLOAD_COMPLETE
                ),
                Event(
                    name = FotaBackendEvents.error,
                    sourceValues = FotaBackendState.entries,
                    destinationValue = FotaBackendState.FOTA_BACKEND_ERROR
                ),
                Event(
                    name = FotaBackendEvents.reset,
                    sourceValues = FotaBackendState.entries,
                    destinationValue = FotaBackendState.IDLE
                )
            )
        )
    }
}
