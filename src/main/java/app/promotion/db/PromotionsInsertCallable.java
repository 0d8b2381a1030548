/*
 * Inserts one Promotions row through the DAO's adapter inside an explicit transaction.
 * endTransaction runs on every path and rolls back if the insert throws.
 */
package app.promotion.db;

import com.bosch.ptmt.promotionkit.model.Promotions;

import java.util.concurrent.Callable;

public final class PromotionsInsertCallable implements Callable<Object> {
    public final PromotionsDaoImpl dao;
    public final Promotions promotions;

    public PromotionsInsertCallable(PromotionsDaoImpl daoImpl, Promotions promotions) {
            this.dao = daoImpl;
        this.promotions = promotions;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(promotions);
            // Without this call, endTransaction would discard the insert.
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
