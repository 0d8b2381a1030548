/*
 * Declares how API sync operations are recorded per ApiSyncOperationType, cleared all at once, and
 * read back as a list or as the single latest entry.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.apiSyncOperation

import app.sync.database.ApiSyncOperationEntity
import app.sync.database.SyncOperationType as ApiSyncOperationType

internal interface ApiSyncOperationInteraction {
    suspend fun createNew(
        apiSyncOperationType: ApiSyncOperationType,
        additionalData: String = "",
    )

    suspend fun deleteAll()

    /**
     * The only non-suspend member, so it returns its list without needing a coroutine.
     */
    fun checkForPendingStatusesByType(apiSyncOperationType: ApiSyncOperationType): List<ApiSyncOperationEntity>

    suspend fun getLatestOfType(apiSyncOperationType: ApiSyncOperationType): ApiSyncOperationEntity?
}
