/*
 * Room implementation of LogDao over the log table: inserts through one insert adapter, reads and
 * deletes with the day (first ten characters of created_date) bound as a parameter.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.logTracking

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Each method runs inside performBlocking or performSuspending; reads pass (true, false) and
 * writes pass (false, true) for the read-only and in-transaction flags.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LogDao_Impl(
  __db: RoomDatabase,
) : LogDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insertLog and insertSuspendLog, so both write the same SQL.
   */
  private val __insertAdapterOfLogTrackingEntity: EntityInsertAdapter<LogTrackingEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLogTrackingEntity = object : EntityInsertAdapter<LogTrackingEntity>() {
      // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns the id; any other id is
      // stored as given, and OR ABORT makes an id that already exists fail the insert with an
      // error.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `log` (`id`,`created_date`,`environment`,`action`,`details`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LogTrackingEntity) {
        // Indices 1 to 5 follow the column list in createQuery; changing one without the other
        // puts values into the wrong columns.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.createdDate)
        statement.bindText(3, entity.environment)
        statement.bindText(4, entity.action)
        statement.bindText(5, entity.details)
      }
    }
  }

  /**
   * Blocks the calling thread until the insert is done; the assigned id is not returned.
   */
  public override fun insertLog(logTrackingEntity: LogTrackingEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLogTrackingEntity.insert(_connection, logTrackingEntity)
  }

  public override suspend fun insertSuspendLog(logTrackingEntity: LogTrackingEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLogTrackingEntity.insert(_connection, logTrackingEntity)
  }

  public override suspend fun getCreatedDates(): List<String> {
    // ORDER BY 1 sorts on the day text; since the prefix is a fixed-width year-month-day,
    // descending text order lists the newest day first, and DISTINCT gives each day once.
    val _sql: String = "SELECT DISTINCT substr(created_date, 1, 10) FROM log ORDER BY 1 DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLogsByDate(date: String): List<LogTrackingEntity> {
    // date must be the bare ten-character day, since a value with a time part never equals the
    // prefix; rows come back in ascending id order.
    val _sql: String = "SELECT * FROM log WHERE substr(created_date, 1, 10) = ? ORDER BY id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        // Positions are found by name once, before the loop; a missing column throws instead of
        // reading the wrong one.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedDate: Int = getColumnIndexOrThrow(_stmt, "created_date")
        val _columnIndexOfEnvironment: Int = getColumnIndexOrThrow(_stmt, "environment")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfDetails: Int = getColumnIndexOrThrow(_stmt, "details")
        val _result: MutableList<LogTrackingEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LogTrackingEntity
          val _tmpId: Int
          // Stored as a 64-bit integer and narrowed to the entity's Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreatedDate: String
          _tmpCreatedDate = _stmt.getText(_columnIndexOfCreatedDate)
          val _tmpEnvironment: String
          _tmpEnvironment = _stmt.getText(_columnIndexOfEnvironment)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpDetails: String
          _tmpDetails = _stmt.getText(_columnIndexOfDetails)
          _item = LogTrackingEntity(_tmpId,_tmpCreatedDate,_tmpEnvironment,_tmpAction,_tmpDetails)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLogsByDate(date: String) {
    val _sql: String = "DELETE FROM log WHERE substr(created_date, 1, 10) = ?"
    // A day with no rows deletes nothing and does not fail.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column of the log table is Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
