/*
 * Room migration from version 9 to 10: the product table gains the offer token, the offer tag and
 * the free trial period, and the multiLicenseProduct table is added.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `product` ADD COLUMN `token` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `product` ADD COLUMN `tag` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `product` ADD COLUMN `freeTrialPeriod` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `multiLicenseProduct` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL DEFAULT '', `basePlanId` TEXT NOT NULL DEFAULT '', `licenseAmount` INTEGER NOT NULL DEFAULT 0, `pricePerLicense` TEXT NOT NULL DEFAULT '', `totalPrice` TEXT NOT NULL DEFAULT '', `token` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
    }
}
