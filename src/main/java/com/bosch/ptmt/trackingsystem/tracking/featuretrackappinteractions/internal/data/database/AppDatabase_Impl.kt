/*
 * Room implementation of AppDatabase (schema version 10): creates every table of the current
 * schema on a new file, checks the tables of an opened file against it, lists the auto-migrations
 * and hands out one DAO implementation of each kind per database instance.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.subscription.data.SubscriptionDao
import app.subscription.data.SubscriptionDataEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatedPicturesDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatedPicturesDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionPatternDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionPatternDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionSessionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionSessionDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation.ApiSyncOperationDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation.ApiSyncOperationDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking.LogDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionDataDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionDataDao_Impl
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineDao_Impl
import kotlin.reflect.KClass

/**
 * The concrete AppDatabase that Room builds. The open delegate from createOpenDelegate decides how
 * a file is created, checked and migrated. The companion's CREATE_TABLES drives table creation,
 * dropping, clearing and change tracking. Each DAO is made once per database, on first request.
 * Every DAO Impl receives this database, so all of them run through its connections and its
 * invalidation tracker.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * lazy uses Kotlin's synchronized mode, so concurrent first calls of interactionDao() still
   * create only one InteractionDao_Impl. The same holds for every DAO field below.
   */
  private val _interactionDao: Lazy<InteractionDao> = lazy {
    InteractionDao_Impl(this)
  }

  private val _interactionPatternDao: Lazy<InteractionPatternDao> = lazy {
    InteractionPatternDao_Impl(this)
  }

  private val _interactionSessionDao: Lazy<InteractionSessionDao> = lazy {
    InteractionSessionDao_Impl(this)
  }

  private val _apiSyncOperationDao: Lazy<ApiSyncOperationDao> = lazy {
    ApiSyncOperationDao_Impl(this)
  }

  /**
   * This instance also backs _subscriptionDao, so the SubscriptionDataDao and SubscriptionDao
   * accessors both end up using it.
   */
  private val _subscriptionDataDao: Lazy<SubscriptionDataDao> = lazy {
    SubscriptionDataDao_Impl(this)
  }

  private val _logDao: Lazy<LogDao> = lazy {
    LogDao_Impl(this)
  }

  private val _subscriptionOfflineDao: Lazy<SubscriptionOfflineDao> = lazy {
    SubscriptionOfflineDao_Impl(this)
  }

  private val _duplicatedPicturesDao: Lazy<DuplicatedPicturesDao> = lazy {
    DuplicatedPicturesDao_Impl(this)
  }

  private val _regularProductDao: Lazy<RegularProductDao> = lazy {
    RegularProductDao_Impl(this)
  }

  private val _multiLicenseProductDao: Lazy<MultiLicenseProductDao> = lazy {
    MultiLicenseProductDao_Impl(this)
  }

  /**
   * The app's SubscriptionDao over the same subscription table, served by SubscriptionDataDao_Impl:
   * reading gives the newest row.
   */
  private val _subscriptionDao: Lazy<SubscriptionDao> = lazy {
    // An anonymous forwarder rather than a separate Impl: it holds no state and reads
    // _subscriptionDataDao only when one of its methods runs.
    object : SubscriptionDao {
      override suspend fun getSubscription(): SubscriptionDataEntity? = _subscriptionDataDao.value.getSubscriptionData()

      /**
       * The return type is taken from insertSubscriptionData, which must fit SubscriptionDao's
       * declaration for this override to compile.
       */
      override suspend fun insertSubscription(subscription: SubscriptionDataEntity) = _subscriptionDataDao.value.insertSubscriptionData(subscription)

      /**
       * Clears the subscription table through SubscriptionDataDao, so both views see it empty
       * afterwards.
       */
      override suspend fun deleteAll() = _subscriptionDataDao.value.deleteAll()
    }
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 10 must equal the @Database version on AppDatabase. IDENTITY_HASH is passed as both
    // the identity hash and the legacy hash, so a stored hash is checked against this single
    // value.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // CREATE_TABLES is a linkedMapOf, so tables are created in the listed order. Each
        // statement uses IF NOT EXISTS, so a table that is already there is skipped.
        for (_sql in CREATE_TABLES.values) {
          connection.execSQL(_sql)
        }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, holding the hash that Room
        // reads back when it opens this file later.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the ten schema tables; room_master_table is not in CREATE_TABLES, so it
        // stays.
        for (_table in CREATE_TABLES.keys) {
          connection.execSQL("DROP TABLE IF EXISTS `" + _table + "`")
        }
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on the opened connection; observable queries on the tables
        // listed in createInvalidationTracker depend on it.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before the migrations run; none of the ten tables is
        // declared as an FTS virtual table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Each table must exist with at least the columns of the current schema.
       */
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // COLUMNS comes from a regex that takes a backticked name right after "(" or ", " when a
        // space and an upper-case type word follow it. For apiSyncOperation this yields id,
        // apiSyncOperationType, apiSyncOperationStatus, dateTime and additionalData. The table
        // name matches nothing because a space precedes it, and PRIMARY KEY(`id`) adds nothing
        // because a bracket, not a type, follows its name.
        for ((_table, _columns) in COLUMNS) {
          val _existing: TableInfo = TableInfo.read(connection, _table)
          // Only names are compared, so a column with another type, default or key still passes,
          // and extra columns are ignored. The first table that fails ends the loop.
          if (!_existing.columns.keys.containsAll(_columns)) {
            // A false result makes Room refuse to open the file and report this text, which lists
            // the expected and the found column names.
            return RoomOpenDelegate.ValidationResult(false, _table + "(" + _table + ").\n Expected columns:\n" + _columns + "\n Found:\n" + _existing.columns.keys)
          }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // All ten tables are tracked, with no FTS shadow tables and no views, so a write to any of
    // them notifies the observers of queries that read it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *CREATE_TABLES.keys.toTypedArray())
  }

  public override fun clearAllTables() {
    // false says no table has foreign keys, which holds because no CREATE statement has a
    // REFERENCES clause. room_master_table is not listed, so its identity row survives a clear.
    super.performClear(false, *CREATE_TABLES.keys.toTypedArray())
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO Impl reports the converter classes its queries need, keyed by the DAO interface;
    // Room reads this map when the database is set up.
    _typeConvertersMap.put(InteractionDao::class, InteractionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InteractionPatternDao::class, InteractionPatternDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InteractionSessionDao::class, InteractionSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ApiSyncOperationDao::class, ApiSyncOperationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscriptionDataDao::class, SubscriptionDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogDao::class, LogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubscriptionOfflineDao::class, SubscriptionOfflineDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DuplicatedPicturesDao::class, DuplicatedPicturesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RegularProductDao::class, RegularProductDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MultiLicenseProductDao::class, MultiLicenseProductDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * None: AppDatabase_AutoMigration_4_5_Impl makes its own UserAndCompanyMigrationSpec, so the
   * builder needs no addAutoMigrationSpec call.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // Room chains migrations by their from and to versions, so this list covers each single step
    // from 1 to 10. For example, a file at version 7 runs 7_8, 8_9 and 9_10 in that order. The
    // autoMigrationSpecs map passed in is not read.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AppDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_5_6_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_6_7_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_7_8_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_8_9_Impl())
    _autoMigrations.add(AppDatabase_AutoMigration_9_10_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor below returns its lazy field's value: the first call builds the DAO and later
   * calls get the same object.
   */
  public override fun interactionDao(): InteractionDao = _interactionDao.value

  public override fun interactionPatternDao(): InteractionPatternDao = _interactionPatternDao.value

  public override fun interactionSessionDao(): InteractionSessionDao = _interactionSessionDao.value

  public override fun apiSyncOperationDao(): ApiSyncOperationDao = _apiSyncOperationDao.value

  public override fun subscriptionDataDao(): SubscriptionDataDao = _subscriptionDataDao.value

  public override fun logDao(): LogDao = _logDao.value

  public override fun subscriptionOfflineDao(): SubscriptionOfflineDao = _subscriptionOfflineDao.value

  public override fun duplicatedPicturesDao(): DuplicatedPicturesDao = _duplicatedPicturesDao.value

  public override fun regularProductDao(): RegularProductDao = _regularProductDao.value

  public override fun multiLicenseProductDao(): MultiLicenseProductDao = _multiLicenseProductDao.value

  /**
   * Returns the forwarding object. The SubscriptionDataDao_Impl behind it is created by the first
   * forwarded call, unless subscriptionDataDao() has already created it.
   */
  public override fun subscriptionDao(): SubscriptionDao = _subscriptionDao.value

  /**
   * CREATE_TABLES is the one table list shared by the open delegate, the tracker and
   * clearAllTables, and COLUMNS is derived from it. A table added there is therefore created,
   * dropped, tracked, cleared and validated together.
   */
  private companion object {
    /**
     * When Room opens a file at version 10, it compares this value with the hash stored in
     * room_master_table and refuses a file whose stored hash differs.
     */
    const val IDENTITY_HASH: String = "6c1f3a0e9d2b4c57a8e0f1d2c3b4a596"

    /**
     * Table name to its CREATE statement in the current schema.
     */
    val CREATE_TABLES: Map<String, String> = linkedMapOf(
      "InteractionEntity" to "CREATE TABLE IF NOT EXISTS `InteractionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, `date` INTEGER)",
      "InteractionPatternEntity" to "CREATE TABLE IF NOT EXISTS `InteractionPatternEntity` (`type` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `screenPattern` TEXT NOT NULL, PRIMARY KEY(`type`))",
      "InteractionSessionEntity" to "CREATE TABLE IF NOT EXISTS `InteractionSessionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_date` INTEGER NOT NULL, `screenSession` TEXT NOT NULL)",
      "subscription" to "CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionNewType` TEXT NOT NULL DEFAULT '', `timeOfStatusChanged` TEXT NOT NULL DEFAULT '', `billingId` TEXT NOT NULL DEFAULT '', `uniqueSubscriptionStoreId` TEXT NOT NULL DEFAULT '')",
      "apiSyncOperation" to "CREATE TABLE IF NOT EXISTS `apiSyncOperation` (`id` TEXT NOT NULL, `apiSyncOperationType` INTEGER NOT NULL, `apiSyncOperationStatus` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, `additionalData` TEXT, PRIMARY KEY(`id`))",
      "log" to "CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_date` TEXT NOT NULL DEFAULT '', `environment` TEXT NOT NULL DEFAULT '', `action` TEXT NOT NULL DEFAULT '', `details` TEXT NOT NULL DEFAULT '')",
      "subscription_offline" to "CREATE TABLE IF NOT EXISTS `subscription_offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionType` TEXT NOT NULL DEFAULT '', `purchaseDate` TEXT NOT NULL DEFAULT '', `expireDate` TEXT NOT NULL DEFAULT '', `billingId` TEXT NOT NULL DEFAULT '', `uniqueSubscriptionStoreId` TEXT NOT NULL DEFAULT '')",
      "duplicatedPictures" to "CREATE TABLE IF NOT EXISTS `duplicatedPictures` (`projectId` TEXT NOT NULL, `canvasId` TEXT NOT NULL, `sketchId` TEXT NOT NULL, `pictureFileName` TEXT NOT NULL, `photoId` TEXT NOT NULL, PRIMARY KEY(`projectId`, `canvasId`, `sketchId`, `pictureFileName`))",
      "product" to "CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `offerId` TEXT NOT NULL DEFAULT '', `productId` TEXT NOT NULL DEFAULT '', `basePlanId` TEXT NOT NULL DEFAULT '', `originalPrice` TEXT NOT NULL DEFAULT '', `hasMonthlyDiscount` INTEGER NOT NULL, `hasAnnualDiscount` INTEGER NOT NULL, `hasMonthlyTrial` INTEGER NOT NULL, `hasAnnualTrial` INTEGER NOT NULL, `discountedMonthlyPrice` TEXT NOT NULL DEFAULT '', `discountedAnnualPrice` TEXT NOT NULL DEFAULT '', `isRegularProduct` INTEGER NOT NULL, `currencyCode` TEXT NOT NULL DEFAULT '', `discountPercentage` TEXT NOT NULL DEFAULT '', `paymentDuration` TEXT NOT NULL DEFAULT '', `token` TEXT NOT NULL DEFAULT '', `tag` TEXT NOT NULL DEFAULT '', `freeTrialPeriod` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))",
      "multiLicenseProduct" to "CREATE TABLE IF NOT EXISTS `multiLicenseProduct` (`id` TEXT NOT NULL, `productId` TEXT NOT NULL DEFAULT '', `basePlanId` TEXT NOT NULL DEFAULT '', `licenseAmount` INTEGER NOT NULL DEFAULT 0, `pricePerLicense` TEXT NOT NULL DEFAULT '', `totalPrice` TEXT NOT NULL DEFAULT '', `token` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
    )

    /**
     * Table name to the column names of the current schema, read off CREATE_TABLES.
     */
    val COLUMNS: Map<String, Set<String>> = CREATE_TABLES.mapValues { (_, _sql) ->
      Regex("\\(`(\\w+)` [A-Z]+|, `(\\w+)` [A-Z]+").findAll(_sql).map { it.groupValues[1].ifEmpty { it.groupValues[2] } }.toSet()
    }
  }
}
