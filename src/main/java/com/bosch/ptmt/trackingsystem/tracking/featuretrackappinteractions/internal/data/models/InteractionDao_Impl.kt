/*
 * Records how often each interaction type happens and when it last happened, using the
 * InteractionEntity table with columns id, type, count and date. Writes go through
 * performSuspending on a writable connection inside a transaction. Reads return Flows from
 * createFlow, which rerun their query whenever the interactionentity table changes, so collectors
 * see new values after each insert, update or delete. Dates cross the database boundary only
 * through the Converters instance and are stored as a nullable integer. updateInteractionCount
 * only raises rows that already exist, so a type needs a row from insertInteractionType before it
 * can be counted.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.Converters
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import app.tracking.data.InteractionEntity

/**
 * Implements InteractionDao over the given RoomDatabase, with one insert adapter and one
 * Converters instance shared by every method.
 */
@Suppress("UNCHECKED_CAST")
public class InteractionDao_Impl(
  __db: RoomDatabase,
) : InteractionDao {
  private val __db: RoomDatabase

  /**
   * Converts between Date and the Long held in the date column; the insert binding, the update and
   * both row readers all go through it, so dates read back use the same mapping as dates written.
   */
  private val __converters: Converters = Converters()

  private val __insertAdapterOfInteractionEntity: EntityInsertAdapter<InteractionEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfInteractionEntity = object : EntityInsertAdapter<InteractionEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets its key assigned by
      // the database, while any other id is stored as given. OR ABORT makes a clash with an
      // existing key fail the insert.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `InteractionEntity` (`id`,`type`,`count`,`date`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InteractionEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.type)
        statement.bindLong(3, entity.count.toLong())
        // A null timestamp from the converter is stored as SQL NULL, because bindLong takes only a
        // non-null Long.
        val _tmp: Long? = __converters.dateToTimestamp(entity.date)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
      }
    }
  }

  public override suspend fun insertInteractionType(interactionEntity: InteractionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInteractionEntity.insert(_connection, interactionEntity)
  }

  /**
   * Emits the stored counter for one type and emits again after any change to the table. COUNT
   * without parentheses names the count column, not the aggregate, so only the first matching row
   * is read. When no row has that type, the Flow emits 0.
   */
  public override fun getInteractionCountByType(interactionType: String): Flow<Int> {
    val _sql: String = "SELECT COUNT FROM interactionentity WHERE type =?"
    return createFlow(__db, false, arrayOf("interactionentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, interactionType)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only selected column, and its Long value is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getInteractionsByType(type: String?): Flow<List<InteractionEntity>> {
    // Matches type as a substring, so "tap" also returns rows whose type merely contains it, such
    // as "doubletap". A null type binds NULL, and LIKE against NULL is never true, so that case
    // emits an empty list.
    val _sql: String = "SELECT * FROM interactionentity WHERE type LIKE '%' || ? || '%'"
    return createFlow(__db, false, arrayOf("interactionentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (type == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, type)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<InteractionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InteractionEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpDate: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate)
          }
          _tmpDate = __converters.fromTimestamp(_tmp)
          _item = InteractionEntity(_tmpId,_tmpType,_tmpCount,_tmpDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits only rows whose count is above zero, so a row inserted with count 0 stays hidden until
   * updateInteractionCount raises it.
   */
  public override fun getAllInteractions(): Flow<List<InteractionEntity>> {
    val _sql: String = "SELECT * FROM interactionentity WHERE count > 0"
    return createFlow(__db, false, arrayOf("interactionentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<InteractionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InteractionEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpDate: Date?
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDate)
          }
          _tmpDate = __converters.fromTimestamp(_tmp)
          _item = InteractionEntity(_tmpId,_tmpType,_tmpCount,_tmpDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds one to count and overwrites date for every row of that type in a single statement. If no
   * row has that type, nothing changes and no row is created. Example: a row with count 4 becomes
   * 5 and takes the new date, or NULL when date is null.
   */
  public override suspend fun updateInteractionCount(interactionType: String, date: Date?) {
    val _sql: String = "UPDATE interactionentity SET count = count + 1, date = ? WHERE type =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Long? = __converters.dateToTimestamp(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        // Placeholder 1 is the date in the SET clause and placeholder 2 is the type in the WHERE
        // clause, following the order of the SQL text.
        _argIndex = 2
        _stmt.bindText(_argIndex, interactionType)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose type is exactly this string; unlike getInteractionsByType, this is an
   * exact match, not a substring one.
   */
  public override suspend fun deleteInteractionType(interactionType: String) {
    val _sql: String = "DELETE FROM interactionentity WHERE type =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, interactionType)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table, after which open Flows from this class emit 0 or an empty list.
   */
  public override suspend fun deleteAllInteractions() {
    val _sql: String = "DELETE FROM interactionentity"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converter classes to be supplied from outside, since Converters is created
     * directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
