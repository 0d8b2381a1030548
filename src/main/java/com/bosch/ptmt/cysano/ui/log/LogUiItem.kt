/*
 * State of the log screen: one entry per date that has logs, each with its tick box state.
 */
package com.bosch.ptmt.cysano.ui.log

import androidx.compose.runtime.MutableState
import app.navigation.BaseResult

data class LogItem(
    val title: String,
    val isSelected: Boolean = false
)

/**
 * The list is held in a MutableState, so replacing its value recomposes the screen that reads it.
 */
class LogUiItem(val dailyLogs: MutableState<List<LogItem>>) : BaseResult()
