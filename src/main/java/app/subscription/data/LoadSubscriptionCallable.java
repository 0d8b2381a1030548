/*
 * Runs the query handed in by the DAO and reads it into at most one entity. Column indexes are
 * looked up by name before any row is read. The cursor is closed and the pooled query is released
 * in finally, so this happens whether the read succeeds or throws.
 */
package app.subscription.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the subscription query to a SubscriptionDataEntity, or returns null when there
 * are no rows.
 */
public final class LoadSubscriptionCallable implements Callable {
    public final SubscriptionDao2 dao;
    public final RoomSQLiteQuery query;

    public LoadSubscriptionCallable(SubscriptionDao2 subscriptionDao2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = subscriptionDao2;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the named column is missing, so a
            // schema mismatch fails before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int subscriptionNewTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionNewType");
            int timeOfStatusChangedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeOfStatusChanged");
            int billingIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "billingId");
            int uniqueSubscriptionStoreIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueSubscriptionStoreId");
            SubscriptionDataEntity subscriptionEntity = null;
            // Only the first row is read; getSubscription's query has LIMIT 1, and an empty table
            // leaves the result null.
            if (cursor.moveToFirst()) {
                // The id is read as an int, and each text column is checked with isNull first so
                // SQL NULL maps to a Java null.
                subscriptionEntity = new SubscriptionDataEntity(cursor.getInt(idColumn), cursor.isNull(subscriptionNewTypeColumn) ? null : cursor.getString(subscriptionNewTypeColumn), cursor.isNull(timeOfStatusChangedColumn) ? null : cursor.getString(timeOfStatusChangedColumn), cursor.isNull(billingIdColumn) ? null : cursor.getString(billingIdColumn), cursor.isNull(uniqueSubscriptionStoreIdColumn) ? null : cursor.getString(uniqueSubscriptionStoreIdColumn));
            }
            return subscriptionEntity;
        } finally {
            cursor.close();
            // Release returns the query object to RoomSQLiteQuery's shared pool, so it must not be
            // used after this call.
            roomSQLiteQuery.release();
        }
    }
}
