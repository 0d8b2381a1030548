/*
 * Hilt module that builds one Room database for the app and hands out its DAOs. Each DAO provider
 * takes CloudDatabase, so Dagger creates the database first and both DAOs share it.
 */
package com.bosch.ptmt.cloudconnectionhandler.di.module

import android.content.Context

import androidx.room.Room

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.PictureDao
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DataBaseModule {
    @Singleton
    @Provides
    fun provideDb(@ApplicationContext context: Context): CloudDatabase {
        // The file name comes from the class name, giving "CloudDatabase.db". On a schema change
        // without a migration the tables are dropped and recreated, losing their data. Queries may
        // also run on the main thread without throwing.
        return Room.databaseBuilder(
            context,
            CloudDatabase::class.java,
            CloudDatabase::class.simpleName + ".db"
        ).fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
    }

    @Singleton
    @Provides
    fun providePictureDao(db: CloudDatabase): PictureDao {
        return db.pictureDao()
    }

    @Singleton
    @Provides
    fun provideProjectDao(db: CloudDatabase): ProjectDeleteDao {
        return db.projectDeleteDao()
    }
}
