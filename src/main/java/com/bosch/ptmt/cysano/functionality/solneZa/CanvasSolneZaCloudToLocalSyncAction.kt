/*
 * Syncs the photo markups of a canvas from the cloud to local storage. Canvas references missing
 * from the incoming cloud list are first removed from the canvas model. The cloud references are
 * then inserted into the local picture table, and finally the markups are downloaded. The insert
 * is awaited before the download starts, because invoke suspends on each call in turn.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadAllPhotoMarkupsAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadPhotoMarkupsInput
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.github.michaelbull.result.getError
import javax.inject.Inject

/**
 * Create new local picture references in room db and update measurement canvas.
 */
class CanvasSolneZaCloudToLocalSyncAction @Inject constructor(
    private val downloadAllPhotoMarkupsAction: DownloadAllPhotoMarkupsAction,
    private val insertSolneZaReferencesIntoLocalDBAction: InsertSolneZaReferencesIntoLocalDBAction
) : SuspendAction<CanvasSolneZaInput, Unit> {

    override suspend fun invoke(input: CanvasSolneZaInput) {
        val solneZaCloudReferences = input.solneZaReferences

        // With no canvas model, pruning is skipped, but the insert and the download still run.
        input.canvasModel?.let { canvas ->
            val uuidsFromClud = solneZaCloudReferences.map { it.content.uuid }.toSet()
            val uuidsFromLocalDb = canvas.solneZaReferences()!!
            // Only references that MMSolneZa.getSolneZaModel turns into a model are
            // removed; the others stay on the canvas.
            val outdatedCanvasReferences = uuidsFromLocalDb.filterNot { uuidsFromClud.contains(it) }.mapNotNull {
                MMSolneZa.getSolneZaModel(it)
            }
            outdatedCanvasReferences.forEach {
                canvas.removeSingleReference(it.uuid)
            }
        }

        insertSolneZaReferencesIntoLocalDBAction(
            InsertSolneZaInput(
                solneZaCloudReferences = solneZaCloudReferences,
                projectUUID = input.projectUUID,
                canvasUUID = input.canvasUUID
            )
        )

        // A failed download is thrown on, so callers do not take the markups as downloaded.
        downloadAllPhotoMarkupsAction(
            DownloadPhotoMarkupsInput(
                solneZaReferences = solneZaCloudReferences,
                projectUUID = input.projectUUID,
                canvasUUID = input.canvasUUID
            )
        ).getError()?.let { throw it }
    }

}
