/*
 * Room shared statement that deletes interactionpatternentity rows whose type equals its single
 * parameter, bound at index 1. It follows the usual acquire, bind, execute, release cycle.
 */
package app.tracking.data;

import androidx.room.SharedSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

public final class DeletePatternByTypeStatement extends SharedSQLiteStatement {
    public DeletePatternByTypeStatement(AppDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM interactionpatternentity WHERE type = ?";
    }
}
