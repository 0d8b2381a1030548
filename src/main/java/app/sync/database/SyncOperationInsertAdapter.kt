/*
 * Turns an ApiSyncOperationEntity into the parameters of an INSERT OR REPLACE statement for Room's
 * EntityInsertionAdapter, which builds the statement from createQuery and calls bind for each
 * entity; because the DAO's insert uses this adapter, a row with an existing id is replaced.
 */
package app.sync.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.database.AppDatabase

class SyncOperationInsertAdapter(
    val owner: SyncOperationDaoImpl,
    database: AppDatabase
) : EntityInsertionAdapter<ApiSyncOperationEntity>(database) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `apiSyncOperation` " +
                "(`id`,`apiSyncOperationType`,`apiSyncOperationStatus`,`dateTime`,`additionalData`) " +
                "VALUES (?,?,?,?,?)"
    }

    /**
     * Parameters are 1-based and follow the column order in createQuery; enums are written as
     * ordinals, so Pending becomes 0.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ApiSyncOperationEntity) {
        statement.bindString(1, entity.id)
        statement.bindLong(
            2,
            entity.apiSyncOperationType.ordinal.toLong()
        )

        val statusIndex = entity.apiSyncOperationStatus.ordinal
        statement.bindLong(3, statusIndex.toLong())

        statement.bindLong(4, entity.dateTime)
        val additionalData = entity.additionalData
        // A null additionalData is written as SQL NULL, which the DAO's read path maps back to
        // null.
        if (additionalData == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, additionalData)
        }
    }

}
