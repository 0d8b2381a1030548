package data.useraccount

import app.sync.database.SyncOperationType

/**
 * Stores picture sync operations; only getAllPictures runs without suspending.
 */
interface PictureDataSource {

    fun getAllPictures(): List<SyncOperationType>
    suspend fun getPictureById(type: String): SyncOperationType?
    suspend fun insertPicture(type: SyncOperationType)
    suspend fun deleteAll()

}
