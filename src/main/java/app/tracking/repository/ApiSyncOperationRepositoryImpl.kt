/*
 * Stores, reads and clears queued sync operations through a DAO, behind the picture data source
 * interface. One method queues a pending subscription-data update under a fresh random id. The
 * others read pending operations, read the latest operation of a type, or clear the table.
 */
package app.tracking.repository

import app.sync.database.ApiSyncOperationEntity
import app.sync.database.ApiSyncOperationStatus
import app.sync.database.SyncOperationDao
import app.sync.database.SyncOperationType
import data.useraccount.PictureDataSource
import java.util.UUID

class ApiSyncOperationRepositoryImpl(
    private val apiSyncOperationDao: SyncOperationDao,
) : PictureDataSource {

    override fun getAllPictures(): List<ApiSyncOperationEntity> {
        return apiSyncOperationDao.getPendingOperations()
    }

    /**
     * Queues a Pending UpdateSubscriptionData operation stamped with the current time in
     * milliseconds, keeping the given id in additionalData, where an empty id is stored as null.
     */
    override suspend fun getPictureById(id: String) {
        val apiSyncOperation = ApiSyncOperationEntity(
            apiSyncOperationType = SyncOperationType.UpdateSubscriptionData,
            id = UUID.randomUUID().toString(),
            apiSyncOperationStatus = ApiSyncOperationStatus.Pending,
            dateTime = System.currentTimeMillis(),
            additionalData = id.ifEmpty { null },
        )
        apiSyncOperationDao.insert(apiSyncOperation)
    }


    override suspend fun insertPicture(operationType: SyncOperationType): ApiSyncOperationEntity? {
        return apiSyncOperationDao.getLatestOperation(operationType)
    }



    override suspend fun deleteAll() {
        apiSyncOperationDao.deleteAll()
    }
}
