/*
 * Persists one PromotionConfig record through Room's SQLite statement API and reads it back. The
 * insert adapter binds the two day counts as integers and binds promotionTypeWeight as text from
 * the shared Converters instance. The read turns that text back into an object with the same
 * instance, so the two directions must stay matched. All calls suspend inside performSuspending:
 * writes get a writable connection in a transaction, and the read gets a read-only one.
 */
package com.bosch.ptmt.promotionkit.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.PromotionTypeWeight

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:chain-wrapping", "ktlint:standard:filename")
public class PromotionConfigDAO_Impl(
  private val db: RoomDatabase
) : PromotionConfigDAO {
  private val converters: Converters = Converters()

  private val insertAdapterOfPromotionConfig: EntityInsertAdapter<PromotionConfig> = object :
      EntityInsertAdapter<PromotionConfig>() {
    // If the row conflicts with a primary or unique key, SQLite deletes the old row and inserts
    // this one, so saving again replaces the row instead of failing. The three placeholders match
    // bind indices 1 to 3.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `PromotionConfig` (`daysUntilRefetch`,`daysUntilReappearance`,`promotionTypeWeight`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PromotionConfig) {
      statement.bindLong(1, entity.daysUntilRefetch.toLong())
      statement.bindLong(2, entity.daysUntilReappearance.toLong())
      val _tmpPromotionTypeWeight: PromotionTypeWeight? = entity.promotionTypeWeight
      val _tmp: String? = converters.promotionTypeWeightToJsonString(_tmpPromotionTypeWeight)
      // A null weight, or a converter result of null, is stored as SQL NULL, which the read hands
      // back to the converter as a null string.
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp)
      }
    }
  }

  public override suspend fun insertPromotionConfig(promotionConfig: PromotionConfig): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfPromotionConfig.insert(_connection, promotionConfig)
  }

  public override suspend fun getPromotionConfig(): PromotionConfig? {
    // There is no ORDER BY, so if several rows exist, SQLite decides which one comes back.
    val _sql: String = "SELECT * FROM PromotionConfig LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDaysUntilRefetch: Int = getColumnIndexOrThrow(_stmt, "daysUntilRefetch")
        val _columnIndexOfDaysUntilReappearance: Int = getColumnIndexOrThrow(_stmt, "daysUntilReappearance")
        val _columnIndexOfPromotionTypeWeight: Int = getColumnIndexOrThrow(_stmt, "promotionTypeWeight")
        val _result: PromotionConfig?
        if (_stmt.step()) {
          val _tmpDaysUntilRefetch: Int
          // Stored integers are read as Long and narrowed, so a value beyond Int range keeps only
          // its low 32 bits; for example, 4294967297 becomes 1.
          _tmpDaysUntilRefetch = _stmt.getLong(_columnIndexOfDaysUntilRefetch).toInt()
          val _tmpDaysUntilReappearance: Int
          _tmpDaysUntilReappearance = _stmt.getLong(_columnIndexOfDaysUntilReappearance).toInt()
          val _tmpPromotionTypeWeight: PromotionTypeWeight?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPromotionTypeWeight)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPromotionTypeWeight)
          }
          _tmpPromotionTypeWeight = converters.jsonStringToPromotionTypeWeight(_tmp)
          _result = PromotionConfig(
            daysUntilRefetch = _tmpDaysUntilRefetch,
            daysUntilReappearance = _tmpDaysUntilReappearance,
            promotionTypeWeight = _tmpPromotionTypeWeight,
          )
        } else {
          // An empty table gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or the
        // converter throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deletePromotionConfig(): Unit {
    val _sql: String = "DELETE FROM PromotionConfig"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
