/*
 * Defers a callback on the view model's coroutine scope.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs the action in a new coroutine after the given delay, without suspending the caller.
internal fun WallViewModel.executeWithDelay(delayMillis: Long, action: () -> Unit) {
    // Clearing the view model cancels this job, so a still-pending action never runs.
    viewModelScope.launch {
        delay(delayMillis)
        action()
    }
}
