/*
 * Room implementation of MultiLicenseProductDao over the multiLicenseProduct table.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Both readers build rows through __readEntity; writes run with the flags (false, true), reads
 * with (true, false).
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class MultiLicenseProductDao_Impl(
  __db: RoomDatabase,
) : MultiLicenseProductDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMultiLicenseProductEntity: EntityInsertAdapter<MultiLicenseProductEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMultiLicenseProductEntity = object : EntityInsertAdapter<MultiLicenseProductEntity>() {
      // Unlike the log insert there is no nullif: the String id is bound as given, and OR REPLACE
      // swaps out the row that already has that id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `multiLicenseProduct` (`id`,`productId`,`basePlanId`,`licenseAmount`,`pricePerLicense`,`totalPrice`,`token`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MultiLicenseProductEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.productId)
        statement.bindText(3, entity.basePlanId)
        // The Int seat count is widened to Long for binding and narrowed back in __readEntity.
        statement.bindLong(4, entity.licenseAmount.toLong())
        statement.bindText(5, entity.pricePerLicense)
        statement.bindText(6, entity.totalPrice)
        statement.bindText(7, entity.token)
      }
    }
  }

  /**
   * Returns Unit; nothing tells the caller whether a row was replaced.
   */
  public override suspend fun insertMultiLicenseProduct(multiLicenseProductEntity: MultiLicenseProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMultiLicenseProductEntity.insert(_connection, multiLicenseProductEntity)
  }

  /**
   * Only the first row is read; an empty result gives null.
   */
  public override suspend fun getMultiLicenseProductsByProductId(productId: String): MultiLicenseProductEntity? {
    val _sql: String = "SELECT * FROM multiLicenseProduct WHERE productId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, productId)
        val _result: MultiLicenseProductEntity?
        if (_stmt.step()) {
          _result = __readEntity(_stmt)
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
   * Ascending seat count, e.g. offers of 10, 1 and 5 seats come back as 1, 5, 10; equal counts
   * have no set order.
   */
  public override suspend fun getAllMultiLicenseProducts(): List<MultiLicenseProductEntity> {
    val _sql: String = "SELECT * FROM multiLicenseProduct ORDER BY licenseAmount"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<MultiLicenseProductEntity> = mutableListOf()
        // Each row is read by __readEntity right after step() returns true.
        while (_stmt.step()) {
          _result.add(__readEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every offer in one statement; on an empty table it changes nothing.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM multiLicenseProduct"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the row the statement is on, so callers call it only after step() returned true; the
   * seven positions are looked up again on every call, once per row in getAllMultiLicenseProducts.
   */
  private fun __readEntity(_stmt: SQLiteStatement): MultiLicenseProductEntity {
    // getColumnIndexOrThrow throws when a column is missing from the result rather than returning
    // a bad index.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
    val _columnIndexOfBasePlanId: Int = getColumnIndexOrThrow(_stmt, "basePlanId")
    val _columnIndexOfLicenseAmount: Int = getColumnIndexOrThrow(_stmt, "licenseAmount")
    val _columnIndexOfPricePerLicense: Int = getColumnIndexOrThrow(_stmt, "pricePerLicense")
    val _columnIndexOfTotalPrice: Int = getColumnIndexOrThrow(_stmt, "totalPrice")
    val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
    // Arguments are positional and must follow the constructor order id, productId, basePlanId,
    // licenseAmount, pricePerLicense, totalPrice, token.
    return MultiLicenseProductEntity(
      _stmt.getText(_columnIndexOfId),
      _stmt.getText(_columnIndexOfProductId),
      _stmt.getText(_columnIndexOfBasePlanId),
      _stmt.getLong(_columnIndexOfLicenseAmount).toInt(),
      _stmt.getText(_columnIndexOfPricePerLicense),
      _stmt.getText(_columnIndexOfTotalPrice),
      _stmt.getText(_columnIndexOfToken)
    )
  }

  public companion object {
    /**
     * Empty because every column is String or Int.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
