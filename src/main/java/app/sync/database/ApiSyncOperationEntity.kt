/*
 * Room row for one API sync operation keyed by a string id; the DAO stores both enums as ordinals
 * and sorts by dateTime to find the latest row.
 */
package app.sync.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "apiSyncOperation")
data class ApiSyncOperationEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "apiSyncOperationType")
    val apiSyncOperationType: SyncOperationType,
    @ColumnInfo(name = "apiSyncOperationStatus")
    val apiSyncOperationStatus: ApiSyncOperationStatus,
    @ColumnInfo(name = "dateTime")
    val dateTime: Long,
    @ColumnInfo(name = "additionalData") val additionalData: String?
)
