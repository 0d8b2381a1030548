/*
 * Provides the tracking system's repositories over the DAOs of AppDatabase, one each per
 * application.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module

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
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.ApiSyncOperationRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.DuplicatedDataLogRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionPatternRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionSessionRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.LogRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.MultiLicenseProductRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.RegularProductRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.SubscriptionDataRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.SubscriptionOfflineRepositoryImpl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.DuplicatedDataLogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionPatternRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionSessionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionDataRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object RepositoryModule {

    /**
     * LogDao comes from DatabaseModule's unscoped provider; scoping the repository here pins one
     * DAO reference for the application's lifetime.
     */
    @Provides
    @Singleton
    fun provideLogRepository(logDao: LogDao): LogRepository = LogRepositoryImpl(logDao)

    /**
     * Offline subscription records go through SubscriptionOfflineDao, a separate DAO from the
     * SubscriptionDataDao behind provideSubscriptionDataRepository.
     */
    @Provides
    @Singleton
    fun provideSubscriptionOfflineRepository(subscriptionOfflineDao: SubscriptionOfflineDao): SubscriptionOfflineRepository =
        SubscriptionOfflineRepositoryImpl(subscriptionOfflineDao)

    /**
     * Regular and multi-license products get separate repositories over separate DAOs, and nothing
     * in this module ties the two together.
     */
    @Provides
    @Singleton
    fun provideRegularProductRepository(regularProductDao: RegularProductDao): RegularProductRepository =
        RegularProductRepositoryImpl(regularProductDao)

    @Provides
    @Singleton
    fun provideMultiLicenseProductRepository(multiLicenseProductDao: MultiLicenseProductDao): MultiLicenseProductRepository =
        MultiLicenseProductRepositoryImpl(multiLicenseProductDao)

    /**
     * Only SubscriptionDataDao is injected here. AppDatabase.subscriptionDao() reaches the same
     * table, but this module does not use it.
     */
    @Provides
    @Singleton
    fun provideSubscriptionDataRepository(subscriptionDataDao: SubscriptionDataDao): SubscriptionDataRepository =
        SubscriptionDataRepositoryImpl(subscriptionDataDao)

    /**
     * DuplicatedDataLogRepository is built on DuplicatedPicturesDao alone, with no LogDao.
     */
    @Provides
    @Singleton
    fun provideDuplicatedDataLogRepository(duplicatedPicturesDao: DuplicatedPicturesDao): DuplicatedDataLogRepository =
        DuplicatedDataLogRepositoryImpl(duplicatedPicturesDao)

    /**
     * ApiSyncOperationDao is the only input; this repository receives no dispatcher, unlike the
     * interaction repositories below.
     */
    @Provides
    @Singleton
    fun provideApiSyncOperationRepository(apiSyncOperationDao: ApiSyncOperationDao): ApiSyncOperationRepository =
        ApiSyncOperationRepositoryImpl(apiSyncOperationDao)

    /**
     * DispatcherProvider is a singleton from DispatchersModule, so all three interaction
     * repositories share the same provider object.
     */
    @Provides
    @Singleton
    fun provideInteractionRepository(interactionDao: InteractionDao, dispatcherProvider: DispatcherProvider): InteractionRepository =
        InteractionRepositoryImpl(interactionDao, dispatcherProvider)

    /**
     * Same shape as provideInteractionRepository: the DAO comes first and the dispatcher second,
     * matching the order of the Impl constructor.
     */
    @Provides
    @Singleton
    fun provideInteractionPatternRepository(
        interactionPatternDao: InteractionPatternDao,
        dispatcherProvider: DispatcherProvider
    ): InteractionPatternRepository =
        InteractionPatternRepositoryImpl(interactionPatternDao, dispatcherProvider)

    /**
     * Last of the three bindings that take a dispatcher. Adding a repository here needs a DAO
     * provider in DatabaseModule for its parameter; otherwise Dagger reports a missing binding
     * when it builds the graph.
     */
    @Provides
    @Singleton
    fun provideInteractionSessionRepository(
        interactionSessionDao: InteractionSessionDao,
        dispatcherProvider: DispatcherProvider
    ): InteractionSessionRepository =
        InteractionSessionRepositoryImpl(interactionSessionDao, dispatcherProvider)
}
