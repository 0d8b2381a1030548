/*
 * Room data access for interactionsessionentity. getAll is a Flow that Room re-runs when the table
 * changes. insert, updateScreenSession and deleteAll are suspending writes, each in its own
 * transaction. The screen list is kept as a single string, written by listToJson and read back by
 * jsonToList. Each shared statement is released in finally, after endTransaction, so a failed
 * write still returns it.
 */
package app.tracking.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

import app.db.RoomTypeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SessionDao2 implements SessionDao {
    public final RoomDatabase database;

    public final RoomTypeConverters converter = RoomTypeConverters.INSTANCE;
    public final SessionInsertAdapter insertAdapter;
    public final UpdateSessionScreenStatement updateSessionScreenStatement;
    public final DeleteAllSessionsStatement deleteAllStatement;

    /**
     * The insert adapter, holding a back reference to this DAO, and the two shared statements are
     * built once and then reused.
     */
    public SessionDao2(AppDatabase __db) {
        this.database = __db;
        this.insertAdapter = new SessionInsertAdapter(this, __db);
        this.updateSessionScreenStatement = new UpdateSessionScreenStatement(__db);
        this.deleteAllStatement = new DeleteAllSessionsStatement(__db);
    }

    /**
     * The statement has no WHERE clause, so the list is written into every session row. On an
     * empty table nothing changes.
     */
    @Override
    public Object updateScreenSession(List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = updateSessionScreenStatement.acquire();

                // The list is flattened by listToJson before binding, matching how
                // SessionInsertAdapter stores it.
                _stmt.bindString(1, RoomTypeConverters.listToJson(list));
                database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only when the update does not throw.
                    // Otherwise endTransaction rolls it back.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateSessionScreenStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every session row in one transaction. The true argument is the inTransaction flag of
     * CoroutinesRoom.execute.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * With INSERT OR ABORT, a conflicting row throws. The unmarked transaction then rolls back,
     * and the exception reaches the coroutine.
     */
    @Override
    public Object insert(InteractionSessionEntity sessionEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(sessionEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits a single entity rather than a list: the first row returned, or null when the table is
     * empty.
     */
    @Override
    public Flow<InteractionSessionEntity> getAll() {
        String _sql = "SELECT * FROM interactionsessionentity";
        // The SQL has no parameters, so 0 bind slots are reserved. queryTables makes the Flow
        // re-query after writes to interactionsessionentity.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        String[] queryTables = {"interactionsessionentity"};

        Callable<InteractionSessionEntity> callable = new Callable<InteractionSessionEntity>() {
            @Override
            public InteractionSessionEntity call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);

                try {
                    InteractionSessionEntity _result;
                    // Indexes are resolved by name first. A missing column throws before any row
                    // is read.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int startDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int screenSession = CursorUtil.getColumnIndexOrThrow(cursor, "screenSession");
                    // Only the first row is read. The query has no ORDER BY, so with several
                    // sessions the SQL sets no order for which row comes first.
                    if (cursor.moveToFirst()) {
                        int _tmpId = cursor.getInt(id);
                        // A NULL start_date gives a null Date. Otherwise the long is milliseconds,
                        // so 1000 is one second after the epoch.
                        Long _tmpTimestamp = cursor.isNull(startDate) ? null : cursor.getLong(startDate);
                        Date _tmpStartDate = _tmpTimestamp != null ? new Date(_tmpTimestamp) : null;
                        // A NULL screenSession column is passed on to jsonToList as null.
                        List<String> _tmpScreenSession = RoomTypeConverters.jsonToList(cursor.isNull(screenSession) ? null : cursor.getString(screenSession));

                        _result = new InteractionSessionEntity(_tmpId, _tmpStartDate, _tmpScreenSession);
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // The query is released to Room's pool only once this callable is collected, because
            // the Flow may call it many times.
            @Override
            public void finalize() {
                _statement.release();
            }
        };

        return CoroutinesRoom.createFlow(database, false, queryTables, callable);
    }
}
