/*
 * Room migration from version 6 to 7 that adds the subscription_offline table, keyed by an
 * autoincrement id.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // purchaseDate and expireDate are TEXT columns, and each text column falls back to an
        // empty string, so a partly filled row is still accepted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscription_offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionType` TEXT NOT NULL DEFAULT '', `purchaseDate` TEXT NOT NULL DEFAULT '', `expireDate` TEXT NOT NULL DEFAULT '', `billingId` TEXT NOT NULL DEFAULT '', `uniqueSubscriptionStoreId` TEXT NOT NULL DEFAULT '')")
    }
}
