/*
 * Opens the sort dialog and receives the chosen option, named by its label resource.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface SortDialogInteraction {

    fun openSortDialog()

    fun dismissSortDialog()

    fun onSortOptionSelected(textRes: Int)
}
