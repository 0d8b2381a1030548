/*
 * Provides the tracking system's repositories over the DAOs of AppDatabase, one each per
 * application.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.LogRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.MultiLicenseProductRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.RegularProductRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.SubscriptionOfflineRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object RepositoryModule {

    @Provides
    @Singleton
    fun provideLogRepository(logDao: LogDao): LogRepository = LogRepositoryImpl(logDao)

    @Provides
    @Singleton
    fun provideSubscriptionOfflineRepository(subscriptionOfflineDao: SubscriptionOfflineDao): SubscriptionOfflineRepository =
        SubscriptionOfflineRepositoryImpl(subscriptionOfflineDao)

    @Provides
    @Singleton
    fun provideRegularProductRepository(regularProductDao: RegularProductDao): RegularProductRepository =
        RegularProductRepositoryImpl(regularProductDao)

    @Provides
    @Singleton
    fun provideMultiLicenseProductRepository(multiLicenseProductDao: MultiLicenseProductDao): MultiLicenseProductRepository =
        MultiLicenseProductRepositoryImpl(multiLicenseProductDao)
}
