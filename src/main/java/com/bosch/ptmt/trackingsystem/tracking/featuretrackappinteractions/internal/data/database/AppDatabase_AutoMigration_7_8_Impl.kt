/*
 * Room migration from version 7 to 8 that adds the duplicatedPictures table.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class AppDatabase_AutoMigration_7_8_Impl : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        // The composite key allows one row per pictureFileName within a project, canvas and
        // sketch. photoId is not part of the key, so a second insert for the same file conflicts
        // whatever its photoId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `duplicatedPictures` (`projectId` TEXT NOT NULL, `canvasId` TEXT NOT NULL, `sketchId` TEXT NOT NULL, `pictureFileName` TEXT NOT NULL, `photoId` TEXT NOT NULL, PRIMARY KEY(`projectId`, `canvasId`, `sketchId`, `pictureFileName`))")
    }
}
