/*
 * Writes one picture row per cloud photo markup reference into the local Room database, tagged
 * with the input's canvas and project and not marked as favorite. Each insert runs in its own
 * coroutine on the IO dispatcher. coroutineScope together with awaitAll keeps invoke suspended
 * until all of them finish.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.utils.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Make a new picture reference in room DB database.
 */
class InsertSolneZaReferencesIntoLocalDBAction @Inject constructor(
    private val cloudDatabase: CloudDatabase,
) : SuspendAction<InsertSolneZaInput, Unit> {

    override suspend fun invoke(input: InsertSolneZaInput) {
        coroutineScope {
            // An empty reference list starts no coroutines, so invoke returns at once.
            input.solneZaCloudReferences.map { solneZaCloudToLocalReference ->
                async(Dispatchers.IO) {
                    // Exceptions are caught and logged for each reference, so one failed insert
                    // neither cancels the other inserts nor reaches the caller through awaitAll.
                    try {
                        cloudDatabase.pictureDao().apply {
                            insertPicture(
                                PictureData(
                                    input.canvasUUID,
                                    solneZaCloudToLocalReference.content.uuid,
                                    input.projectUUID,
                                    solneZaCloudToLocalReference.content.pictureId,
                                    solneZaCloudToLocalReference.content.imageFilename,
                                    false
                                )
                            )
                        }
                    } catch (ex: Exception) {
                        Logger.e("Could not insert picture into local database: ${ex.message}")
                    }
                }
            }.awaitAll()
        }
    }
}
