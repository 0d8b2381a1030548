/*
 * One row of the duplicatedPictures table (created by AppDatabase_AutoMigration_7_8_Impl): a picture
 * file found twice, keyed by project, canvas, sketch (empty for a canvas picture) and file name.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.Entity

@Entity(tableName = "duplicatedPictures", primaryKeys = ["projectId", "canvasId", "sketchId", "pictureFileName"])
data class DuplicatePictureEntity(
    val projectId: String,
    val canvasId: String,
    val sketchId: String,
    val pictureFileName: String,
    val photoId: String
)
