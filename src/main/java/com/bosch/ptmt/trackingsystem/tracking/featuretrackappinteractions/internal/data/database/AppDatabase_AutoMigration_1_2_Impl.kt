/*
 * Room migration from schema version 1 to 2 that creates the company and user tables. Each text
 * column defaults to an empty string, so rows inserted without those values still meet the NOT
 * NULL rules.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS means this statement does nothing if a company table is already there.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL DEFAULT '', `vatId` TEXT NOT NULL DEFAULT '')")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL DEFAULT '')")
    }
}
