/*
 * Stores interaction-pattern rows in SQLite, reads the row for a given ActionType as a Flow, and
 * deletes rows by type. One Converters instance does the encoding in both directions: it writes
 * the type as text, the start date as a nullable epoch-style Long and the screen list as text,
 * then decodes those columns back on read. Inserts and deletes run through performSuspending on a
 * writable connection inside a transaction. Reads go through createFlow, which watches the table
 * and runs the query again after every change.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.Converters
import app.onboarding2.PromptType as ActionType

import java.util.Date

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow
import app.tracking.data.InteractionPatternEntity

@Suppress("ClassName", "RemoveRedundantBackticks")
internal class InteractionPatternDao_Impl(
    __db: RoomDatabase,
) : InteractionPatternDao {
    private val __db: RoomDatabase

    /**
     * A single instance serves both the insert binding and the query decoding, so a value is
     * decoded by the same converter that encoded it.
     */
    private val __converters: Converters = Converters()

    private val __insertAdapterOfInteractionPatternEntity:
        EntityInsertAdapter<InteractionPatternEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfInteractionPatternEntity =
            object : EntityInsertAdapter<InteractionPatternEntity>() {
                // With OR ABORT, a constraint conflict makes the insert throw instead of replacing
                // the stored row.
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `InteractionPatternEntity` (`type`,`start_date`,`screenPattern`) VALUES (?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: InteractionPatternEntity,
                ) {
                    // Parameter indices are 1-based and follow the column list in the query above.
                    statement.bindText(1, __converters.fromActionType(entity.type))
                    val _tmpStartDate: Long? = __converters.dateToTimestamp(entity.startDate)
                    // A null timestamp is stored as SQL NULL, but reading such a row back fails in
                    // getInteractionPattern.
                    if (_tmpStartDate == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, _tmpStartDate)
                    }
                    statement.bindText(3, __converters.fromArrayList(entity.screenPattern))
                }
            }
    }

    /**
     * Suspends until the insert has committed in its own write transaction.
     */
    public override suspend fun insertInteractionPattern(
        interactionPatternEntity: InteractionPatternEntity,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfInteractionPatternEntity.insert(_connection, interactionPatternEntity)
    }

    public override fun getInteractionPattern(type: ActionType): Flow<InteractionPatternEntity?> {
        val _sql: String = "SELECT * FROM interactionpatternentity WHERE type = ?"
        // The block runs again each time the interactionpatternentity table is invalidated, so
        // collectors get a fresh result after inserts and deletes.
        return createFlow(__db, false, arrayOf("interactionpatternentity")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, __converters.fromActionType(type))
                // Columns are found by name, so the order of SELECT * does not matter. A missing
                // column throws.
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "start_date")
                val _columnIndexOfScreenPattern: Int = getColumnIndexOrThrow(_stmt,
                        "screenPattern")
                val _result: InteractionPatternEntity?
                if (_stmt.step()) {
                    val _tmpType: ActionType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    _tmpType = __converters.toActionType(_tmp)
                    val _tmpStartDate: Date
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfStartDate)
                    }
                    val _tmp_2: Date? = __converters.fromTimestamp(_tmp_1)
                    // The entity needs a non-null Date, so a NULL start_date column throws
                    // IllegalStateException inside the flow.
                    if (_tmp_2 == null) {
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _tmpStartDate = _tmp_2
                    }
                    val _tmpScreenPattern: List<String>
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfScreenPattern)
                    _tmpScreenPattern = __converters.fromString(_tmp_3)
                    _result =
                        InteractionPatternEntity(_tmpType, _tmpStartDate, _tmpScreenPattern)
                } else {
                    _result = null
                }
                return@createFlow _result
            } finally {
                // The statement is closed even when a conversion or the null check throws.
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row whose type text equals the converted argument. If no row matches, nothing
     * changes.
     */
    public override suspend fun deleteInteractionPattern(type: ActionType): Unit =
            performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM interactionpatternentity WHERE type = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, __converters.fromActionType(type))
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list because Converters is constructed directly in this class rather
         * than supplied from outside.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
