/*
 * Pushes one local canvas and everything it holds to the cloud as a single recursive model, then
 * uploads the photo markups that model references. The local repositories and converters are only
 * handed on to CanvasRecursiveModelFactory, which builds the cloud model, and the remote
 * repository sends it. Outcomes of the upload step are returned as a Result rather than thrown.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cysano.data.factory.CanvasRecursiveModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadAllPhotoMarkupsAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadAllPhotoMarkupsInput
import com.bosch.ptmt.cysano.functionality.roomObject.local.ConvertLocalToCloudRoomObjectModelAction
import com.bosch.ptmt.cysano.functionality.wall.local.ConvertLocalToCloudWallModelAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import javax.inject.Inject

/**
 * Holds no state of its own beyond injected collaborators, so one instance can serve many
 * canvases.
 */
class UpdateCanvasReferencesOnCloudAction @Inject constructor(
    private val remoteCanvasRepository: CanvasRepository,
    private val noteRepository: NoteRepository,
    private val sketchRepository: SketchRepository,
    private val uploadAllPhotoMarkupsAction: UploadAllPhotoMarkupsAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val wallRepository: WallRepository,
    private val doorRepository: DoorRepository,
    private val windowRepository: WindowRepository,
    private val universalWallObjectRepository: UniversalWallObjectRepository,
    private val convertLocalToCloudWallModelAction: ConvertLocalToCloudWallModelAction,
    private val universalRoomObjectRepository: UniversalRoomObjectRepository,
    private val convertLocalToCloudRoomObjectModelAction: ConvertLocalToCloudRoomObjectModelAction,
    private val convertLocalToCloudAssociateMeasurementsAction: ConvertLocalToCloudAssociateMeasurementsAction,
) : SuspendAction<UploadCanvasContentInput, Result<Unit, Exception>> {

    /**
     * Returns Ok only after the remote update reports success and the photo markups are uploaded. A
     * missing model, an unsuccessful response, a failed markup upload and any exception thrown by
     * the upload step all end as Err.
     */
    override suspend operator fun invoke(input: UploadCanvasContentInput): Result<Unit, Exception> {
        // May be null. A null model skips the remote call below and leads to the Err with the
        // fixed message.
        val recursiveContentForUpload: CloudCanvasRecursiveModel? =
            CanvasRecursiveModelFactory.create(
                input.canvasUUID,
                noteRepository,
            )

        // The factory call above sits outside this try, so an exception it throws reaches the
        // caller instead of becoming an Err.
        return try {
            // The remote update runs only when a model was built. Otherwise the response stays
            // null.
            val postPhotoResponse = recursiveContentForUpload?.let { recursiveModel ->
                remoteCanvasRepository.updateRecursive(
                    recursiveModel,
                    input.canvasUUID,
                    input.projectUUID
                )
            }
            // Comparing with true treats a null response the same as an unsuccessful one.
            if (postPhotoResponse?.isSuccessful == true) {
                // A non-null successful response implies the model was non-null, which is why the
                // non-null assertion below holds.
                val markupsInput = UploadAllPhotoMarkupsInput(
                    input.projectUUID,
                    input.canvasUUID,
                    recursiveContentForUpload!!.referencedObjects
                )
                // A failed photo markup upload fails the canvas update too
                when (val uploadResult = uploadAllPhotoMarkupsAction.invoke(markupsInput)) {
                    is Ok -> Ok(Unit)
                    is Err -> Err(uploadResult.error)
                }
            } else {
                Err(Exception("Could not update canvas content"))
            }

        } catch (e: Exception) {
            // Also catches exceptions thrown by the markup upload itself, which then fail the
            // whole call.
            Err(e)
        }
    }
}
