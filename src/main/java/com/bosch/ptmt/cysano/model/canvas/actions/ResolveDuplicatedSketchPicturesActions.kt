/*
 * Removes duplicated pictures recorded in the local database by reattaching them to their
 * sketches. It loads the duplicate-picture records, then the photo markups of every sketch on
 * every active canvas. It compares each markup with each record, and on a match it copies the
 * markup into the record's sketch. It then updates the modified dates and saves the sketch and its
 * walls. Failed repository reads count as empty or missing data, and a thrown exception ends the
 * run as Err.
 */
package com.bosch.ptmt.cysano.model.canvas.actions

import android.annotation.SuppressLint
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.StringUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.utils.updateWalls
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.SuspendResultAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.DeleteDuplicatedPictureFromLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetAllDuplicatedPicturesFromLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get

import javax.inject.Inject

class ResolveDuplicatedSketchPicturesActions @Inject constructor(
    private val getAllDuplicatedPicturesFromLocalDbAction: GetAllDuplicatedPicturesFromLocalDbAction,
    private val projectRepository: ProjectRepository,
    private val deletePictureFromLocalDbAction: DeleteDuplicatedPictureFromLocalDbAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val localSolneZaRepository: SolneZaRepository,
    private val sketchRepository: SketchRepository,
    private val wallRepository: WallRepository,
    private val universalWallObjectRepository: UniversalWallObjectRepository
) : SuspendResultAction<Unit>() {
    /**
     * The lint suppression covers the returned results that are ignored, such as the modified-date
     * updates and the save calls.
     */
    @SuppressLint("CheckResult")
    override suspend fun execute(): Result<Unit, Exception> {
        return try {

            // get() yields null for an Err, so a failed read is handled the same as finding no
            // duplicates.
            val duplicatePictureEntities = getAllDuplicatedPicturesFromLocalDbAction(false).get() ?: listOf()

            // Returning early skips loading any canvases, sketches or markups when there is
            // nothing to resolve.
            if (duplicatePictureEntities.isEmpty())
                return Ok(Unit)

            // Load Data
            val canvasModels = localCanvasRepository.getAllActiveCanvases().get()?: listOf()

            // mapNotNull drops references whose sketch cannot be loaded, so those sketches
            // contribute no markups.
            val sketches = canvasModels
                .flatMap { it.sketchReferences() }
                .mapNotNull { sketchRepository.getLocalSketch(it).get() }

            // Match every photo markup of the active sketches against every duplicated picture
            val photoMarkups = sketches
                .flatMap { it.solneZaReferences() }
                .mapNotNull { localSolneZaRepository.getLocalSolneZa(it).get() }
            // Every markup is tested against every record, so 3 markups and 2 records give 6 calls
            // to handleAttacheToSketchPhotos.
            photoMarkups.forEach { solneZa ->
                duplicatePictureEntities.forEach { duplicatePictureEntity ->
                    handleAttacheToSketchPhotos(solneZa, duplicatePictureEntity)
                }
            }
            Ok(Unit)
        } catch (e: Exception) {
            // Changes saved before the exception stay in place, because nothing is rolled back.
            Err(e)
        }
    }

    private suspend fun handleAttacheToSketchPhotos(
        assignedSolneZa: MMSolneZa,
        photo: DuplicatePictureEntity
    ) {
        // Only base names are compared, so "img1.jpg" and "img1.png" match, while a record with no
        // match is kept and not deleted.
        if (StringUtils.getFileNameWithoutExtension(assignedSolneZa.imageFilename) == StringUtils.getFileNameWithoutExtension(photo.pictureFileName)) {
            // image is attached to sketch, copy solneza
            val canvas = localCanvasRepository.getLocalCanvas(photo.canvasId).get()
            val sketch = sketchRepository.getLocalSketch(photo.sketchId).get()
            // If the canvas or sketch cannot be loaded, nothing is copied, but the record is still
            // deleted afterwards.
            if (sketch != null && canvas != null) {

                // A reference counts as orphaned when it no longer resolves to a markup or its
                // markup uses exactly the duplicated file name, extension included. Only the first
                // such reference is removed.
                val orphanedSketchRef = sketch.solneZaReferences()?.firstOrNull {
                    val solneZa = MMSolneZa.getSolneZaModel(it)
                    (solneZa == null || solneZa.imageFilename.equals(photo.pictureFileName))
                }

                orphanedSketchRef?.let{
                    sketch.removeSingleReference(it)
                }

                // The copy is reloaded by its new uuid, or by an empty uuid if copying returned
                // nothing. Its uuid is then added to the reference list directly and again through
                // addReference.
                localSolneZaRepository.duplicateSolneZa(assignedSolneZa.uuid).get()?.uuid.orEmpty().let {
                    localSolneZaRepository.getLocalSolneZa(it).get()
                }.apply {
                    sketch.solneZaReferences()?.add(this?.uuid)
                }.also {
                    sketch.addReference(MMModelType.PHOTO_MARKUP, listOf(it?.uuid))
                }

                // The date is set before saveLocalSketch so the stored sketch carries it.
                sketch.apply { modifiedDate = DateUtils.currentDateTime }

                localCanvasRepository.updateModifiedDate(canvas.uuid)
                projectRepository.updateModifiedDate(photo.projectId)
                sketchRepository.saveLocalSketch(sketch)

                // Each wall passed to the callback is persisted through wallRepository.
                sketch.updateWalls(true, doorRepository = wallRepository.doorRepository, windowRepository =  wallRepository.windowRepository, universalWallObjectRepository = universalWallObjectRepository) {
                    wallRepository.saveWall(it)
                }
            }
            // finally delete the entry
            deletePictureFromLocalDbAction(photo)
        }
    }
}
