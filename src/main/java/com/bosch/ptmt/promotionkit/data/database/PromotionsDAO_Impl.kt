/*
 * Saves and loads a Promotions record, made of an int id and a string list stored as
 * converter-produced text, in the Promotions table. The insert adapter and the read use the same
 * Converters instance for the list, so text that was written can be decoded back, and delete
 * clears the table. Writes run in a transaction on a writable connection, and the read uses a
 * read-only one.
 */
package com.bosch.ptmt.promotionkit.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.bosch.ptmt.promotionkit.model.Promotions

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:chain-wrapping", "ktlint:standard:filename")
public class PromotionsDAO_Impl(
  private val db: RoomDatabase
) : PromotionsDAO {
  private val converters: Converters = Converters()

  private val insertAdapterOfPromotions: EntityInsertAdapter<Promotions> = object :
      EntityInsertAdapter<Promotions>() {
    // nullif(?, 0) stores NULL in place of an id of 0, so id 0 becomes NULL while id 7 stays 7. If
    // id is an integer primary key, SQLite then assigns a new rowid, and any other id replaces a
    // conflicting row.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Promotions` (`id`,`promotions`) VALUES (nullif(?, 0),?)"

    protected override fun bind(statement: SQLiteStatement, entity: Promotions) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpPromotions: List<String>? = entity.promotions
      val _tmp: String? = converters.stringListToJsonString(_tmpPromotions)
      if (_tmp == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp)
      }
    }
  }

  public override suspend fun insertPromotions(promotions: Promotions): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfPromotions.insert(_connection, promotions)
  }

  public override suspend fun getPromotions(): Promotions? {
    // There is no ORDER BY, so with several rows SQLite chooses which one is returned; an empty
    // table yields null.
    val _sql: String = "SELECT * FROM Promotions LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPromotions: Int = getColumnIndexOrThrow(_stmt, "promotions")
        val _result: Promotions?
        if (_stmt.step()) {
          val _tmpId: Int
          // The id is narrowed from Long, so values past Int range keep only their low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPromotions: List<String>?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPromotions)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPromotions)
          }
          _tmpPromotions = converters.jsonStringToStringList(_tmp)
          _result = Promotions(
            id = _tmpId,
            promotions = _tmpPromotions,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deletePromotions(): Unit {
    val _sql: String = "DELETE FROM Promotions"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE; it returns no rows, so the result of step is not checked.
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
