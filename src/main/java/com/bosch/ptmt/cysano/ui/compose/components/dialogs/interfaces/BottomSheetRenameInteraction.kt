/*
 * Contract for opening, dismissing and renaming a UIEntity through a bottom sheet.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

interface BottomSheetRenameInteraction {

    fun openBottomSheetRename(entity: UIEntity)

    fun dismissBottomSheetRename()

    /**
     * Receives the edited name together with the entity it applies to.
     */
    fun onBottomSheetEntityNameChange(entityName: String, uiEntity: UIEntity?)
}
