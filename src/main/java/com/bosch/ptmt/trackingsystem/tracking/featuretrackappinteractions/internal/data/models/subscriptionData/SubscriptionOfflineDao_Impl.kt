/*
 * Room implementation of SubscriptionOfflineDao over the subscription_offline table: a replacing
 * insert, a read of the newest row and a delete of every row.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * The insert adapter is built once in init; the write methods pass (false, true) and the reader
 * (true, false) as the read-only and in-transaction flags.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class SubscriptionOfflineDao_Impl(
  __db: RoomDatabase,
) : SubscriptionOfflineDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSubscriptionOfflineEntity: EntityInsertAdapter<SubscriptionOfflineEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSubscriptionOfflineEntity = object : EntityInsertAdapter<SubscriptionOfflineEntity>() {
      // nullif(?, 0) turns id 0 into NULL so SQLite assigns the id and a new row is added; a
      // nonzero id that already exists has its row replaced through OR REPLACE.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `subscription_offline` (`id`,`subscriptionType`,`purchaseDate`,`expireDate`,`billingId`,`uniqueSubscriptionStoreId`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubscriptionOfflineEntity) {
        // Indices 1 to 6 follow the column list above; the Int id is widened to Long.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.subscriptionType)
        statement.bindText(3, entity.purchaseDate)
        statement.bindText(4, entity.expireDate)
        statement.bindText(5, entity.billingId)
        statement.bindText(6, entity.uniqueSubscriptionStoreId)
      }
    }
  }

  /**
   * Returns Unit, so the id SQLite assigns is not reported to the caller.
   */
  public override suspend fun insertSubscriptionOfflineEntity(subscriptionOfflineEntity: SubscriptionOfflineEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSubscriptionOfflineEntity.insert(_connection, subscriptionOfflineEntity)
  }

  /**
   * An empty table gives null; otherwise only the first row, the one with the highest id, is read.
   */
  public override suspend fun getSubscriptionOfflineEntity(): SubscriptionOfflineEntity? {
    val _sql: String = "SELECT * FROM subscription_offline ORDER BY id DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are found by name before step(); a missing column throws rather than reading
        // the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSubscriptionType: Int = getColumnIndexOrThrow(_stmt, "subscriptionType")
        val _columnIndexOfPurchaseDate: Int = getColumnIndexOrThrow(_stmt, "purchaseDate")
        val _columnIndexOfExpireDate: Int = getColumnIndexOrThrow(_stmt, "expireDate")
        val _columnIndexOfBillingId: Int = getColumnIndexOrThrow(_stmt, "billingId")
        val _columnIndexOfUniqueSubscriptionStoreId: Int = getColumnIndexOrThrow(_stmt, "uniqueSubscriptionStoreId")
        val _result: SubscriptionOfflineEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Stored as a 64-bit integer and narrowed to the entity's Int id.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSubscriptionType: String
          _tmpSubscriptionType = _stmt.getText(_columnIndexOfSubscriptionType)
          val _tmpPurchaseDate: String
          _tmpPurchaseDate = _stmt.getText(_columnIndexOfPurchaseDate)
          val _tmpExpireDate: String
          _tmpExpireDate = _stmt.getText(_columnIndexOfExpireDate)
          val _tmpBillingId: String
          _tmpBillingId = _stmt.getText(_columnIndexOfBillingId)
          val _tmpUniqueSubscriptionStoreId: String
          _tmpUniqueSubscriptionStoreId = _stmt.getText(_columnIndexOfUniqueSubscriptionStoreId)
          // Arguments are positional and must follow the constructor order id, subscriptionType,
          // purchaseDate, expireDate, billingId, uniqueSubscriptionStoreId.
          _result = SubscriptionOfflineEntity(_tmpId,_tmpSubscriptionType,_tmpPurchaseDate,_tmpExpireDate,_tmpBillingId,_tmpUniqueSubscriptionStoreId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in one statement; getSubscriptionOfflineEntity then returns null.
   */
  public override suspend fun clearSubscriptionOfflineTable() {
    val _sql: String = "DELETE FROM subscription_offline"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE; it yields no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
