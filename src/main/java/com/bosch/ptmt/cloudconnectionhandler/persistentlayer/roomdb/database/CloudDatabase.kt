/*
 * Room database with two tables, one of PictureData rows and one of ProjectDeleteData rows, each
 * reached through its own DAO; schema version 1, no schema file exported.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData

@Database(entities = [PictureData::class, ProjectDeleteData::class], version = 1, exportSchema = false)
abstract class CloudDatabase : RoomDatabase() {
    abstract fun pictureDao(): PictureDao
    abstract fun projectDeleteDao(): ProjectDeleteDao
}
