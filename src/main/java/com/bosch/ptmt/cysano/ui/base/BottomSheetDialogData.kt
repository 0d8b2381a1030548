/*
 * What an entity's bottom sheet (or the toolbar's tooltip menu) shows: its kind, title, the entity
 * it acts on, its rows, and the optional upgrade and "do not show again" buttons under them.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType

data class BottomSheetDialogData(
    val type: BottomSheetType,
    var title: String = "",
    var entity: UIEntity? = null,
    var items: Set<BottomSheetItem> = setOf(),
    var shouldShowProBtn: Boolean = false,
    var shouldShowDoNotShowBtn: Boolean = false,
    @StringRes var cancelResId: Int = R.string.cancel,
    @StringRes val btnUpgradeToProRes: Int = R.string.button_upgradeToPRO,
    @StringRes val btnDoNotShowThisAgainRes: Int = R.string.do_not_show_again
) {
    val sheetType: BottomSheetType get() = type
}
