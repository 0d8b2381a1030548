/*
 * Repairs canvases whose photo markups use pictures recorded as duplicated in the local database,
 * then deletes those records. execute loads the duplicate records, gathers the photo-markup
 * references of all active canvases and tries each reference against each record. On a file-name
 * match, handleSolneZaRefs drops one stale reference from the record's canvas, adds a
 * reference to a duplicate of the matched markup, stamps the modified date and saves the canvas.
 * Any exception is returned as Err rather than thrown.
 */
package com.bosch.ptmt.cysano.model.canvas.actions

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.SuspendResultAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.DeleteDuplicatedPictureFromLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetAllDuplicatedPicturesFromLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import javax.inject.Inject

class ResolveDuplicatedCanvasPicturesActions @Inject constructor(
    private val getAllDuplicatedPicturesFromLocalDbAction: GetAllDuplicatedPicturesFromLocalDbAction,
    private val deletePictureFromLocalDbAction: DeleteDuplicatedPictureFromLocalDbAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val localSolneZaRepository: SolneZaRepository,
) : SuspendResultAction<Unit>() {

    override suspend fun execute(): Result<Unit, Exception> {
        try {
            val duplicatedPictures = getAllDuplicatedPicturesFromLocalDbAction.invoke(true).get()
            // A failed lookup (null from get) or an empty list means there is nothing to repair,
            // so the action succeeds early.
            if (duplicatedPictures == null || duplicatedPictures.isEmpty()) {
                return Ok(Unit)
            }

            // A failed canvas lookup counts as no canvases, so no references are checked and every
            // duplicate record stays in place.
            val canvases = localCanvasRepository.getAllActiveCanvases().get() ?: emptyList()
            val allPhotoMarkupsRefs = arrayListOf<String>()
            canvases.forEach {
                allPhotoMarkupsRefs.addAll(it.solneZaReferences())
            }

            // Every reference is tried against every record: 3 references and 2 records give 6
            // calls to handleSolneZaRefs.
            allPhotoMarkupsRefs.forEach { solneZaRef ->
                duplicatedPictures.forEach { duplicatedPicture ->
                    handleSolneZaRefs(solneZaRef, duplicatedPicture)
                }
            }
        } catch (e: Exception) {
            return Err(e)
        }

        return Ok(Unit)
    }

    private suspend fun handleSolneZaRefs(
        solneZaRef: String,
        duplicatedPicture: DuplicatePictureEntity,
    ) {
        val solneZa = localSolneZaRepository.getLocalSolneZa(solneZaRef).get()
        val markupName = StringUtils.getFileNameWithoutExtension(solneZa?.imageFilename)
        val duplicatedName = StringUtils.getFileNameWithoutExtension(duplicatedPicture.pictureFileName)

        // Names are compared without extensions. After a match, the record is deleted at the end
        // even if its canvas cannot be loaded.
        if (markupName == duplicatedName) {
            val referencedCanvas = localCanvasRepository.getLocalCanvas(duplicatedPicture.canvasId).get()
            if (referencedCanvas != null) {
                // A reference whose markup can't be loaded or still points at the duplicated file
                val markupRefNotRemovedFromCanvas = referencedCanvas.solneZaReferences()?.firstOrNull { markupRef ->
                    val markup = MMSolneZa.getSolneZaModel(markupRef)
                    markup == null || markup.imageFilename == duplicatedPicture.pictureFileName
                }

                // Only the first stale reference is removed; any others stay on the canvas.
                if (markupRefNotRemovedFromCanvas != null) {
                    referencedCanvas.removeSingleReference(markupRefNotRemovedFromCanvas)
                }

                val solneZaId = solneZa?.uuid
                // The canvas is changed and saved only when the matched markup has a uuid to
                // duplicate.
                if (solneZaId != null) {
                    val duplicatedMarkup = localSolneZaRepository.duplicateSolneZa(solneZaId).get() ?: return
                    val duplicatedMarkupId = duplicatedMarkup?.uuid ?: ""

                    val duplicatedMarkupModel = localSolneZaRepository.getLocalSolneZa(duplicatedMarkupId).get()
                    // The new reference points at the duplicated markup as reloaded from the
                    // repository.
                    referencedCanvas.addSolneZaReferenceToCanvas(duplicatedMarkupModel?.uuid)
                    referencedCanvas.modifiedDate = DateUtils.currentDateTime

                    localCanvasRepository.saveLocalCanvas(referencedCanvas)
                }
            }
            // The record is cleared only after the canvas work, so a failure there leaves it for a
            // later run.
            deletePictureFromLocalDbAction.invoke(duplicatedPicture)
        }
    }
}
