/*
 * Room shared statement that writes one screenSession value into every interactionsessionentity
 * row, since it has no WHERE clause. The value is bound at index 1.
 */
package app.tracking.data;

import androidx.room.SharedSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

public final class UpdateSessionScreenStatement extends SharedSQLiteStatement {
    public UpdateSessionScreenStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE interactionsessionentity SET screenSession = ?";
    }
}
