/*
 * Room queries on the apiSyncOperation table: queued cloud operations by type and status.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.apiSyncOperation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.sync.database.ApiSyncOperationEntity
import app.sync.database.SyncOperationType as ApiSyncOperationType

@Dao
interface ApiSyncOperationDao {
    /**
     * REPLACE overwrites a row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(apiSyncOperationEntity: ApiSyncOperationEntity)

    /**
     * Not suspend, so it runs on the caller's thread; keeps rows of the type whose stored status
     * value is below 1.
     */
    @Query("SELECT * FROM apiSyncOperation WHERE apiSyncOperationStatus < 1 AND apiSyncOperationType = :apiSyncOperationType")
    fun checkForPendingStatusesByType(apiSyncOperationType: ApiSyncOperationType): List<ApiSyncOperationEntity>

    /**
     * Newest row by dateTime among those of the type whose status value is not 1, so values above
     * 1 count too, unlike checkForPendingStatusesByType; null when none match.
     */
    @Query("SELECT * FROM apiSyncOperation WHERE apiSyncOperationType = :apiSyncOperationType AND apiSyncOperationStatus != 1 ORDER BY dateTime DESC LIMIT 1")
    suspend fun getLatestOperationForType(apiSyncOperationType: ApiSyncOperationType): ApiSyncOperationEntity?

    @Query("DELETE FROM apiSyncOperation")
    suspend fun deleteAll()
}
