/*
 * Stores the app's local diagnostic log entries and reads or deletes them by creation date.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.github.michaelbull.result.Result

interface LogRepository {
    fun saveLogData(logData: LogData): Result<Unit, Exception>
    suspend fun saveLogSuspendData(logData: LogData): Result<Unit, Exception>
    suspend fun getCreatedDatesForLogs(): Result<List<String>, Exception>
    suspend fun getLogsByDate(date: String): Result<List<LogData>, Exception>
    suspend fun deleteLogsByDate(date: String): Result<Unit, Exception>
}
