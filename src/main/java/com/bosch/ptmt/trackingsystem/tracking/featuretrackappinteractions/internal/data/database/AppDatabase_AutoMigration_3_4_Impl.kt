/*
 * Room migration from version 3 to 4 that creates the apiSyncOperation table, keyed by a text id.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        // The type and status columns hold the enum ordinals written by Converters, so reordering
        // those enum constants would change what stored rows mean.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `apiSyncOperation` (`id` TEXT NOT NULL, `apiSyncOperationType` INTEGER NOT NULL, `apiSyncOperationStatus` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, `additionalData` TEXT, PRIMARY KEY(`id`))")
    }
}
