/*
 * Stores and reads subscription records in the `subscription` table through Room: it can insert or
 * replace a row, read the row with the highest id, or delete every row. The insert adapter is
 * built once in `init` and reused for every insert. Each operation goes through
 * `performSuspending` on the shared database, which is told whether the work is read-only and
 * whether it runs in a transaction.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.subscription.data.SubscriptionDataEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class SubscriptionDataDao_Impl(
  __db: RoomDatabase,
) : SubscriptionDataDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSubscriptionDataEntity: EntityInsertAdapter<SubscriptionDataEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSubscriptionDataEntity = object : EntityInsertAdapter<SubscriptionDataEntity>() {
      // `nullif(?, 0)` binds an id of 0 as NULL, so SQLite picks a fresh rowid. An entity with id
      // 0 gets the next id, while one with id 5 overwrites row 5 because of OR REPLACE.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `subscription` (`id`,`subscriptionNewType`,`timeOfStatusChanged`,`billingId`,`uniqueSubscriptionStoreId`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubscriptionDataEntity) {
        // Bind positions 1 to 5 must follow the column order in the query above, or values land in
        // the wrong columns.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.subscriptionNewType)
        statement.bindText(3, entity.timeOfStatusChanged)
        statement.bindText(4, entity.billingId)
        statement.bindText(5, entity.uniqueSubscriptionStoreId)
      }
    }
  }

  /**
   * The flags mean the call is not read-only and runs inside a transaction, so the insert commits
   * as one unit.
   */
  public override suspend fun insertSubscriptionData(subscriptionDataEntity: SubscriptionDataEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSubscriptionDataEntity.insert(_connection, subscriptionDataEntity)
  }

  public override suspend fun getSubscriptionData(): SubscriptionDataEntity? {
    // The highest id is taken as the current record. A row replaced by id keeps its old id, so it
    // is not moved to the top.
    val _sql: String = "SELECT * FROM subscription ORDER BY id DESC LIMIT 1"
    // The call is read-only and runs without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name before stepping, and the lookup throws if a
        // column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSubscriptionNewType: Int = getColumnIndexOrThrow(_stmt, "subscriptionNewType")
        val _columnIndexOfTimeOfStatusChanged: Int = getColumnIndexOrThrow(_stmt, "timeOfStatusChanged")
        val _columnIndexOfBillingId: Int = getColumnIndexOrThrow(_stmt, "billingId")
        val _columnIndexOfUniqueSubscriptionStoreId: Int = getColumnIndexOrThrow(_stmt, "uniqueSubscriptionStoreId")
        val _result: SubscriptionDataEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // The id is read as a Long and narrowed to Int to match the entity.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSubscriptionNewType: String
          _tmpSubscriptionNewType = _stmt.getText(_columnIndexOfSubscriptionNewType)
          val _tmpTimeOfStatusChanged: String
          _tmpTimeOfStatusChanged = _stmt.getText(_columnIndexOfTimeOfStatusChanged)
          val _tmpBillingId: String
          _tmpBillingId = _stmt.getText(_columnIndexOfBillingId)
          val _tmpUniqueSubscriptionStoreId: String
          _tmpUniqueSubscriptionStoreId = _stmt.getText(_columnIndexOfUniqueSubscriptionStoreId)
          _result = SubscriptionDataEntity(_tmpId,_tmpSubscriptionNewType,_tmpTimeOfStatusChanged,_tmpBillingId,_tmpUniqueSubscriptionStoreId)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed even if reading a column throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM subscription"
    // `use` closes the statement after a single `step()`, which runs the delete.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * An empty list is returned because every column maps directly to Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
