package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.Converters

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import app.sync.database.ApiSyncOperationEntity
import app.sync.database.ApiSyncOperationStatus
import app.sync.database.SyncOperationType as ApiSyncOperationType

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ApiSyncOperationDao_Impl(
  private val __db: RoomDatabase,
) : ApiSyncOperationDao {
  private val converters: Converters = Converters()

  private val __insertAdapterOfApiSyncOperationEntity: EntityInsertAdapter<ApiSyncOperationEntity>

  init {
    this.__insertAdapterOfApiSyncOperationEntity = object : EntityInsertAdapter<ApiSyncOperationEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `apiSyncOperation` (`id`,`apiSyncOperationType`,`apiSyncOperationStatus`,`dateTime`,`additionalData`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ApiSyncOperationEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, converters.apiSyncOperationTypeToInt(entity.apiSyncOperationType).toLong())
        statement.bindLong(3, converters.apiSyncOperationStatusToInt(entity.apiSyncOperationStatus).toLong())
        statement.bindLong(4, entity.dateTime)
        val _tmpAdditionalData: String? = entity.additionalData
        if (_tmpAdditionalData == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAdditionalData)
        }
      }
    }
  }

  public override suspend fun insert(apiSyncOperationEntity: ApiSyncOperationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfApiSyncOperationEntity.insert(_connection, apiSyncOperationEntity)
  }

  public override fun checkForPendingStatusesByType(apiSyncOperationType: ApiSyncOperationType):
      List<ApiSyncOperationEntity> {
    val _sql: String = "SELECT * FROM apiSyncOperation WHERE apiSyncOperationStatus < 1 AND apiSyncOperationType = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, converters.apiSyncOperationTypeToInt(apiSyncOperationType).toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfApiSyncOperationType: Int = getColumnIndexOrThrow(_stmt,
            "apiSyncOperationType")
        val _columnIndexOfApiSyncOperationStatus: Int = getColumnIndexOrThrow(_stmt,
            "apiSyncOperationStatus")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt, "additionalData")
        val _result: MutableList<ApiSyncOperationEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ApiSyncOperationEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpApiSyncOperationType: ApiSyncOperationType
          _tmpApiSyncOperationType = converters.intToApiSyncOperationType(_stmt.getLong(_columnIndexOfApiSyncOperationType).toInt())
          val _tmpApiSyncOperationStatus: ApiSyncOperationStatus
          _tmpApiSyncOperationStatus = converters.intToApiSyncOperationStatus(_stmt.getLong(_columnIndexOfApiSyncOperationStatus).toInt())
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpAdditionalData: String?
          if (_stmt.isNull(_columnIndexOfAdditionalData)) {
            _tmpAdditionalData = null
          } else {
            _tmpAdditionalData = _stmt.getText(_columnIndexOfAdditionalData)
          }
          _item = ApiSyncOperationEntity(_tmpId,_tmpApiSyncOperationType,_tmpApiSyncOperationStatus,_tmpDateTime,_tmpAdditionalData)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLatestOperationForType(apiSyncOperationType: ApiSyncOperationType):
      ApiSyncOperationEntity? {
    val _sql: String = "SELECT * FROM apiSyncOperation WHERE apiSyncOperationType = ? AND apiSyncOperationStatus != 1 ORDER BY dateTime DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, converters.apiSyncOperationTypeToInt(apiSyncOperationType).toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfApiSyncOperationType: Int = getColumnIndexOrThrow(_stmt,
            "apiSyncOperationType")
        val _columnIndexOfApiSyncOperationStatus: Int = getColumnIndexOrThrow(_stmt,
            "apiSyncOperationStatus")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfAdditionalData: Int = getColumnIndexOrThrow(_stmt, "additionalData")
        val _result: ApiSyncOperationEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpApiSyncOperationType: ApiSyncOperationType
          _tmpApiSyncOperationType = converters.intToApiSyncOperationType(_stmt.getLong(_columnIndexOfApiSyncOperationType).toInt())
          val _tmpApiSyncOperationStatus: ApiSyncOperationStatus
          _tmpApiSyncOperationStatus = converters.intToApiSyncOperationStatus(_stmt.getLong(_columnIndexOfApiSyncOperationStatus).toInt())
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpAdditionalData: String?
          if (_stmt.isNull(_columnIndexOfAdditionalData)) {
            _tmpAdditionalData = null
          } else {
            _tmpAdditionalData = _stmt.getText(_columnIndexOfAdditionalData)
          }
          _result = ApiSyncOperationEntity(_tmpId,_tmpApiSyncOperationType,_tmpApiSyncOperationStatus,_tmpDateTime,_tmpAdditionalData)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM apiSyncOperation"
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
