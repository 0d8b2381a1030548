/*
 * Implements SubscriptionDao on Room: each suspending method wraps a Callable in
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the continuation with
 * its result. The insertion adapter and the delete-all statement are built once per DAO. The
 * callables reach them, and the database, through the public fields. Both writes pass true for the
 * transaction flag, and the read passes false together with a cancellation signal.
 */
package app.subscription.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SubscriptionDao2 implements SubscriptionDao {
    public final RoomDatabase database;
    public final SubscriptionDeleteAllStatement deleteAllStatement;
    public final SubscriptionInsertionAdapter insertAdapter;

    public SubscriptionDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SubscriptionInsertionAdapter(roomDatabase);
        this.deleteAllStatement = new SubscriptionDeleteAllStatement(roomDatabase);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable on its transaction executor; the callable still
        // opens its own transaction around the delete.
        return CoroutinesRoom.execute(this.database, true, new DeleteAllSubscriptionsCallable(this), continuation);
    }

    @Override
    public final Object getSubscription(Continuation<? super SubscriptionDataEntity> continuation) {
        // A fresh pooled query with zero bind arguments; ownership passes to
        // LoadSubscriptionCallable, which releases it after reading.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM subscription LIMIT 1", 0);
        // The cancellation signal lets a cancelled coroutine abort the running query; the
        // coroutine resumes with null when the table is empty.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new LoadSubscriptionCallable(this, acquire), continuation);
    }

    @Override
    public final Object insertSubscription(SubscriptionDataEntity subscriptionEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertSubscriptionCallable(this, subscriptionEntity), continuation);
    }

    /** Inserts or replaces a row of the subscription table. */
    public static final class SubscriptionInsertionAdapter extends EntityInsertionAdapter {
        public SubscriptionInsertionAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Binds values in the order of createQuery's column list, index 1 to 5, using bindNull for
         * null strings.
         */
        @Override
        public final void bind(SupportSQLiteStatement statement, Object o) {
            SubscriptionDataEntity entity = (SubscriptionDataEntity) o;
            // An id of 0 becomes NULL through nullif in the insert SQL, while any other id is
            // stored as given, so a row conflicting on a unique key is replaced.
            statement.bindLong(1, entity.getId());
            String subscriptionNewType = entity.getSubscriptionNewType();
            if (subscriptionNewType == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, subscriptionNewType);
            }
            String timeOfStatusChanged = entity.getTimeOfStatusChanged();
            if (timeOfStatusChanged == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, timeOfStatusChanged);
            }
            String billingId = entity.getBillingId();
            if (billingId == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, billingId);
            }
            String uniqueSubscriptionStoreId = entity.getUniqueSubscriptionStoreId();
            if (uniqueSubscriptionStoreId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, uniqueSubscriptionStoreId);
            }
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `subscription` (`id`,`subscriptionNewType`,`timeOfStatusChanged`,`billingId`,`uniqueSubscriptionStoreId`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    /** Removes all rows of the subscription table. */
    public static final class SubscriptionDeleteAllStatement extends SharedSQLiteStatement {
        public SubscriptionDeleteAllStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // The query has no bind arguments, so one compiled statement can be reused by every
            // deleteAll call.
            return "DELETE FROM subscription";
        }
    }
}
