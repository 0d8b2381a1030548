/*
 * A reusable compiled statement that removes every row from Promotions, acquired and released per
 * use.
 */
package app.promotion.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PromotionsDeleteStatement extends SharedSQLiteStatement {
    public PromotionsDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Promotions";
    }
}
