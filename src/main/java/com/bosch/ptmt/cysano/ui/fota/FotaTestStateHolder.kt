/*
 * Carries a one-shot test setup into FirmwareUpdateActivity's next launch: either a fixed UI state
 * with progress, or a request to simulate the whole flow.
 */
package com.bosch.ptmt.cysano.ui.fota

object FotaTestStateHolder {
    private var testState: FirmwareUiState? = null
    private var testProgress: Float = 0f
    private var shouldSimulateFlow: Boolean = false
    
    fun setState(state: FirmwareUiState, progress: Float = 0f) {
        // Setting a state clears the simulate flag, so a fixed state and simulation never stand
        // together.
        testState = state
        testProgress = progress
        shouldSimulateFlow = false
    }
    
    fun setSimulateFlow(simulate: Boolean) {
        shouldSimulateFlow = simulate
        testState = null
        testProgress = 0f
    }
    
    fun consumeTestState(): Triple<FirmwareUiState?, Float, Boolean> {
        val state = testState
        val progress = testProgress
        val simulate = shouldSimulateFlow
        
        // Clear state after consuming
        testState = null
        testProgress = 0f
        shouldSimulateFlow = false
        
        return Triple(state, progress, simulate)
    }
    
    /**
     * True for either kind of pending setup; a progress value on its own never counts.
     */
    fun hasTestState(): Boolean = testState != null || shouldSimulateFlow
}
