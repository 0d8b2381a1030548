/*
 * Contract for a merge conflict dialog: option changes are reported as they happen, then the final
 * result is signalled without arguments.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.enums.MergeConflictResolution

interface ConflictResolutionDialogInteraction {

    fun onConflictResolutionResult()

    fun onConflictOptionChanged(resolution: MergeConflictResolution)
}
