package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.ConflictResolutionDialogData
import kotlinx.coroutines.flow.StateFlow

/**
 * The state ComposeConflictResolutionDialog reads from a view model other than the home one:
 * whether the dialog shows and the data it shows.
 */
interface ConflictDialogState {
    val shouldShowConflictDialog: StateFlow<Boolean>
    val conflictDialogData: StateFlow<ConflictResolutionDialogData?>
}
