/*
 * Room implementation of PromotionKitDatabase (schema version 2): creates the three tables on a new
 * file, checks the tables of an opened file against them and hands out one DAO of each kind per
 * database instance. The app's DAO interfaces are served by the PromotionsDAO_Impl,
 * PromotionDAO_Impl and PromotionConfigDAO_Impl over the same tables.
 */
package com.bosch.ptmt.promotionkit.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.promotion.db.PromotionConfigDao
import app.promotion.db.PromotionDao
import app.promotion.db.PromotionDao2
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PromotionKitDatabase_Impl : PromotionKitDatabase() {
  /**
   * Built on first access and shared by the PromotionDao2 adapter below. Kotlin's default lazy is
   * synchronized, so concurrent first calls still build only one instance.
   */
  private val _promotionsDAO: Lazy<PromotionsDAO_Impl> = lazy {
    PromotionsDAO_Impl(this)
  }

  private val _promotionDAO: Lazy<PromotionDAO_Impl> = lazy {
    PromotionDAO_Impl(this)
  }

  private val _promotionConfigDAO: Lazy<PromotionConfigDAO_Impl> = lazy {
    PromotionConfigDAO_Impl(this)
  }

  /**
   * Adapts the promotion index DAO to PromotionDao2. insert writes a Promotions row, and deleteAll
   * clears the rows through deletePromotions.
   */
  private val _promotionDao2: Lazy<PromotionDao2> = lazy {
    object : PromotionDao2 {
      override suspend fun insert(promotions: Promotions) = _promotionsDAO.value.insertPromotions(promotions)

      override suspend fun deleteAll() = _promotionsDAO.value.deletePromotions()
    }
  }

  /**
   * Adapts PromotionDAO to PromotionDao. Only insert and read-all are exposed, so the lookup by id
   * cannot be reached through this adapter.
   */
  private val _promotionDao: Lazy<PromotionDao> = lazy {
    object : PromotionDao {
      override suspend fun insertPromotion(promotion: Promotion) = _promotionDAO.value.insertPromotion(promotion)

      override suspend fun queryAllPromotions(): List<Promotion> = _promotionDAO.value.getAllPromotion()
    }
  }

  /**
   * An empty table makes queryPromotionConfig throw, as Room does for a non-null single result.
   */
  private val _promotionConfigDao: Lazy<PromotionConfigDao> = lazy {
    object : PromotionConfigDao {
      /**
       * Insert goes straight through; only the read adds the empty-table check.
       */
      override suspend fun insertPromotionConfig(promotionConfig: PromotionConfig) = _promotionConfigDAO.value.insertPromotionConfig(promotionConfig)

      override suspend fun queryPromotionConfig(): PromotionConfig = _promotionConfigDAO.value.getPromotionConfig()
        ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <PromotionConfig>.")
    }
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Declares schema version 2, with the same hash serving as both the current and the legacy
    // identity hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Runs in CREATE_TABLES order: Promotions, Promotion, then PromotionConfig. Each statement
        // uses IF NOT EXISTS, so tables that already exist are left untouched.
        for (_sql in CREATE_TABLES.values) {
          connection.execSQL(_sql)
        }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed row id keeps exactly one hash row, even if this runs
        // again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Table names are wrapped in backticks so they are taken literally as identifiers.
        // room_master_table is not in CREATE_TABLES and is left in place.
        for (_table in CREATE_TABLES.keys) {
          connection.execSQL("DROP TABLE IF EXISTS `" + _table + "`")
        }
      }

      // Nothing is seeded, so a newly created file starts with three empty tables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts Room's change tracking on this connection, so observers of these tables hear
        // about later writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before migrations run, so migration SQL does not fire
        // them.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      /**
       * Each table must exist with at least the columns of the current schema.
       */
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Tables are checked in CREATE_TABLES order, and the first one missing a column ends
        // validation. Columns beyond the expected set are accepted, because only containsAll is
        // tested.
        for ((_table, _columns) in COLUMNS) {
          val _existing: TableInfo = TableInfo.read(connection, _table)
          if (!_existing.columns.keys.containsAll(_columns)) {
            // Example: a Promotion table that lacks links yields a message starting
            // Promotion(Promotion), followed by the expected and found column names.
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
    // Every table in CREATE_TABLES is watched; there are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *CREATE_TABLES.keys.toTypedArray())
  }

  public override fun clearAllTables() {
    // Deletes the rows of every table in CREATE_TABLES but keeps their schema.
    super.performClear(false, *CREATE_TABLES.keys.toTypedArray())
  }

  /**
   * The keys are the DAO interfaces, and each list comes from the matching implementation's
   * getRequiredConverters.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PromotionsDAO::class, PromotionsDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PromotionDAO::class, PromotionDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PromotionConfigDAO::class, PromotionConfigDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty: no auto-migration specs are declared, and createAutoMigrations below returns no
   * migrations either.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the same adapter on every call, since its lazy is evaluated once per
   * database instance.
   */
  public override fun promotionsDao(): PromotionDao2 = _promotionDao2.value

  public override fun promotionDao(): PromotionDao = _promotionDao.value

  public override fun promotionConfigDao(): PromotionConfigDao = _promotionConfigDao.value

  private companion object {
    /**
     * When an existing file is opened, Room compares this against the hash stored in
     * room_master_table.
     */
    const val IDENTITY_HASH: String = "3f8a2c6e1b7d4e9a0c5f2b8d6e1a4c7f"

    /**
     * Table name to its CREATE statement in the current schema.
     */
    val CREATE_TABLES: Map<String, String> = linkedMapOf(
      "Promotions" to "CREATE TABLE IF NOT EXISTS `Promotions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promotions` TEXT NOT NULL)",
      "Promotion" to "CREATE TABLE IF NOT EXISTS `Promotion` (`id` TEXT NOT NULL, `modifiedDate` TEXT NOT NULL, `displayStyle` TEXT NOT NULL, `displayDimension` TEXT NOT NULL, `targetBlacklist` TEXT, `promotionType` TEXT, `links` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "PromotionConfig" to "CREATE TABLE IF NOT EXISTS `PromotionConfig` (`daysUntilRefetch` INTEGER NOT NULL, `daysUntilReappearance` INTEGER NOT NULL, `promotionTypeWeight` TEXT, PRIMARY KEY(`daysUntilRefetch`))"
    )

    /**
     * Table name to the column names of the current schema, read off CREATE_TABLES.
     */
    val COLUMNS: Map<String, Set<String>> = CREATE_TABLES.mapValues { (_, _sql) ->
      Regex("\\(`(\\w+)` [A-Z]+|, `(\\w+)` [A-Z]+").findAll(_sql).map { it.groupValues[1].ifEmpty { it.groupValues[2] } }.toSet()
    }
  }
}
