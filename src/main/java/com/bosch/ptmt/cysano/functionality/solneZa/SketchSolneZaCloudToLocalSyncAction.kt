/*
 * Brings a sketch's local photo markup state in line with a set of references coming from the
 * cloud. It first drops canvas references that are absent from the incoming set, then stores the
 * incoming references in the local database, and finally downloads the markups those references
 * point to, all in one suspend call.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadAllPhotoMarkupsAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadPhotoMarkupsInput
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError

import javax.inject.Inject

class SketchSolneZaCloudToLocalSyncAction @Inject constructor(
    private val downloadAllPhotoMarkupsAction: DownloadAllPhotoMarkupsAction,
    private val insertSolneZaReferencesIntoLocalDBAction: InsertSolneZaReferencesIntoLocalDBAction,
    private val sketchRepository: SketchRepository
) : SuspendAction<SketchSolneZaInput, Unit> {

    override suspend operator fun invoke(input: SketchSolneZaInput) {
        // The get() call turns a failed lookup into null, so a missing sketch skips the removal
        // step while insertion and download still run.
        val localSketch = sketchRepository.getLocalSketch(input.sketchUUID).get()
        val recursiveSolneZaReferences = input.solneZaReferences

        // Remove local photo markup references that no longer exist in the cloud
        localSketch?.let {
            // Set of incoming content UUIDs; any local reference not found in it is removed. For
            // example, local references [a, b] with incoming [b] remove only a.
            val validSolneZaPictureUUIDS = recursiveSolneZaReferences.map { it.content.uuid }.toSet()

            it.solneZaReferences()!!
                .filterNot { it in validSolneZaPictureUUIDS }
                .mapNotNull { MMSolneZa.getSolneZaModel(it) }
                .forEach {
                    // With a null canvas model nothing is removed, and entries for which
                    // getSolneZaModel returns null were already dropped by mapNotNull.
                    input.canvasModel?.removeSingleReference(it.uuid)
                }
        }

        insertSolneZaReferencesIntoLocalDBAction(
            InsertSolneZaInput(
                recursiveSolneZaReferences,
                input.projectUUID,
                input.canvasUUID
            )
        )

        // A failed download is thrown on, so callers do not take the markups as downloaded.
        downloadAllPhotoMarkupsAction(
            DownloadPhotoMarkupsInput(
                recursiveSolneZaReferences,
                input.projectUUID,
                input.canvasUUID,
                input.sketchUUID
            )
        ).getError()?.let { throw it }
    }
}
