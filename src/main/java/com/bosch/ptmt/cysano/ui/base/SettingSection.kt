/*
 * Groups setting rows under one header string resource, with a flag that hides the whole section.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes

data class SettingSection(
    @StringRes
    val headerRes: Int = 0,
    val items: List<SettingItem> = emptyList(),
    val isSectionVisible: Boolean = true
)
