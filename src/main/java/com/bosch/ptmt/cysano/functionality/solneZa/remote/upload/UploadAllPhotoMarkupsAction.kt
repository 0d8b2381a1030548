/*
 * Uploads every photo markup a canvas references, directly or through its referenced sketches,
 * with one concurrent task per markup. getSolneZaCloudModels flattens the references into one
 * list. For each entry, invoke first records a PictureData row, then loads the local markup, finds
 * its image in the thumbnail folder and passes it to UploadSingleSolneZaAction. A missing
 * markup or file removes that row and fails the entry; a successful upload updates the local
 * markup and tracks a sync event.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudPhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.ReferencedSketchObjectsBean
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UploadAllPhotoMarkupsAction @Inject constructor(
    private val uploadSingleSolneZaAction: UploadSingleSolneZaAction,
    private val localSolneZaRepository: SolneZaRepository,
    private val cloudDatabase: CloudDatabase,
    private val thumbnailRepository: ThumbnailRepository
) : SuspendAction<UploadAllPhotoMarkupsInput, Result<Unit, Exception>> {

    /**
     * Returns Ok when every entry succeeds or none exist, otherwise one Err; exceptions thrown
     * inside the try, including from awaited tasks, become Err.
     */
    override suspend fun invoke(input: UploadAllPhotoMarkupsInput): Result<Unit, Exception> {
        return try {
            coroutineScope {
                val solneZaReferences: List<CloudPhotoMarkupModel> =
                    getSolneZaCloudModels(input.solneZaReferences)

                // A null reference object also lands here, since getSolneZaCloudModels returns
                // an empty list for it.
                if (solneZaReferences.isEmpty())
                    return@coroutineScope Ok(Unit)

                val results = solneZaReferences.map { solneZaReference ->
                    async {
                        // The row is written before any check, so both early failure paths below
                        // delete it again by picture id; after a failed upload it is left in
                        // place.
                        savePictureDataIntoLocalDB(input, solneZaReference)

                        // get() yields null when the repository returns Err or no model, which
                        // sends this entry into the run block.
                        val solneZa: MMSolneZa =
                            localSolneZaRepository.getLocalSolneZa(solneZaReference.uuid).get()
                                ?: run {
                                    cloudDatabase.pictureDao()
                                        .deleteByPictureId(solneZaReference.pictureId)
                                    return@async Err(Exception("Local photo markup model is null or not offline-only, or there is no conflict canvas"))
                                }

                        val file =
                            File(
                                thumbnailRepository.getLocalThumbnailFolder(),
                                solneZaReference.imageFilename
                            )

                        // The file is looked up by the reference's imageFilename in the local
                        // thumbnail folder, so the image must already be stored there.
                        val resultUploadSolneZa = if (file.exists() && file.name.isNotEmpty()) {
                            uploadSingleSolneZaAction.invoke(
                                UploadSingleSolneZaInput(
                                    projectUUID = input.projectUUID,
                                    canvasUUID = input.canvasUUID,
                                    solneZaUUID = solneZaReference.uuid,
                                    file = file
                                )
                            )
                        } else {
                            cloudDatabase.pictureDao()
                                .deleteByPictureId(solneZaReference.pictureId)
                            return@async Err(Exception("File with name: ${file.name} does not exist or file name is empty"))
                        }

                        // A non-null get() means the single upload returned Ok.
                        if (resultUploadSolneZa.get() != null) {
                            localSolneZaRepository.updateLocalSolneZa(solneZa)
                            TealiumHelper.trackEventCloudSync(
                                itemType = "photo_markup",
                                itemID = solneZa.uuid,
                                value = DateUtils.currentDateTime
                            )
                        } else {
                            return@async Err(Exception("Failed to upload photo markup with UUID: ${solneZaReference.uuid}"))
                        }

                        Ok(Unit)
                    }
                }.awaitAll()

                // awaitAll keeps list order, so the Err returned belongs to the earliest reference
                // in the list, not the first task to finish with a failure; e.g. if entries 1 and
                // 3 of 4 fail, entry 1's Err is returned.
                if (results.any { it is Err }) {
                    results.first { it is Err }
                } else {
                    Ok(Unit)
                }
            }
        } catch (e: Exception) {
            Err(e)
        }
    }

    /**
     * Records the cloud picture id, file name and owning project, canvas and markup for this
     * reference, flagged isDelete = true.
     */
    private suspend fun savePictureDataIntoLocalDB(
        input: UploadAllPhotoMarkupsInput,
        solneZaReference: CloudPhotoMarkupModel
    ) {
        cloudDatabase.pictureDao()
            .insertPicture(
                PictureData(
                    input.canvasUUID,
                    solneZaReference.uuid,
                    input.projectUUID,
                    solneZaReference.pictureId,
                    solneZaReference.imageFilename,
                    true
                )
            )
    }

    /**
     * Direct markups come first, then each sketch's markups in sketch order; two direct plus a
     * sketch holding three give five entries, with no deduplication.
     */
    private suspend fun getSolneZaCloudModels(referencedObjects: CanvasReferencedObjects?): List<CloudPhotoMarkupModel> {
        if (referencedObjects != null) {
            val result = mutableListOf<CloudPhotoMarkupModel>()
            // A non-null referencedObjects must carry a non-null referencedPhotoMarkups, otherwise
            // the NullPointerException ends up as Err in invoke.
            val recursivePhotoMarkups: List<CloudRecursivePhotoMarkupModel> =
                referencedObjects.referencedPhotoMarkups!!

            result.addAll(recursivePhotoMarkups.map { it.content })

            referencedObjects.referencedSketches?.forEach {
                // Each sketch's referencedObjects must be a ReferencedSketchObjectsBean; any other
                // type throws ClassCastException, which invoke also turns into Err.
                val photoMarkups =
                    (it.referencedObjects as ReferencedSketchObjectsBean).referencedPhotoMarkups

                photoMarkups?.let {
                    result.addAll(photoMarkups.map { it.content })
                }
            }

            return result
        } else {
            return emptyList()
        }
    }
}
