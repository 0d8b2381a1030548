/*
 * Persists interaction sessions in SQLite, treating the table as if it held one current session.
 * The read returns whatever row comes first, the update rewrites every row and the delete empties
 * the table. A shared Converters instance turns the start date into a nullable Long and the screen
 * list into text, and reverses both on read. Writes run via performSuspending in a write
 * transaction. The read is a Flow from createFlow that emits again whenever the table changes, so
 * it emits null once the table has been cleared.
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
import app.tracking.data.InteractionSessionEntity

@Suppress("ClassName", "RemoveRedundantBackticks")
internal class InteractionSessionDao_Impl(
    __db: RoomDatabase,
) : InteractionSessionDao {
    private val __db: RoomDatabase

    /**
     * A single instance handles both binding and decoding, so the list and date formats always
     * match in both directions.
     */
    private val __converters: Converters = Converters()

    private val __insertAdapterOfInteractionSessionEntity:
        EntityInsertAdapter<InteractionSessionEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfInteractionSessionEntity =
            object : EntityInsertAdapter<InteractionSessionEntity>() {
                // An id of 0 becomes NULL so SQLite assigns the key
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `InteractionSessionEntity` (`id`,`start_date`,`screenSession`) VALUES (nullif(?, 0),?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: InteractionSessionEntity,
                ) {
                    // For example, id 0 reaches the nullif call as 0 and is stored as NULL. An id
                    // of 7 is stored as 7, and if a row with that key already exists, OR ABORT
                    // makes the insert throw.
                    statement.bindLong(1, entity.id.toLong())
                    val _tmpStartDate: Long? = __converters.dateToTimestamp(entity.startDate)
                    if (_tmpStartDate == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, _tmpStartDate)
                    }
                    // The whole list is stored in one text column and is decoded back with
                    // fromString when read.
                    statement.bindText(3, __converters.fromArrayList(entity.screenSession))
                }
            }
    }

    /**
     * Suspends until the insert commits in its own write transaction.
     */
    public override suspend fun insertInteractionSession(interactionSessionEntity:
            InteractionSessionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfInteractionSessionEntity.insert(_connection, interactionSessionEntity)
    }

    public override fun getInteractionSession(): Flow<InteractionSessionEntity?> {
        // There is no WHERE or ORDER BY, so with several rows the one returned is whichever SQLite
        // yields first.
        val _sql: String = "SELECT * FROM interactionsessionentity"
        return createFlow(__db, false, arrayOf("interactionsessionentity")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name and throw if a column is absent.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "start_date")
                val _columnIndexOfScreenSession: Int = getColumnIndexOrThrow(_stmt, "screenSession")
                val _result: InteractionSessionEntity?
                if (_stmt.step()) {
                    val _tmpId: Int
                    // The stored integer is read as a Long and narrowed to Int, matching the Int
                    // id the insert bound.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpStartDate: Date
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfStartDate)
                    }
                    val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
                    // A NULL start_date cannot fill the non-null Date field, so the flow fails
                    // with IllegalStateException.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmp_1
                    }
                    val _tmpScreenSession: List<String>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfScreenSession)
                    _tmpScreenSession = __converters.fromString(_tmp_2)
                    _result = InteractionSessionEntity(_tmpId, _tmpStartDate, _tmpScreenSession)
                } else {
                    _result = null
                }
                return@createFlow _result
            } finally {
                // Closing in finally releases the statement even when decoding throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun updateInteractionSession(screenSession: List<String>): Unit =
            performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE interactionsessionentity SET screenSession = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, __converters.fromArrayList(screenSession))
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Clears the whole table, after which getInteractionSession emits null.
     */
    public override suspend fun deleteInteractionSession(): Unit = performSuspending(__db, false,
            true) { _connection ->
        val _sql: String = "DELETE FROM interactionsessionentity"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list because Converters is instantiated here rather than provided by
         * the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
