/*
 * Binds an InteractionEntity to Room's insert statement, with id, type, count and date in slots 1
 * to 4. A null type or date is written as NULL, and the date is stored as a long.
 */
package app.tracking.data;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

import app.db.RoomTypeConverters;

public final class InteractionInsertAdapter extends EntityInsertionAdapter {
    public final InteractionDao2 dao;

    public InteractionInsertAdapter(InteractionDao2 dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        InteractionEntity interactionEntity = (InteractionEntity) object;
        statement.bindLong(1, interactionEntity.getId());
        if (interactionEntity.getType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, interactionEntity.getType());
        }
        statement.bindLong(3, interactionEntity.getCount());
        Long tmp = RoomTypeConverters.dateToLong(interactionEntity.getDate());

        if (tmp == null) {
            statement.bindNull(4);
            return;
        }
        statement.bindLong(4, tmp);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) writes NULL for an id of 0, so id 0 binds as NULL while id 7 stays 7. OR
        // ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `InteractionEntity` (`id`,`type`,`count`,`date`) VALUES (nullif(?, 0),?,?,?)";
    }
}
