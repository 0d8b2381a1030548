/*
 * Declares storage for picture sync-operation records: listing all of them, lookup by id,
 * inserting by operation type, and clearing everything.
 */
package data.useraccount

import app.sync.database.ApiSyncOperationEntity
import app.sync.database.SyncOperationType

interface PictureDataSource {

    fun getAllPictures(): List<ApiSyncOperationEntity>
    suspend fun getPictureById(id: String)
    suspend fun insertPicture(operationType: SyncOperationType): ApiSyncOperationEntity?
    suspend fun deleteAll()

}
