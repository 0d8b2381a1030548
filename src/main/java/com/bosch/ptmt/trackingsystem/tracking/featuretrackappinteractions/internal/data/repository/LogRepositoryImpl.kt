/*
 * Stores and reads interaction log records through the DAO, converting between domain LogData and
 * storage entities, and reports every outcome as an Ok or Err Result instead of throwing. Both
 * save paths stamp createdDate with the current time before converting, so that field is changed
 * on the caller's own object. Reads and deletes select records by a date string.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import android.util.Log
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.toLogTrackingData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.toLogTrackingEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.DateUtils
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogRepositoryImpl @Inject constructor(
    private val logDao: LogDao
) : LogRepository {

    /**
     * Blocking variant: kotlin-result's runCatching catches any Throwable, and mapError casts it
     * to Exception to fit the declared error type.
     */
    override fun saveLogData(logData: LogData): Result<Unit, Exception> {
        return runCatching {
            // Overwrites any createdDate the caller set, so stored records always carry the time
            // of saving.
            logData.createdDate = DateUtils.formatTimestampDate(Date())
            logDao.insertLog(logData.toLogTrackingEntity())
        }.mapError { it as Exception }
    }

    /**
     * Suspending counterpart of saveLogData: it catches only Exception and writes the message to
     * the debug log before returning Err.
     */
    override suspend fun saveLogSuspendData(logData: LogData): Result<Unit, Exception> {
        return try {
            logData.createdDate = DateUtils.formatTimestampDate(Date())
            val logTrackingEntity = logData.toLogTrackingEntity()
            logDao.insertSuspendLog(logTrackingEntity)
            Ok(Unit)
        } catch (e: Exception) {
            Log.d("Failed to insert log", e.message.toString())
            Err(e)
        }
    }

    override suspend fun getCreatedDatesForLogs(): Result<List<String>, Exception> {
        return try {
            // An empty list from the DAO is returned as Ok(emptyList), not as an error.
            Ok(logDao.getCreatedDates())
        } catch (e: Exception) {
            Log.d("Failed to get created dates", e.message.toString())
            Err(e)
        }
    }

    override suspend fun getLogsByDate(date: String): Result<List<LogData>, Exception> {
        return try {
            // Each stored entity is mapped back to LogData, keeping the DAO's order.
            Ok(logDao.getLogsByDate(date).map {
                it.toLogTrackingData()
            })
        } catch (e: Exception) {
            Log.d("Failed to get logs by date$date", e.message.toString())
            Err(e)
        }
    }

    override suspend fun deleteLogsByDate(date: String): Result<Unit, Exception> {
        return try {
            logDao.deleteLogsByDate(date)
            // Ok is returned whether or not any rows matched, because the DAO call's result is not
            // checked.
            Ok(Unit)
        } catch (e: Exception) {
            Log.d("Failed to delete logs by date$date", e.message.toString())
            Err(e)
        }
    }
}
