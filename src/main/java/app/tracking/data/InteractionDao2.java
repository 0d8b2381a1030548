/*
 * Room data access for interactionentity. Two queries are exposed as Flows that Room re-runs when
 * that table changes. insert, updateCount and deleteAll run as suspending writes, each inside a
 * transaction through CoroutinesRoom.execute. The shared statements follow acquire, bind, execute,
 * release, and release sits in a finally block so a failed write still returns its statement.
 * Dates are stored as longs through RoomTypeConverters and read back as Date.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class InteractionDao2 implements InteractionDao {
    public final RoomDatabase database;
    public final RoomTypeConverters converter = RoomTypeConverters.INSTANCE;
    public final InteractionInsertAdapter insertAdapter;
    public final UpdateCountStatement updateCountStatement;
    public final DeleteAllStatement deleteAllStatement;

    /**
     * The insert adapter gets a back reference to this DAO. The adapter and the shared statements
     * are built once, and every later call reuses them.
     */
    public InteractionDao2(AppDatabase __db) {
        this.database = __db;
        this.insertAdapter = new InteractionInsertAdapter(this, __db);
        this.updateCountStatement = new UpdateCountStatement(__db);
        new DeleteByTypeStatement(__db);
        this.deleteAllStatement = new DeleteAllStatement(__db);
    }

    /**
     * Emits every row with count above zero. The SQL has no parameters, so acquire reserves 0 bind
     * slots. queryTables names the table whose changes make the Flow call the callable again.
     */
    @Override
    public Flow<List<InteractionEntity>> getActiveInteractions() {
        String _sql = "SELECT * FROM interactionentity WHERE count > 0";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        String[] queryTables = {"interactionentity"};
        Callable<List<InteractionEntity>> callable = new Callable<List<InteractionEntity>>() {
            @Override
            public List<InteractionEntity> call() {
                // The same acquired statement is queried on each re-run. The cursor is closed in
                // finally, even if a column lookup throws.
                Cursor cursor = DBUtil.query(database, _statement, false, null);

                try {
                    // Column indexes are resolved by name once before the loop. A missing column
                    // throws before any row is read.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int count = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // The list is sized from the row count. An empty table gives an empty list,
                    // not null.
                    ArrayList<InteractionEntity> _result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        int _item_id = cursor.getInt(id);
                        String _item_type = cursor.isNull(type) ? null : cursor.getString(type);
                        int _item_count = cursor.getInt(count);
                        // type and date become null when their column is NULL. Otherwise the long
                        // is milliseconds, so 1000 gives one second after the epoch.
                        Long _item_timestamp = cursor.isNull(date) ? null : cursor.getLong(date);
                        Date _item_date = _item_timestamp != null ? new Date(_item_timestamp) : null;

                        InteractionEntity _item = new InteractionEntity(_item_id, _item_type, _item_count, _item_date);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // The query is released back to Room's pool only when this callable is collected,
            // because the Flow may call it many times.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        return CoroutinesRoom.createFlow(database, false, queryTables, callable);
    }

    /**
     * The true argument is the inTransaction flag of CoroutinesRoom.execute. The caller resumes
     * through the continuation once the delete finishes.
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
                    // This line is reached only if the update did not throw. After a failure,
                    // endTransaction rolls the delete back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released after endTransaction, on success and on failure,
                    // so the next call can acquire it.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Adds one to count and sets date on every row of the given type. A type with no row changes
     * nothing and creates no row.
     */
    @Override
    public Object updateCount(String type, Date date, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = updateCountStatement.acquire();

                // The date is bound to slot 1 and the type to slot 2, in the order of the ? marks
                // in UpdateCountStatement. A null date stores NULL.
                Long _tmp = RoomTypeConverters.dateToLong(date);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp);
                }

                // A null type binds NULL. In SQL, type = NULL matches no row, so nothing is
                // updated.
                if (type == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, type);
                }

                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateCountStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Emits the count of the first row whose type equals str. For example, a row with type "x" and
     * count 3 gives 3. When no row matches or count is NULL, the result is null.
     */
    @Override
    public Flow<Integer> getCountByType(String str) {
        // Without parentheses, COUNT here is read as the count column, not the aggregate function.
        String _sql = "SELECT COUNT FROM interactionentity WHERE type =?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        String[] queryTables = {"interactionentity"};

        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);

                try {
                    // moveToFirst returns false on an empty result, which yields null instead of
                    // reading a missing row.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };

        return CoroutinesRoom.createFlow(database, false, queryTables, callable);
    }

    /**
     * Because the query uses INSERT OR ABORT, a constraint clash throws. The transaction is then
     * never marked successful and rolls back, and the exception reaches the coroutine.
     */
    @Override
    public Object insert(InteractionEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
