/*
 * Room data access for the PromotionConfig table. Inserts and reads are each wrapped in a Callable
 * and handed to CoroutinesRoom.execute, which runs them as suspending calls. The insert Callable
 * uses this object's database and insertionAdapter. The query Callable uses its database and
 * converters to rebuild the entity. The promotionTypeWeight field is stored as a Gson JSON string
 * using the shared SerializationConfig. The other two fields are stored as integers.
 */
package app.promotion.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.promotionkit.model.PromotionConfig;
import com.bosch.ptmt.promotionkit.model.PromotionTypeWeight;
import kotlin.coroutines.Continuation;

public final class PromotionConfigDaoImpl implements PromotionConfigDao {
    public final RoomDatabase database;
    public final SerializationConfig converters = new SerializationConfig();
    /**
     * Builds and binds the INSERT statement for one PromotionConfig. PromotionConfigInsertCallable
     * uses it inside its own transaction.
     */
    public final EntityInsertionAdapter<PromotionConfig> insertionAdapter;

    public PromotionConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PromotionConfig>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PromotionConfig config) {
                // Bind indexes 1 to 3 follow the column order in createQuery. Reordering the
                // columns there requires reordering these binds.
                statement.bindLong(1, config.getDaysUntilRefetch());
                statement.bindLong(2, config.getDaysUntilReappearance());
                PromotionTypeWeight promotionTypeWeight = config.getPromotionTypeWeight();
                String json;
                // A missing weight is written as SQL NULL rather than the JSON text "null". The
                // query callable maps a NULL column back to a null weight.
                if (promotionTypeWeight == null) {
                    json = null;
                } else {
                    json = converters.gson.toJson(promotionTypeWeight);
                }
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }
            }

            @Override
            public String createQuery() {
                // On a constraint conflict, the existing row is replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `PromotionConfig` (`daysUntilRefetch`,`daysUntilReappearance`,`promotionTypeWeight`) VALUES (?,?,?)";
            }
        };
        new PromotionConfigDeleteStatement(database);
    }

    @Override
    public Object insertPromotionConfig(final PromotionConfig config, Continuation continuation) {
        // The true flag runs the Callable in a transaction context. The Callable also opens its
        // own transaction on the same database.
        return CoroutinesRoom.execute(database, true, new PromotionConfigInsertCallable(this, config), continuation);
    }

    @Override
    public Object queryPromotionConfig(Continuation continuation) {
        // The query takes zero bind arguments and reads at most one row.
        // PromotionConfigQueryCallable releases it back to the pool after use.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PromotionConfig LIMIT 1", 0);
        // The cancellation signal lets a cancelled coroutine abort the read.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new PromotionConfigQueryCallable(this, query), continuation);
    }

}
