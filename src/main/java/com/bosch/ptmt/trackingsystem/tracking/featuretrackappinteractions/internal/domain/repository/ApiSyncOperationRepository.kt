/*
 * Declares storage for sync operation records grouped by ApiSyncOperationType, with creation,
 * lookup by type and deletion of everything at once.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import app.sync.database.ApiSyncOperationEntity
import app.sync.database.SyncOperationType as ApiSyncOperationType

interface ApiSyncOperationRepository {
    /**
     * Not suspending, unlike the other members, so it runs on whatever thread the caller invokes
     * it from.
     */
    fun checkForPendingStatusesByType(apiSyncOperationType: ApiSyncOperationType): List<ApiSyncOperationEntity>

    suspend fun createNew(
        apiSyncOperationType: ApiSyncOperationType,
        additionalData: String = ""
    )

    suspend fun deleteAll()

    /**
     * The nullable return covers types that have no stored record.
     */
    suspend fun getLatestByType(apiSyncOperationType: ApiSyncOperationType): ApiSyncOperationEntity?
}
