/*
 * One row of the log table (created by AppDatabase_AutoMigration_5_6_Impl). toLogTrackingData maps
 * it back to the domain LogData.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData

/**
 * With autoGenerate, id 0 makes the insert in LogDao_Impl bind NULL so SQLite assigns the id. Each
 * text column has an SQL default of empty text, matching the Kotlin default.
 */
@Entity(tableName = "log")
data class LogTrackingEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "created_date", defaultValue = "")
    val createdDate: String = "",
    @ColumnInfo(defaultValue = "")
    val environment: String = "",
    @ColumnInfo(defaultValue = "")
    val action: String = "",
    @ColumnInfo(defaultValue = "")
    val details: String = ""
)

/**
 * Drops id: LogData gets only the four text fields, so it cannot be matched back to its row.
 */
fun LogTrackingEntity.toLogTrackingData(): LogData =
    LogData(
        createdDate = createdDate,
        environment = environment,
        action = action,
        details = details
    )
