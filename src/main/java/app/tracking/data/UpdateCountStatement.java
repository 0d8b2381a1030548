/*
 * Room shared statement that adds one to count and sets date on every interactionentity row of one
 * type. The date is bound at index 1 and the type at 2.
 */
package app.tracking.data;

import androidx.room.SharedSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

public final class UpdateCountStatement extends SharedSQLiteStatement {
    public UpdateCountStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE interactionentity SET count = count + 1, date = ? WHERE type =?";
    }
}
