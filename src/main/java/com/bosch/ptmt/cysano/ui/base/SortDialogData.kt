/*
 * The sort dialog (ComposeSortDialog): its title, cancel label and the sort options.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class SortDialogData(
    @StringRes val titleRes: Int = R.string.sort_by,
    @StringRes val cancelRes: Int = R.string.cancel,
    var items: Set<SortDialogItem> = setOf()
)
