/*
 * Inserts one Promotion through the DAO's adapter inside an explicit transaction. It returns Unit
 * to the suspending caller, and endTransaction runs in finally on every path.
 */
package app.promotion.db;

import com.bosch.ptmt.promotionkit.model.Promotion;

import java.util.concurrent.Callable;

public final class PromotionInsertCallable implements Callable<Object> {
    public final PromotionDaoImpl dao;
    public final Promotion promotion;

    public PromotionInsertCallable(PromotionDaoImpl daoImpl, Promotion promotion) {
            this.dao = daoImpl;
        this.promotion = promotion;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(promotion);
            dao.database.setTransactionSuccessful();
            // Unit stands in for the void result of the suspending insert.
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
