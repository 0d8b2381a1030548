/*
 * Inserts one subscription row through the DAO's insertion adapter inside a transaction, returning
 * Unit so it can serve as the body of a suspending call.
 */
package app.subscription.data;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InsertSubscriptionCallable implements Callable {
    public final SubscriptionDao2 dao;
    public final SubscriptionDataEntity subscription;

    public InsertSubscriptionCallable(SubscriptionDao2 subscriptionDao2, SubscriptionDataEntity subscriptionEntity) {
        this.dao = subscriptionDao2;
        this.subscription = subscriptionEntity;
    }

    @Override
    public final Object call() {
        SubscriptionDao2 dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            dao.insertAdapter.insert(this.subscription);
            // The transaction is marked successful only after insert returns; if insert throws,
            // endTransaction in finally rolls the write back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
