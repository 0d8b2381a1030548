/*
 * A reusable compiled statement that removes every row from PromotionConfig. Callers acquire it
 * before execution and release it afterwards.
 */
package app.promotion.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PromotionConfigDeleteStatement extends SharedSQLiteStatement {
    public PromotionConfigDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM PromotionConfig";
    }
}
