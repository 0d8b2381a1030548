/*
 * Opens the rename dialog for an entity, validates the name as it is typed and receives the confirmed name.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

interface RenameDialogInteraction {

    fun openRenameDialog(entity: UIEntity)

    fun onRenameDialogDismiss()

    fun onRenameDialogConfirmation(entityName: String, uiEntity: UIEntity)

    fun onEntityNameChangeInDialog(entityName: String)
}
