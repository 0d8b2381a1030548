/*
 * Room migration from version 5 to 6 that adds the log table with an autoincrement id.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        // created_date is stored as TEXT rather than a numeric timestamp, and every text column
        // defaults to an empty string.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_date` TEXT NOT NULL DEFAULT '', `environment` TEXT NOT NULL DEFAULT '', `action` TEXT NOT NULL DEFAULT '', `details` TEXT NOT NULL DEFAULT '')")
    }
}
