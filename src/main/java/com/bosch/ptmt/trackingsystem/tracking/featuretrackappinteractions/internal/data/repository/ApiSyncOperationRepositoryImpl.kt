/*
 * Keeps the queue of cloud operations that still have to be sent (for example the subscription
 * update) in the apiSyncOperation table. A new operation is Pending, gets a random id and the
 * current time; an empty additionalData is stored as NULL.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import app.sync.database.ApiSyncOperationEntity
import app.sync.database.ApiSyncOperationStatus
import app.sync.database.SyncOperationType as ApiSyncOperationType
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation.ApiSyncOperationDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ApiSyncOperationRepositoryImpl @Inject constructor(
    private val apiSyncOperationDao: ApiSyncOperationDao
) : ApiSyncOperationRepository {

    override fun checkForPendingStatusesByType(apiSyncOperationType: ApiSyncOperationType): List<ApiSyncOperationEntity> =
        apiSyncOperationDao.checkForPendingStatusesByType(apiSyncOperationType)

    override suspend fun createNew(apiSyncOperationType: ApiSyncOperationType, additionalData: String) {
        apiSyncOperationDao.insert(
            ApiSyncOperationEntity(
                id = UUID.randomUUID().toString(),
                apiSyncOperationType = apiSyncOperationType,
                apiSyncOperationStatus = ApiSyncOperationStatus.Pending,
                dateTime = System.currentTimeMillis(),
                additionalData = additionalData.ifEmpty { null }
            )
        )
    }

    override suspend fun deleteAll() {
        apiSyncOperationDao.deleteAll()
    }

    override suspend fun getLatestByType(apiSyncOperationType: ApiSyncOperationType): ApiSyncOperationEntity? =
        apiSyncOperationDao.getLatestOperationForType(apiSyncOperationType)
}
