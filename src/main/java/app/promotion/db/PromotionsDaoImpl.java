/*
 * Room data access for the Promotions table. Each row holds an id and a list of strings serialised
 * to JSON with Gson. Insert and delete-all are wrapped in Callables and run as suspending writes
 * through CoroutinesRoom.execute. The Callables use this object's database, insertionAdapter and
 * deleteStatement.
 */
package app.promotion.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.promotionkit.model.Promotions;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class PromotionsDaoImpl implements PromotionDao2 {
    public final RoomDatabase database;
    public final SerializationConfig converters = new SerializationConfig();
    public final EntityInsertionAdapter<Promotions> insertionAdapter;
    /**
     * A shared DELETE statement. PromotionsDeleteCallable acquires and releases it around each
     * use.
     */
    public final PromotionsDeleteStatement deleteStatement;

    public PromotionsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Promotions>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotions promotions) {
                // The raw id is bound here. The nullif in createQuery then turns 0 into NULL.
                statement.bindLong(1, promotions.getId());
                // Null or empty lists are stored as NULL
                List<String> promotionList = promotions.getPromotions();
                String json;
                // Null and empty lists are both written as NULL, not "[]".
                if (promotionList == null || promotionList.isEmpty()) {
                    json = null;
                } else {
                    json = converters.gson.toJson(promotionList);
                }
                if (json == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, json);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) inserts NULL when the id is 0. For example, getId() of 0 stores
                // NULL, while getId() of 5 stores 5.
                return "INSERT OR REPLACE INTO `Promotions` (`id`,`promotions`) VALUES (nullif(?, 0),?)";
            }
        };
        this.deleteStatement = new PromotionsDeleteStatement(database);
    }


    @Override
    public Object deleteAll(Continuation continuation) {
        // Deletion runs as a suspending write in a transaction context.
        return CoroutinesRoom.execute(database, true, new PromotionsDeleteCallable(this), continuation);
    }

    @Override
    public Object insert(Promotions promotions, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new PromotionsInsertCallable(this, promotions), continuation);
    }

}
