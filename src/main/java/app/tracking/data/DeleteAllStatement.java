/*
 * Room shared statement that deletes all interactionentity rows. InteractionDao2.deleteAll runs it
 * in a transaction and then releases it.
 */
package app.tracking.data;

import androidx.room.SharedSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(AppDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM interactionentity";
    }
}
