/*
 * Implements PatternDao by hand, running the pattern table's SQL through Room's own helpers. Each
 * write goes through CoroutinesRoom.execute inside an explicit transaction. Insert hands binding
 * to PatternInsertionAdapter, and deleteByType binds the enum name into a shared delete statement.
 * getByType returns a Flow that runs a prepared query again whenever interactionpatternentity is
 * invalidated, rebuilding the entity from the cursor's columns. The type column stores the enum
 * name, start_date a millisecond Long, and screenPattern JSON text produced by RoomTypeConverters.
 */
package app.tracking.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.onboarding2.PromptType
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase
import kotlinx.coroutines.flow.Flow
import app.db.RoomTypeConverters
import java.util.Date
import java.util.concurrent.Callable

class PatternDaoImpl(appDatabase: AppDatabase) : PatternDao {
    /**
     * Shared with PatternInsertionAdapter, which reads it through its dao reference to convert
     * dates and lists while binding.
     */
    val converters = RoomTypeConverters
    val database: RoomDatabase = appDatabase

    /**
     * Receives this instance so that its bind step can reach converters.
     */
    val insertionAdapter = PatternInsertionAdapter(this, appDatabase)

    /**
     * Pooled statement: every acquire must be paired with a release, so each delete releases it in
     * a finally block.
     */
    val deleteStatement: SharedSQLiteStatement = DeletePatternByTypeStatement(appDatabase)


    override suspend fun insert(interactionPattern: InteractionPatternEntity) {
        // Passing true runs the callable on Room's transaction dispatcher.
        return CoroutinesRoom.execute(
            database,
            true,
            object : Callable<Unit> {
                override fun call() {
                    // If the adapter throws, for example on a duplicate type under INSERT OR
                    // ABORT, setTransactionSuccessful is skipped and endTransaction rolls the
                    // insert back.
                    database.beginTransaction()
                    try {
                        insertionAdapter.insert(interactionPattern)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }
        )
    }

    override suspend fun deleteByType(type: PromptType) {
        return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // Index 1 receives the enum name, the same text form that the insertion adapter
                // stores.
                val _stmt: SupportSQLiteStatement = deleteStatement.acquire()
                var _argIndex: Int = 1
                if (type == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, type.name)
                }
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    // Released after the transaction ends, even when the delete fails, so the
                    // shared statement can be reused.
                    deleteStatement.release(_stmt)
                }
            }
        })
    }

    override fun getByType(type: PromptType): Flow<InteractionPatternEntity?> {
        // Borrowed from Room's query pool with room for one argument. The argument is bound once
        // here, so every rerun of the flow queries the same type.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM interactionpatternentity WHERE type = ?", 1)
        var _argIndex: Int = 1
        if (type == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, type.name)
        }
        // False means the reads need no transaction. Any write to the listed table makes Room
        // invoke call() again and emit the fresh result.
        return CoroutinesRoom.createFlow(database, false, arrayOf("interactionpatternentity"), object :
            Callable<InteractionPatternEntity?> {
            // Returns the pooled query once this callable is garbage collected, because the flow
            // may rerun it for as long as it is collected.
            protected fun finalize() {
                _statement.release()
            }

            override fun call(): InteractionPatternEntity? {
                // Each run opens a new cursor and closes it in finally, even when a conversion
                // throws.
                val _cursor: Cursor = query(database, _statement, false, null)
                try {
                    // Indexes are looked up by column name, so column order does not matter, and a
                    // missing column throws.
                    val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "start_date")
                    val _cursorIndexOfScreenPattern: Int = getColumnIndexOrThrow(_cursor, "screenPattern")
                    val _result: InteractionPatternEntity?
                    if(_cursor.moveToFirst()) {
                        val _tmpType: PromptType
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null
                        }
                        else {
                            _tmp = _cursor.getString(_cursorIndexOfType)
                        }
                        // A stored name that is not a PromptType constant makes valueOf throw
                        // IllegalArgumentException.
                        _tmpType = PromptType.valueOf(_tmp!!)
                        val _tmpStartDate: Date?
                        val _tmp_1: Long?
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_1 = null
                        }
                        else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate)
                        }
                        // Stored milliseconds become a Date; for example, 86400000 gives a date
                        // one day after the epoch.
                        _tmpStartDate = if(_tmp_1 != null) Date(_tmp_1) else null
                        val _tmpScreenPattern: List<String>
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfScreenPattern)) {
                            _tmp_2 = null
                        }
                        else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfScreenPattern)
                        }
                        // Parses the JSON text that listToJson wrote back into the list of screen
                        // names.
                        _tmpScreenPattern = converters.jsonToList(_tmp_2!!)
                        _result = InteractionPatternEntity(_tmpType, _tmpStartDate!!, _tmpScreenPattern)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

}
