package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData

import io.reactivex.Single

/**
 * Only insertPicture and deleteAll suspend; the other calls block and must run off the main
 * thread, which Room enforces by default.
 */
@Dao
interface PictureDao {

    // Insert a new picture into the database
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPicture(picture: PictureData)


    // Delete a picture from the database
    @Delete
    fun deletePicture(picture: PictureData):Int

    // Delete all pictures from the database
    @Query("DELETE FROM picture")
    suspend fun deleteAll(): Int

    // Load all pictures with the given upload state
    @Query("SELECT * FROM picture WHERE isUpload = :isUpload")
    fun loadAllPictures(isUpload:Boolean): Single<List<PictureData>>

    // Blocking variant of loadAllPictures
    @Query("SELECT * FROM picture WHERE isUpload = :isUpload")
    fun getAllPictures(isUpload: Boolean): List<PictureData>

    @Query("SELECT * FROM picture WHERE pictureID = :id")
    fun loadPictureById(id: String): PictureData

    /**
     * Returns nothing, so callers cannot tell whether a row matched; deletePicture reports a row
     * count instead.
     */
    @Query("DELETE FROM picture WHERE pictureID = :pictureId")
    fun deleteByPictureId(pictureId: String)
}
