/*
 * Clears the Promotions table using the DAO's shared delete statement inside an explicit
 * transaction. It returns Unit to the suspending caller.
 */
package app.promotion.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class PromotionsDeleteCallable implements Callable<Object> {
    public final PromotionsDaoImpl dao;
    public PromotionsDeleteCallable(PromotionsDaoImpl daoImpl) {
            this.dao = daoImpl;
    }

    @Override
    public Object call() {
        // The statement is acquired before the transaction begins. The finally block releases it
        // after the transaction ends.
        SupportSQLiteStatement acquire = dao.deleteStatement.acquire();
        dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            // Release hands the statement back for reuse, even when the delete throws.
            dao.deleteStatement.release(acquire);
        }
    }
}
