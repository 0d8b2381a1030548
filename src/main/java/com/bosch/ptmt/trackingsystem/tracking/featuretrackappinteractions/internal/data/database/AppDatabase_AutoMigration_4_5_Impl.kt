/*
 * Room migration from version 4 to 5 that drops the user and company tables and then passes the
 * same connection to the spec's onPostMigrate hook.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    /**
     * The spec instance whose hook runs after both tables are dropped.
     */
    private val callback: AutoMigrationSpec = AppDatabase.UserAndCompanyMigrationSpec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `user`")
        connection.execSQL("DROP TABLE `company`")
        // Runs last, so the hook sees a schema that no longer has user or company.
        callback.onPostMigrate(connection)
    }
}
