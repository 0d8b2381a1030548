/*
 * What the foreground cloud-sync settings screen shows: its title and description, the label of
 * each interval choice, from every 5 seconds to every 60 minutes, and which choice is checked.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground

import app.navigation.BaseResult

data class CloudSettingsForegroundSyncUiItem(
    val title: String = "",
    val description: String = "",
    val every5Sec: String = "",
    val every15Sec: String = "",
    val every30Sec: String = "",
    val every1Min: String = "",
    val every5Min: String = "",
    val every10Min: String = "",
    val every30Min: String = "",
    val every60Min: String = "",
    val isEvery5SecChecked: Boolean = false,
    val isEvery15SecChecked: Boolean = false,
    val isEvery30SecChecked: Boolean = false,
    val isEvery1MinChecked: Boolean = false,
    val isEvery5MinChecked: Boolean = false,
    val isEvery10MinChecked: Boolean = false,
    val isEvery30MinChecked: Boolean = false,
    val isEvery60MinChecked: Boolean = false
) : BaseResult()
