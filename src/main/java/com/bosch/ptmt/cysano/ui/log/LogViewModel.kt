/*
 * Backs a screen that lists the dates having logs and lets the user tick dates and share them as
 * files. getDailyLogs must succeed before share or onCheckedChange run, since both read the uiItem
 * it assigns. Sharing rebuilds the files from scratch, one per selected date, then passes their
 * URIs to the share helper on the main thread.
 */
package com.bosch.ptmt.cysano.ui.log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.bosch.ptmt.cysano.data.repository.log.LogRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.model.ShowPopUp
import com.bosch.ptmt.cysano.utils.BaseUtils
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetCreatedDatesForLogsAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetLogByDateAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogViewModel @Inject constructor(
    private val logRepository: LogRepository,
    private val getCreatedDatesForLogsAction: GetCreatedDatesForLogsAction,
    private val getLogByDateAction: GetLogByDateAction,
) : BaseViewModel(), LogInteraction {

    /**
     * Assigned only by a successful getDailyLogs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiItem: LogUiItem

    override fun getDailyLogs() {
        viewModelScope.launch {
            when (val result = getCreatedDatesForLogsAction()) {
                is Ok -> {
                    // Each date string becomes an item whose title later serves as the key for
                    // fetching that day's logs and as the name given to its file.
                    val dates = result.value.map { LogItem(title = it) }
                    uiItem = LogUiItem(dailyLogs = mutableStateOf(dates))

                    _modelLiveData.postValue(ResultUiModel(uiItem))
                }

                is Err -> {}
            }
        }
    }

    override fun share() {
        viewModelScope.launch {
            // Clearing the directory first means the shared URIs cover only the dates selected
            // now.
            logRepository.removeAllFilesInDirectory()

            uiItem.dailyLogs.value.forEach { item ->
                if (item.isSelected) {
                    // A failed lookup becomes an empty list, so that date is still passed on for a
                    // file, just with no lines.
                    val logs = getLogByDateAction(item.title).get() ?: emptyList()
                    val executionTime = logRepository.generateFileFromContent(
                        logs.map { log -> "${log.createdDate} ${log.environment} ${log.action} ${log.details}" },
                        item.title, Dispatchers.IO
                    )
                    Logger.d("GenerateFile ${item.title}", "Execution time: $executionTime ms")
                }
            }
            val uris = logRepository.getURIsFromGeneratedFiles()

            // Sharing is done on the Main dispatcher
            withContext(Dispatchers.Main) {
                BaseUtils.shareLogFiles(this@LogViewModel, uris)
            }
        }
    }

    override fun showConfirmationPopUp() {
        _userRequestLiveData.value = ShowPopUp(true)
    }

    fun onCheckedChange(index: Int, isChecked: Boolean) {
        // Builds a fresh list and assigns it so the state holder sees a new value; index must lie
        // within the list.
        val list = uiItem.dailyLogs.value.toMutableList()
        list[index] = list[index].copy(isSelected = isChecked)
        uiItem.dailyLogs.value = list
    }
}
