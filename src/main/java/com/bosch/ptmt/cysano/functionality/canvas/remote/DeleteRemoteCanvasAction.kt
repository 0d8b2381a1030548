/*
 * Deletes several canvases of one project, taking the project UUID and the canvas UUIDs as a pair.
 * Each canvas is first removed through the cloud database's project-delete DAO and then passed to
 * the canvas repository's delete with the current timestamp. An empty list returns an Err without
 * touching storage, and any exception is logged and returned as an Err.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class DeleteRemoteCanvasAction @Inject constructor(
    private val canvasRepository: CanvasRepository,
    private val cloudDatabase: CloudDatabase,
) : SuspendAction<Pair<String, List<String>>, Result<Boolean, Exception>> {

    override suspend fun invoke(input: Pair<String, List<String>>): Result<Boolean, Exception> {
        val (projectUUID, canvasUUIDs) = input

        return if (canvasUUIDs.isEmpty()) {
            Err(Exception("List of canvas UUIDs to delete is empty"))
        } else {
            try {
                // Canvases are handled one after another, so the first exception skips the
                // remaining UUIDs while earlier ones stay deleted.
                canvasUUIDs.forEach { deleteCanvasAndLogEvent(it, projectUUID) }
                Ok(true)
            } catch (exception: Exception) {
                Logger.e("Error deleting remote canvas", exception)
                Err(exception)
            }
        }
    }

    private suspend fun deleteCanvasAndLogEvent(canvasUUID: String, projectUUID: String) {
        cloudDatabase.projectDeleteDao().deleteCanvasById(canvasUUID, projectUUID)
        // The timestamp is taken separately for each canvas, so canvases in one batch can get
        // different values.
        canvasRepository.delete(canvasUUID, projectUUID, DateUtils.toTimeStamp(DateUtils.currentDateTime))
    }

}
