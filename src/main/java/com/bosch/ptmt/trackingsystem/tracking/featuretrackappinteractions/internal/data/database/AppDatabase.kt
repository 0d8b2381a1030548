/*
 * The tracking system's Room database: app interaction counters, patterns and sessions, queued cloud
 * operations, the subscription records, the diagnostic log, duplicated pictures and the Play Store
 * products. Its schema history is in the AppDatabase_AutoMigration_*_Impl classes.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import app.subscription.data.SubscriptionDao
import app.subscription.data.SubscriptionDataEntity
import app.sync.database.ApiSyncOperationEntity
import app.tracking.data.InteractionEntity
import app.tracking.data.InteractionPatternEntity
import app.tracking.data.InteractionSessionEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatedPicturesDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionPatternDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionSessionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation.ApiSyncOperationDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogTrackingEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionDataDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineEntity

/**
 * Lists the ten entity classes Room makes tables for and schema version 10, which
 * AppDatabase_Impl's open delegate repeats. Each auto-migration steps one version, so a file at
 * any version from 1 to 9 is brought to 10 by running the chain in order. Only the 4 to 5 step has
 * a spec. Auto-migrations diff the exported schema JSON of consecutive versions, which is why
 * exportSchema is on. DatabaseModule's builder sets no destructive fallback, so raising the
 * version without a matching AutoMigration or Migration makes opening an older file throw.
 */
@Database(
    entities = [
        InteractionEntity::class,
        InteractionPatternEntity::class,
        InteractionSessionEntity::class,
        SubscriptionDataEntity::class,
        ApiSyncOperationEntity::class,
        LogTrackingEntity::class,
        SubscriptionOfflineEntity::class,
        DuplicatePictureEntity::class,
        RegularProductEntity::class,
        MultiLicenseProductEntity::class
    ],
    version = 10,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5, spec = AppDatabase.UserAndCompanyMigrationSpec::class),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10)
    ],
    exportSchema = true
)
/**
 * Converters is registered for the whole database, so any entity or DAO may use its conversions.
 * AppDatabase_Impl reports to Room which converter classes each DAO needs.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor here is implemented by AppDatabase_Impl with a lazy field, so repeated calls
     * on one database return the same DAO object.
     */
    abstract fun interactionDao(): InteractionDao
    abstract fun interactionPatternDao(): InteractionPatternDao
    abstract fun interactionSessionDao(): InteractionSessionDao
    abstract fun apiSyncOperationDao(): ApiSyncOperationDao
    /**
     * This DAO and subscriptionDao() reach the same subscription table. AppDatabase_Impl
     * implements subscriptionDao() by forwarding to this one.
     */
    abstract fun subscriptionDataDao(): SubscriptionDataDao
    abstract fun logDao(): LogDao
    abstract fun subscriptionOfflineDao(): SubscriptionOfflineDao
    abstract fun duplicatedPicturesDao(): DuplicatedPicturesDao
    abstract fun regularProductDao(): RegularProductDao
    /**
     * A DAO added here also needs a provider in DatabaseModule before repositories can be injected
     * with it.
     */
    abstract fun multiLicenseProductDao(): MultiLicenseProductDao

    /**
     * The subscription table seen through the app's SubscriptionDao (read, replace, clear).
     */
    abstract fun subscriptionDao(): SubscriptionDao

    /**
     * Version 5 dropped the user and company tables that version 2 had added.
     */
    @DeleteTable(tableName = "user")
    @DeleteTable(tableName = "company")
    class UserAndCompanyMigrationSpec : AutoMigrationSpec
}
