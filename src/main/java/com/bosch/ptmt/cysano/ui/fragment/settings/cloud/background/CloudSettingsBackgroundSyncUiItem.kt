/*
 * What the background cloud-sync settings screen shows: its title and description, the label of
 * each interval choice and which choice is checked.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background

import app.navigation.BaseResult

data class CloudSettingsBackgroundSyncUiItem(
    val title: String = "",
    val description: String = "",
    val neverTitle: String = "",
    val rarelyTitle: String = "",
    val occasionallyTitle: String = "",
    val oftenTitle: String = "",
    val isNeverChecked: Boolean = false,
    val isRarelyChecked: Boolean = false,
    val isOccasionallyChecked: Boolean = false,
    val isOftenChecked: Boolean = false
) : BaseResult()
