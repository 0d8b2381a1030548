/*
 * Binds an InteractionPatternEntity to the three placeholders of the insert SQL returned by
 * createQuery. EntityInsertionAdapter prepares that SQL and calls bind for each entity it inserts.
 */
package app.tracking.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase

class PatternInsertionAdapter(val dao: PatternDaoImpl, database: AppDatabase) :
    EntityInsertionAdapter<InteractionPatternEntity>(database) {
    override fun bind(
        statement: SupportSQLiteStatement,
        value: InteractionPatternEntity
    ) {
        // The converters come from the owning DAO. Indexes 1, 2 and 3 follow the column list in
        // createQuery.
        with(dao.converters) {
            if (value.type == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, value.type.name)
            }
            val _tmp: Long? = dateToLong(value.startDate)
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmp)
            }
            val _tmp_1: String = listToJson(value.screenPattern)
            statement.bindString(3, _tmp_1)
        }
    }

    /**
     * OR ABORT makes a second row with an existing type fail with a constraint error rather than
     * replace the stored row.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `InteractionPatternEntity` (`type`,`start_date`,`screenPattern`) VALUES (?,?,?)"
}
