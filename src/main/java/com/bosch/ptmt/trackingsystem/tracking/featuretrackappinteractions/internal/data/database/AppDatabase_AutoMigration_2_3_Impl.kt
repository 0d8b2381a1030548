/*
 * Room migration from version 2 to 3 that adds the subscription table, keyed by an autoincrement
 * id.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionNewType` TEXT NOT NULL DEFAULT '', `timeOfStatusChanged` TEXT NOT NULL DEFAULT '', `billingId` TEXT NOT NULL DEFAULT '', `uniqueSubscriptionStoreId` TEXT NOT NULL DEFAULT '')")
    }
}
