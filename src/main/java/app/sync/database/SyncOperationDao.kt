/*
 * Declares the queries on apiSyncOperation that SyncOperationDaoImpl carries out through Room.
 */
package app.sync.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.util.ArrayList

@Dao
interface SyncOperationDao {


    /**
     * Status below 1 means Pending only, and type 0 is UpdateSubscriptionData; this one blocks
     * rather than suspends.
     */
    @Query("SELECT * FROM apiSyncOperation WHERE apiSyncOperationStatus < 1 AND apiSyncOperationType = 0")
    fun getPendingOperations(): ArrayList<ApiSyncOperationEntity>


    /**
     * Newest row of the given type whose status is not Complete, or null when there is none.
     */
    @Query("SELECT * FROM apiSyncOperation WHERE apiSyncOperationType = :operationType AND apiSyncOperationStatus != 1 ORDER BY dateTime DESC LIMIT 1")
    suspend fun getLatestOperation(operationType: SyncOperationType): ApiSyncOperationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ApiSyncOperationEntity: ApiSyncOperationEntity)

    @Query("DELETE FROM apiSyncOperation")
    suspend fun deleteAll()

}
