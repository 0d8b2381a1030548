/*
 * Closes the create dialog (ComposeCreateDialog); what it creates goes to the Create*Interaction of each item.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface CreateDialogInteraction {

    fun dismissCreateDialog()
}
