package com.bosch.ptmt.cysano.ui.trash

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * Content of the trash screen's pro upsell sheet: a title with a dismiss label, the text telling
 * after how many days pro users' deleted items are erased, an optional animation (0 for none) and
 * the upgrade and don't-show-again buttons.
 */
data class TrashProDialogData(
    @StringRes val titleRes: Int = R.string.trash_label,
    @StringRes val dismissRes: Int = R.string.dismiss,
    @StringRes val descriptionRes: Int = R.string.deletedItems_erasedAfterXDays,
    val deletedAfterProDays: Int = 30,
    @DrawableRes val imageRes: Int = 0,
    @StringRes val upgradeToProRes: Int = R.string.button_upgradeToPRO,
    @StringRes val donTShowThisRes: Int = R.string.do_not_show_again
)
