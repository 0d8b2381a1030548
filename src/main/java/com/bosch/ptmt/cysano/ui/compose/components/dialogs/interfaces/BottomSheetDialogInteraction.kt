/*
 * Opens and closes an entity's bottom sheet and receives taps on its items; an item is named by its label resource.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.base.UIEntity

interface BottomSheetDialogInteraction {

    fun openBottomSheetDialog(entity: UIEntity, sheetType: BottomSheetType)

    fun dismissBottomSheetDialog(sheetType: BottomSheetType?)

    fun onBottomSheetItemClicked(listItemPosition: Int, sheetType: BottomSheetType, clickedEntity: UIEntity?)
}
