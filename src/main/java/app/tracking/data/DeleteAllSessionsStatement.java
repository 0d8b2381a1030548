/*
 * Room shared statement that deletes every interactionsessionentity row. SessionDao2.deleteAll
 * acquires it, runs it in a transaction, then releases it.
 */
package app.tracking.data;

import androidx.room.SharedSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

public final class DeleteAllSessionsStatement extends SharedSQLiteStatement {
    public DeleteAllSessionsStatement(AppDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM interactionsessionentity";
    }
}
