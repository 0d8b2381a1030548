/*
 * Room DAO implementation that reads, writes and clears rows of apiSyncOperation through the given
 * AppDatabase. Reads bind their arguments into a pooled RoomSQLiteQuery. Each cursor row becomes
 * an ApiSyncOperationEntity by looking up column indexes and turning stored ordinals back into
 * enums, and the cursor is closed in finally. getPendingOperations blocks on the caller's thread,
 * while the suspend methods hand a Callable to CoroutinesRoom.execute. Writes go through
 * SyncOperationInsertAdapter or a shared DELETE statement inside an explicit transaction, so a
 * failure rolls back.
 */
package app.sync.database

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement

import app.db.RoomTypeConverters

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase

import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Room access to the `apiSyncOperation` table.
 */
class SyncOperationDaoImpl(private val __db: AppDatabase) : SyncOperationDao {

    private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters

    /**
     * Builds and binds the INSERT OR REPLACE statement used by insert.
     */
    private val __insertAdapterOfApiSyncOperationEntity =
        SyncOperationInsertAdapter(owner = this, database = __db)

    /**
     * Compiled DELETE statement shared between deleteAll calls; every acquire must be paired with
     * a release so it can be reused.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val query = "DELETE FROM apiSyncOperation"
                return query
            }
        }

    /**
     * Returns every Pending row of type UpdateSubscriptionData, or an empty list when none match.
     */
    override fun getPendingOperations(): ArrayList<ApiSyncOperationEntity> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM apiSyncOperation WHERE apiSyncOperationStatus < 1 AND apiSyncOperationType = ?",
            1
        )
        var _argIndex: Int
        _argIndex = 1
        // Binds ordinal 0, UpdateSubscriptionData, to the single placeholder; together with status
        // < 1 this keeps only Pending rows of that type.
        _statement.bindLong(_argIndex, 0)
        // Room rejects this blocking read when it is called inside a suspending transaction on the
        // same thread.
        __db.assertNotSuspendingTransaction()
        // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly
        // and the query cannot be cancelled.
        val _cursor: Cursor = query(
            __db,
            _statement,
            false,
            null
        )

        try {
            // Indexes are looked up by name once per query, and getColumnIndexOrThrow fails if a
            // column is missing from the result.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfApiSyncOperationType: Int =
                getColumnIndexOrThrow(_cursor, "apiSyncOperationType")
            val _cursorIndexOfApiSyncOperationStatus: Int =
                getColumnIndexOrThrow(_cursor, "apiSyncOperationStatus")
            val _cursorIndexOfDateTime: Int =
                getColumnIndexOrThrow(_cursor, "dateTime")
            val _cursorIndexOfAdditionalData: Int =
                getColumnIndexOrThrow(_cursor, "additionalData")
            // Sized to the row count so the list does not grow while it fills.
            val _result: ArrayList<ApiSyncOperationEntity> = ArrayList<ApiSyncOperationEntity>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ApiSyncOperationEntity
                val _tmpId: String
                _tmpId = _cursor.getString(_cursorIndexOfId)
                val _tmpOperationType: SyncOperationType?
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfApiSyncOperationType)
                // Turns the stored ordinal back into the enum: 0 gives UpdateSubscriptionData, and
                // an ordinal with no matching constant throws ArrayIndexOutOfBoundsException.
                _tmpOperationType = SyncOperationType.values()[_tmp]
                val _tmpStatus: ApiSyncOperationStatus
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfApiSyncOperationStatus)
                // Same mapping for status: 0 gives Pending and 1 gives Complete.
                _tmpStatus = ApiSyncOperationStatus.values()[_tmp_1]
                val _tmpDateTime: Long
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime)
                val _tmpAdditionalData: String?
                if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
                    _tmpAdditionalData = null
                } else {
                    _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData)
                }
                _item = ApiSyncOperationEntity(
                    id = _tmpId,
                    apiSyncOperationType = _tmpOperationType!!,
                    apiSyncOperationStatus = _tmpStatus!!,
                    dateTime = _tmpDateTime,
                    additionalData = _tmpAdditionalData
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the statement goes back to the pool even if mapping a row
            // throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the most recent row of operationType whose status is not Complete, or null; rows
     * with equal dateTime have no defined order.
     */
    override suspend fun getLatestOperation(operationType: SyncOperationType): ApiSyncOperationEntity? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM apiSyncOperation WHERE apiSyncOperationType = ? AND apiSyncOperationStatus != 1 ORDER BY dateTime DESC LIMIT 1",
            1
        )
        var _argIndex: Int
        _argIndex = 1
        // The type is bound as its ordinal, which matches how SyncOperationInsertAdapter stores
        // it.
        _statement.bindLong(_argIndex, operationType.ordinal.toLong())
        // Lets CoroutinesRoom abort the query when the calling coroutine is cancelled.
        val cancellationSignal: CancellationSignal? =
            createCancellationSignal()
        // With inTransaction false, CoroutinesRoom runs the Callable on Room's query executor and
        // suspends until it returns or is cancelled.
        return CoroutinesRoom.execute(
            db = __db,
            inTransaction = false,
            cancellationSignal = cancellationSignal,
            callable = object : Callable<ApiSyncOperationEntity?> {
                public override fun call(): ApiSyncOperationEntity? {
                    val _cursor: Cursor = query(
                        __db,
                        _statement,
                        false,
                        cancellationSignal
                    )
                    try {
                        val _cursorIndexOfId: Int =
                            getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfApiSyncOperationType: Int =
                            getColumnIndexOrThrow(_cursor,
                                "apiSyncOperationType")
                        val _cursorIndexOfApiSyncOperationStatus: Int =
                            getColumnIndexOrThrow(_cursor,
                                "apiSyncOperationStatus")
                        val _cursorIndexOfDateTime: Int =
                            getColumnIndexOrThrow(_cursor, "dateTime")
                        val _cursorIndexOfAdditionalData: Int =
                            getColumnIndexOrThrow(_cursor,
                                "additionalData")
                        val _result: ApiSyncOperationEntity?
                        if (_cursor.moveToFirst()) {
                            val _tmpId: String
                            _tmpId = _cursor.getString(_cursorIndexOfId)
                            val _tmpOperationType: SyncOperationType?
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfApiSyncOperationType)
                            _tmpOperationType = SyncOperationType.values()[_tmp]
                            val _tmpStatus: ApiSyncOperationStatus
                            val _tmp_1: Int
                            _tmp_1 = _cursor.getInt(_cursorIndexOfApiSyncOperationStatus)
                            _tmpStatus = ApiSyncOperationStatus.values()[_tmp_1]
                            val _tmpDateTime: Long
                            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime)
                            val _tmpAdditionalData: String?
                            if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
                                _tmpAdditionalData = null
                            } else {
                                _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData)
                            }
                            _result =
                                    ApiSyncOperationEntity(
                                        id = _tmpId,
                                        apiSyncOperationType = _tmpOperationType!!,
                                        apiSyncOperationStatus = _tmpStatus!!,
                                        dateTime = _tmpDateTime,
                                        additionalData = _tmpAdditionalData)
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        // Only the cursor is closed here; the statement stays acquired for the
                        // life of this Callable.
                        _cursor.close()
                    }
                }

                // Releases the pooled statement when the garbage collector finalizes this Callable
                // object.
                protected fun finalize() {
                    _statement.release()
                }
            }
        )
    }

    /**
     * Writes the entity with INSERT OR REPLACE, so an existing row with the same id is overwritten
     * rather than duplicated.
     */
    override suspend fun insert(ApiSyncOperationEntity: ApiSyncOperationEntity): Unit {
        return CoroutinesRoom.execute(db = __db, inTransaction = true, callable = object :
            Callable<Unit> {
            public override fun call() {
                // The explicit transaction means the insert commits only if
                // setTransactionSuccessful is reached.
                __db.beginTransaction()
                try {
                    __insertAdapterOfApiSyncOperationEntity.insert(ApiSyncOperationEntity)
                    __db.setTransactionSuccessful()
                } finally {
                    // Ending the transaction in finally commits after setTransactionSuccessful and
                    // rolls back if the insert threw.
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Removes every row of apiSyncOperation, Pending ones included.
     */
    override suspend fun deleteAll(): Unit {
        return CoroutinesRoom.execute(db = __db, inTransaction = true, callable = object :
            Callable<Unit> {
            public override fun call() {
                // Acquired before the try, so the finally block always has the statement to
                // release.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
                __db.beginTransaction()
                try {
                    // The returned count of deleted rows is ignored; on an empty table nothing
                    // changes.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    // Hands the shared statement back for the next deleteAll call once the
                    // transaction has ended.
                    __preparedStmtOfDeleteAll.release(_stmt)
                }
            }
        })
    }
}
