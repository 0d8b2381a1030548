/*
 * Opens the dialog that moves a canvas into another project and receives its confirmation.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

interface MoveDialogInteraction {

    fun openMoveDialog(entity: UIEntity, projectUUID: String?)

    fun moveConfirmed(entityUUID: String, sourceProjectUUID: String)

    fun dismissMoveDialog()
}
