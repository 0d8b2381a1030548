/*
 * Runs the DAO's shared delete-all statement inside a database transaction and returns Unit, so
 * CoroutinesRoom.execute can use it as the body of a suspending call.
 */
package app.subscription.data;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteAllSubscriptionsCallable implements Callable {
    public final SubscriptionDao2 dao;

    public DeleteAllSubscriptionsCallable(SubscriptionDao2 subscriptionDao2) {
        this.dao = subscriptionDao2;
    }

    @Override
    public final Object call() {
        SubscriptionDao2 dao = this.dao;
        // The statement comes from the DAO's shared holder and must be released in finally, even
        // when the delete throws.
        SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            dao.deleteAllStatement.release(statement);
        }
    }
}
