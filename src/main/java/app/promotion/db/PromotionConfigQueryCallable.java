/*
 * Runs the single-row PromotionConfig query and maps the first row into a PromotionConfig entity.
 * The weight column is decoded from JSON using the DAO's Gson instance. The cursor and query are
 * always closed and released, even when mapping fails.
 */
package app.promotion.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bosch.ptmt.promotionkit.model.PromotionConfig;
import com.bosch.ptmt.promotionkit.model.PromotionTypeWeight;

import java.util.concurrent.Callable;

public final class PromotionConfigQueryCallable implements Callable<PromotionConfig> {
    public final PromotionConfigDaoImpl dao;
    public final RoomSQLiteQuery query;
    public PromotionConfigQueryCallable(PromotionConfigDaoImpl daoImpl, RoomSQLiteQuery query) {
            this.dao = daoImpl;
        this.query = query;
    }

    @Override
    public PromotionConfig call() {
        PromotionConfig config = null;
        String json = null;
        Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            int i;
            // Column positions are looked up by name, and a missing column throws. Column order in
            // SELECT * therefore does not matter.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "daysUntilRefetch");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "daysUntilReappearance");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "promotionTypeWeight");
            // With an empty table, no row is read and call returns null.
            if (cursor.moveToFirst()) {
                i = cursor.getInt(columnIndexOrThrow);
                int i2 = cursor.getInt(columnIndexOrThrow2);
                // A NULL weight column leaves json null, so the entity gets a null weight.
                if (!cursor.isNull(columnIndexOrThrow3)) {
                    json = cursor.getString(columnIndexOrThrow3);
                }
                PromotionTypeWeight promotionTypeWeight = null;
                // Null or empty JSON yields no weight
                if (json != null && json.length() != 0) {
                    promotionTypeWeight = dao.converters.gson.fromJson(json, PromotionTypeWeight.class);
                }
                config = new PromotionConfig(i, i2, promotionTypeWeight);
            }
        } finally {
            cursor.close();
            // Returns the query to Room's pool. This Callable's query must not be executed again
            // after call.
            this.query.release();
        }
        return config;
    }
}
