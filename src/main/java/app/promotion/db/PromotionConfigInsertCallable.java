/*
 * Inserts one PromotionConfig through the DAO's insertion adapter inside an explicit transaction.
 */
package app.promotion.db;

import com.bosch.ptmt.promotionkit.model.PromotionConfig;

import java.util.concurrent.Callable;

public final class PromotionConfigInsertCallable implements Callable<Object> {
    public final PromotionConfigDaoImpl dao;
    public final PromotionConfig config;

    public PromotionConfigInsertCallable(PromotionConfigDaoImpl daoImpl, PromotionConfig config) {
            this.dao = daoImpl;
        this.config = config;
    }

    @Override
    public Object call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(config);
            // The transaction must be marked successful before endTransaction. Otherwise
            // endTransaction rolls back the insert.
            dao.database.setTransactionSuccessful();
            // Returns Unit because the suspending DAO insert has no result value.
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
