/*
 * Binds an InteractionSessionEntity to Room's insert statement. The id goes to slot 1, the start
 * date to slot 2 as a long or NULL, and the screen list to slot 3 as one string.
 */
package app.tracking.data;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase;

import app.db.RoomTypeConverters;

public final class SessionInsertAdapter extends EntityInsertionAdapter {
    public final SessionDao2 dao;

    public SessionInsertAdapter(SessionDao2 dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        InteractionSessionEntity sessionEntity = (InteractionSessionEntity) object;
        statement.bindLong(1, sessionEntity.getId());
        Long tmp = RoomTypeConverters.dateToLong(sessionEntity.getStartDate());
        if (tmp == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, tmp);
        }
        // The string list is stored as one string from listToJson; getAll reads it back with
        // jsonToList.
        statement.bindString(3, RoomTypeConverters.listToJson(sessionEntity.getScreenSession()));
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, so id 0 becomes NULL while id 4 stays
        // 4. OR ABORT makes a constraint clash throw instead of replacing the row.
        return "INSERT OR ABORT INTO `InteractionSessionEntity` (`id`,`start_date`,`screenSession`) VALUES (nullif(?, 0),?,?)";
    }
}
