/*
 * Room queries on the duplicatedPictures table; canvas pictures have an empty sketchId.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Splits rows by sketchId: because sketchId is a non-null key column, every row is returned by
 * exactly one of the two getters.
 */
@Dao
interface DuplicatedPicturesDao {
    /**
     * REPLACE: a row with the same four key values overwrites the stored one, so recording a
     * duplicate again keeps one row with the newer photoId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDuplicatedPictures(pictureData: DuplicatePictureEntity)

    /**
     * Matches on the four key columns only; returns how many rows went, 0 when none matched.
     */
    @Delete
    suspend fun deleteDuplicatedPicture(pictureData: DuplicatePictureEntity): Int

    @Query("SELECT * FROM duplicatedPictures WHERE sketchId = ''")
    suspend fun getAllCanvasDuplicatedPictures(): List<DuplicatePictureEntity>

    @Query("SELECT * FROM duplicatedPictures WHERE sketchId != ''")
    suspend fun getAllSketchDuplicatedPictures(): List<DuplicatePictureEntity>

    @Query("DELETE FROM duplicatedPictures")
    suspend fun clearDuplicatePicturesTable()
}
