/*
 * Room queries on the log table. created_date holds "yyyy-MM-dd HH:mm:ss" text, so its first ten
 * characters are the day that getCreatedDates lists and that the by-date queries match.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LogDao {
    @Insert
    fun insertLog(logTrackingEntity: LogTrackingEntity)

    @Insert
    suspend fun insertSuspendLog(logTrackingEntity: LogTrackingEntity)

    @Query("SELECT DISTINCT substr(created_date, 1, 10) FROM log ORDER BY 1 DESC")
    suspend fun getCreatedDates(): List<String>

    @Query("SELECT * FROM log WHERE substr(created_date, 1, 10) = :date ORDER BY id")
    suspend fun getLogsByDate(date: String): List<LogTrackingEntity>

    @Query("DELETE FROM log WHERE substr(created_date, 1, 10) = :date")
    suspend fun deleteLogsByDate(date: String)
}
