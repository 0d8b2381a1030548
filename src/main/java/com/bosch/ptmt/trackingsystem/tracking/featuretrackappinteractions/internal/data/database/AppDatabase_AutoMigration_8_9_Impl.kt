/*
 * Room migration from version 8 to 9 that adds the product table, keyed by a text id, for offer
 * and pricing details.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
    override fun migrate(connection: SQLiteConnection) {
        // The has* flags and isRegularProduct are INTEGER columns without a default, so every
        // insert must supply them. Room stores Booleans as 0 or 1. Prices, percentages and
        // durations are kept as TEXT with empty-string defaults.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `offerId` TEXT NOT NULL DEFAULT '', `productId` TEXT NOT NULL DEFAULT '', `basePlanId` TEXT NOT NULL DEFAULT '', `originalPrice` TEXT NOT NULL DEFAULT '', `hasMonthlyDiscount` INTEGER NOT NULL, `hasAnnualDiscount` INTEGER NOT NULL, `hasMonthlyTrial` INTEGER NOT NULL, `hasAnnualTrial` INTEGER NOT NULL, `discountedMonthlyPrice` TEXT NOT NULL DEFAULT '', `discountedAnnualPrice` TEXT NOT NULL DEFAULT '', `isRegularProduct` INTEGER NOT NULL, `currencyCode` TEXT NOT NULL DEFAULT '', `discountPercentage` TEXT NOT NULL DEFAULT '', `paymentDuration` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
    }
}
