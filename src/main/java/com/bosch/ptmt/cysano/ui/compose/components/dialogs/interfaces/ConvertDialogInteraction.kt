/*
 * Opens the dialog that converts a cloud (read-only) project or canvas into a local one, and receives its answer.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

interface ConvertDialogInteraction {

    fun openConvertDialog(isProject: Boolean, entity: UIEntity)

    fun dismissConvertDialog()

    fun convertCloudToLocalEntity(entity: UIEntity)
}
