/*
 * Holds the trash screen state, with each part defaulting to a fresh instance.
 */
package com.bosch.ptmt.cysano.ui.trash

import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType

class TrashUiItem(
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    val bottomSheetDialogData: BottomSheetDialogData = BottomSheetDialogData(type = BottomSheetType.TRASH_BIN),
    val trashProDialogData: TrashProDialogData = TrashProDialogData()
) : BaseUiItem()
