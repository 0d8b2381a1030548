/*
 * Room data access for the Promotion table. The insertion adapter flattens a Promotion into seven
 * text columns. Dates are formatted with the shared dateTimeFormatter. The display dimension,
 * target blacklist and links are Gson JSON, and the promotion type uses its toString text. The
 * insert and read-all operations are wrapped in Callables and run through CoroutinesRoom.execute
 * as suspending calls. Those Callables use this object's database, adapter and converters.
 */
package app.promotion.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.promotionkit.model.Promotion;
import com.bosch.ptmt.promotionkit.model.PromotionDimension;
import com.bosch.ptmt.promotionkit.model.PromotionTarget;
import com.bosch.ptmt.promotionkit.model.PromotionType;

import java.time.OffsetDateTime;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class PromotionDaoImpl implements PromotionDao {
    public final RoomDatabase database;
    public final SerializationConfig converters = new SerializationConfig();
    /**
     * Writes one Promotion per insert. PromotionInsertCallable runs it inside its transaction.
     */
    public final EntityInsertionAdapter<Promotion> insertionAdapter;

    public PromotionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Promotion>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Promotion promotion) {
                // Every nullable field is written as SQL NULL when absent, never as an empty
                // string.
                if (promotion.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, promotion.getId());
                }
                OffsetDateTime modifiedDate = promotion.getModifiedDate();
                String modifiedDateValue;
                if (modifiedDate != null) {
                    // The date is stored as text in the converter's format, so reads must parse it
                    // with a matching formatter.
                    modifiedDateValue = modifiedDate.format(converters.dateTimeFormatter);
                } else {
                    modifiedDateValue = null;
                }
                if (modifiedDateValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, modifiedDateValue);
                }
                if (promotion.getDisplayStyle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, promotion.getDisplayStyle());
                }
                PromotionDimension displayDimension = promotion.getDisplayDimension();
                String displayDimensionJson;
                if (displayDimension == null) {
                    displayDimensionJson = null;
                } else {
                    // The dimension object is serialised whole to a JSON string.
                    displayDimensionJson = converters.gson.toJson(displayDimension);
                }
                if (displayDimensionJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, displayDimensionJson);
                }
                // Null or empty lists are stored as NULL
                List<String> targetBlacklist = promotion.getTargetBlacklist();
                String targetBlacklistJson;
                // Both a null list and an empty list become NULL, so the stored row cannot tell
                // them apart.
                if (targetBlacklist == null || targetBlacklist.isEmpty()) {
                    targetBlacklistJson = null;
                } else {
                    targetBlacklistJson = converters.gson.toJson(targetBlacklist);
                }
                if (targetBlacklistJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, targetBlacklistJson);
                }
                PromotionType promotionType = promotion.getPromotionType();
                String promotionTypeValue;
                if (promotionType != null) {
                    // The type is stored as its toString text.
                    promotionTypeValue = promotionType.toString();
                } else {
                    promotionTypeValue = null;
                }
                if (promotionTypeValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, promotionTypeValue);
                }
                List<PromotionTarget> links = promotion.getLinks();
                String linksJson = null;
                // The same rule as for the blacklist applies: an empty links list is stored as
                // NULL, not as "[]".
                if (links != null && !links.isEmpty()) {
                    linksJson = converters.gson.toJson(links);
                }
                if (linksJson == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, linksJson);
                }
            }

            @Override
            public String createQuery() {
                // The seven placeholders match bind indexes 1 to 7 above, in this column order. On
                // a constraint conflict, the existing row is replaced.
                return "INSERT OR REPLACE INTO `Promotion` (`id`,`modifiedDate`,`displayStyle`,`displayDimension`,`targetBlacklist`,`promotionType`,`links`) VALUES (?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object queryAllPromotions(Continuation continuation) {
        // SQLite table names ignore case, so "promotion" names the Promotion table. The query has
        // no bind arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM promotion", 0);
        // A read without a transaction flag. The cancellation signal lets a cancelled coroutine
        // abort it.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new PromotionsQuery(this, query), continuation);
    }

    @Override
    public Object insertPromotion(Promotion promotion, Continuation continuation) {
        // The true flag runs the insert in a transaction context.
        return CoroutinesRoom.execute(database, true, new PromotionInsertCallable(this, promotion), continuation);
    }

}
