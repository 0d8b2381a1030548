/*
 * Walks every ApiSyncOperationType and fetches the latest stored operation for each from the
 * repository. It then processes them one after another inside the caller's coroutine, writing a
 * log line for each operation.
 */
package com.bosch.ptmt.cysano.sync.worker

import com.bosch.ptmt.cysano.utils.Logger
import app.sync.database.ApiSyncOperationEntity
import app.sync.database.ApiSyncOperationStatus
import app.sync.database.SyncOperationType as ApiSyncOperationType
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository
import javax.inject.Inject

class SyncWorkerHelper @Inject constructor(
    private val apiSyncOperationRepository: ApiSyncOperationRepository,
) {
    /**
     * Sync all the items suspended on the [ApiSyncOperationEntity] entity.
     */
    suspend fun syncApiOperations() {
        val unSyncedOperations = getAllUnSyncedOperations()
        // Runs sequentially in enum order. An exception from one call propagates and stops the
        // remaining ones.
        unSyncedOperations.forEach { syncApiOperation(it) }
    }

    /**
     * Sync an item suspended on a [ApiSyncOperationEntity] entity.
     */
    private suspend fun syncApiOperation(apiSyncOperationEntity: ApiSyncOperationEntity) {
        Logger.i("Syncing operation: $apiSyncOperationEntity")
    }

    private suspend fun getAllUnSyncedOperations(): List<ApiSyncOperationEntity> {
        // Yields at most one entity per type, in entries order. Types for which getLatestByType
        // returns null are skipped.
        return ApiSyncOperationType.entries.mapNotNull { operationType ->
            apiSyncOperationRepository.getLatestByType(apiSyncOperationType = operationType)
        }
    }

    @Suppress("MagicNumber")
    private fun decideApiSyncStatus(resultCode: Int): ApiSyncOperationStatus = if (resultCode in 200..299) {
        ApiSyncOperationStatus.Complete
    } else {
        ApiSyncOperationStatus.Pending
    }
}
