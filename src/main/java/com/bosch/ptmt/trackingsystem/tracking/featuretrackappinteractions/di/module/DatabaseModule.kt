/*
 * Provides the tracking system's AppDatabase, one per application, and its DAOs.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module

import android.content.Context
import androidx.room.Room
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatedPicturesDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionPatternDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionSessionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation.ApiSyncOperationDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionDataDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * The file is "AppDatabase.db"; every schema step up to the current version is an
     * auto-migration of AppDatabase.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase::class.simpleName + ".db")
            .allowMainThreadQueries()
            .build()

    /**
     * Each DAO provider only forwards to the matching abstract accessor on AppDatabase. Its
     * parameter is resolved from provideAppDatabase, so asking for any DAO first builds the single
     * database if that has not happened yet.
     */
    @Provides
    fun provideInteractionDao(appDatabase: AppDatabase): InteractionDao = appDatabase.interactionDao()

    @Provides
    fun provideInteractionPatternDao(appDatabase: AppDatabase): InteractionPatternDao = appDatabase.interactionPatternDao()

    @Provides
    fun provideInteractionSessionDao(appDatabase: AppDatabase): InteractionSessionDao = appDatabase.interactionSessionDao()

    @Provides
    fun provideApiSyncOperationDao(appDatabase: AppDatabase): ApiSyncOperationDao = appDatabase.apiSyncOperationDao()

    /**
     * SubscriptionDataDao works on the subscription table. AppDatabase.subscriptionDao() serves
     * the same rows by forwarding to this DAO, so a write through either one is seen by both.
     */
    @Provides
    fun provideSubscriptionDataDao(appDatabase: AppDatabase): SubscriptionDataDao = appDatabase.subscriptionDataDao()

    @Provides
    fun provideLogDao(appDatabase: AppDatabase): LogDao = appDatabase.logDao()

    @Provides
    fun provideSubscriptionOfflineDao(appDatabase: AppDatabase): SubscriptionOfflineDao = appDatabase.subscriptionOfflineDao()

    @Provides
    fun provideDuplicatedPicturesDao(appDatabase: AppDatabase): DuplicatedPicturesDao = appDatabase.duplicatedPicturesDao()

    /**
     * RegularProductDao and MultiLicenseProductDao come from the same database instance, so work
     * on both can share one Room transaction on it.
     */
    @Provides
    fun provideRegularProductDao(appDatabase: AppDatabase): RegularProductDao = appDatabase.regularProductDao()

    @Provides
    fun provideMultiLicenseProductDao(appDatabase: AppDatabase): MultiLicenseProductDao = appDatabase.multiLicenseProductDao()
}
