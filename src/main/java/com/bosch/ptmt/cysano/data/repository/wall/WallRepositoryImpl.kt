/*
 * Stores each wall as a JSON file named after its UUID in a "Wall" folder. It keeps the door,
 * window, wall object and measurement records the wall references in step when the wall is copied
 * or removed. getWall and saveWall convert between file text and WallModel with Gson.
 * duplicateWall and deleteWall build on getWall and call the child repositories for each
 * referenced ID before they write or delete the wall file. Every public method catches what is
 * thrown and returns it as an Err.
 */
package com.bosch.ptmt.cysano.data.repository.wall

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.di.qualifiers.WallGson
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.utils.createCopy
import com.bosch.ptmt.cysano.utils.getOrNull
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WallRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @WallGson private val gson: Gson,
    private val measurementRepository: MeasurementRepository,
    override val doorRepository: DoorRepository,
    override val windowRepository: WindowRepository,
    override val universalWallObjectRepository: UniversalWallObjectRepository
) : BaseRepositoryImpl(), WallRepository {

    /**
     * Resolved on first use rather than at construction, so the folder lookup runs only once a
     * wall file is touched.
     */
    private val folder: File by lazy { fileManager.getFolder(context, "Wall") }

    override fun getWall(wallUUID: String): Result<WallModel, Exception> =
        try {
            // A missing file or malformed JSON throws here and becomes an Err, so callers never
            // see the exception.
            Ok(gson.fromJson(getFile(wallUUID).readText(), WallModel::class.java))
        } catch (e: Throwable) {
            Err(e as Exception)
        }

    override fun saveWall(wallModel: WallModel): Result<Unit, Exception> = try {
        getFile(wallModel.uuid).writeText(gson.toJson(wallModel))
        Ok(Unit)
    } catch (e: Throwable) {
        Err(e as Exception)
    }

    override fun duplicateWall(wallUUID: String): Result<WallModel, Exception> =
        try {
            // get() yields null when the wall can't be read, which falls through to the "does not
            // exist" Err below.
            getWall(wallUUID).get()?.let { originalWall ->
                val duplicatedWall = originalWall.createCopy()

                // Duplicate referenced models
                // Duplicate Doors
                val doorCopies = originalWall.allDoorReferenceIds.mapNotNull {
                    // Each referenced door is copied through its own repository. Failed copies
                    // give null and are dropped, so the new wall references only the copies that
                    // succeeded.
                    doorRepository.duplicateDoor(it, true).get()?.uuid
                }.also { if (it.isNotEmpty())
                    // Only non-empty ID lists are added, so a wall without doors gets no door
                    // reference entry.
                    duplicatedWall.addReference(MMModelType.DOOR, it)}

                // Duplicate Windows
                val windowCopies = originalWall.allWindowReferenceIds.mapNotNull {
                    windowRepository.duplicateWindow(it, true).get()?.uuid
                }.also { if (it.isNotEmpty())
                    duplicatedWall.addReference(MMModelType.WINDOW, it)}

                // Duplicate Universal Wall Objects
                val wallObjectCopies = originalWall.allUniversalWallObjectIds.mapNotNull {
                    universalWallObjectRepository.duplicateUniversalWallObject(it, true).get()?.uuid
                }.also { if (it.isNotEmpty())
                    duplicatedWall.addReference(MMModelType.UNIVERSAL_WALL_OBJECT, it)}

                // Written only after all child copies are referenced, so the stored copy already
                // lists the new child IDs.
                val saved = saveWall(duplicatedWall)
                if (saved is Err) {
                    // The child copies belong to the unsaved wall only, so they are removed again.
                    doorCopies.forEach { doorRepository.deleteDoor(it) }
                    windowCopies.forEach { windowRepository.deleteWindow(it) }
                    wallObjectCopies.forEach { universalWallObjectRepository.deleteUniversalWallObject(it) }
                    Err(saved.error)
                } else Ok(duplicatedWall)
            } ?: Err(Exception("Unable to duplicate: Wall with UUID: $wallUUID does not exist!"))
        } catch (exception: Throwable) {
            Err(exception as Exception)
        }

    override fun deleteWall(wallUUID: String): Result<Unit, Exception> =
        try {
            // If the wall can't be read, no children or measurements are deleted, but the wall
            // file delete below still runs.
            getWall(wallUUID).getOrNull()?.let {
                // Delete referenced Doors
                it.allDoorReferenceIds.forEach { doorUUID ->
                    doorRepository.deleteDoor(doorUUID)
                }

                // Delete referenced Windows
                it.allWindowReferenceIds.forEach { windowUUID ->
                    windowRepository.deleteWindow(windowUUID)
                }

                // Delete referenced Universal Wall Objects
                it.allUniversalWallObjectIds.forEach { universalWallObjectUUID ->
                    universalWallObjectRepository.deleteUniversalWallObject(universalWallObjectUUID)
                }

                // mapNotNull skips measurements that have no measured element or no measurement
                // UUID. A null list skips this step entirely.
                it.getAssociatedMeasurements()
                    ?.mapNotNull { measurementElement ->
                        measurementElement.measuredElementParams?.measurement?.uuid
                    }
                    ?.forEach { measurementUUID ->
                        measurementRepository.deleteMeasurement(measurementUUID)
                    }
            }

            // Delete current Wall
            getFile(wallUUID).delete()
            Ok(Unit)
        } catch (e: Throwable) {
            // A Throwable that is not an Exception is wrapped in a new Exception, so the Err
            // always holds an Exception.
            Err(e as? Exception ?: Exception(e))
        }

    // region Internal functions

    private fun getFile(wallUUID: String): File =
        File(folder, "${wallUUID.removeSuffix(".json")}.json")

    // endregion Internal functions
}
