/*
 * Room shared statement that deletes the interactionentity rows whose type equals its one
 * parameter. A caller binds that parameter at index 1 before executing.
 */
package app.tracking.data;

import androidx.room.SharedSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

public final class DeleteByTypeStatement extends SharedSQLiteStatement {
    public DeleteByTypeStatement(AppDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM interactionentity WHERE type =?";
    }
}
