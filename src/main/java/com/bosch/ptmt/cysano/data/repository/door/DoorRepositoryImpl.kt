/*
 * Stores each Door as Gson JSON in its own file, named by its UUID, inside a "Door" folder that is
 * resolved lazily. getDoor and saveDoor are the primitives. deleteDoor, duplicateDoor and name
 * generation all read through getDoor, and duplicateDoor writes through saveDoor. Deleting a door
 * first deletes its associated measurements through the measurement repository, and only then
 * removes the door's file. Exceptions are caught, logged and returned as Err values, and a missing
 * source door ends duplication early with an Err.
 */
package com.bosch.ptmt.cysano.data.repository.door

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.deepCopy
import com.bosch.ptmt.cysano.utils.deepCopyDimensions
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DoorRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson,
    private val measurementRepository: MeasurementRepository,
) : BaseRepositoryImpl(), DoorRepository {

    /**
     * The folder is resolved on first access, so the file manager is only asked for it once a door
     * is read, written or deleted through getFile.
     */
    private val folder by lazy {
        fileManager.getFolder(context, "Door")
    }

    override fun getDoor(doorUUID: String): Result<Door, Exception> {
        // A missing file or malformed JSON is caught here, logged, and returned as Err.
        return runCatching {
            val loadingFile = getFile(doorUUID)
            val jsonString = loadingFile.readText()
            gson.fromJson(jsonString, Door::class.java)
        }.onFailure {
            Logger.i("Door ex ${it.message}")
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) },
        )
    }

    override fun saveDoor(door: Door): Result<Unit, Exception> {
        return runCatching {
            val doorJson = gson.toJson(door)
            // writeText replaces any existing file for this UUID, so saving an edited door updates
            // it in place.
            val savingFile = getFile(door.uuid)
            savingFile.writeText(doorJson)
            Logger.i("Door with uuid: ${door.uuid} was successfully saved to file!")
        }.onFailure {
            Logger.e("Failed to save Door: ${it.message}")
        }.fold(
            onSuccess = { Ok(Unit) },
            onFailure = { Err(it as Exception) },
        )
    }

    override fun deleteDoor(doorUUID: String): Result<Unit, Exception> {
        return runCatching {
            // A door that cannot be loaded aborts the delete before any measurement or file is
            // touched, and the call ends as Err.
            val door = getDoor(doorUUID).get()
                ?: throw Exception("Door $doorUUID not found")
            // Entries without measuredElementParams or measurement are skipped by mapNotNull, and
            // each remaining measurement is deleted by its own UUID.
            door.associatedMeasurements
                ?.mapNotNull { it.measuredElementParams?.measurement }
                ?.forEach { measurementRepository.deleteMeasurement(it.uuid) }
            val file = getFile(doorUUID)

            // A missing file, or one that fails to delete, is only logged as a warning, and the
            // call still returns Ok.
            if (file.exists() && file.delete()) {
                Logger.i("Door $doorUUID deleted successfully.")
            } else {
                Logger.w("Door $doorUUID not found or could not be deleted.")
            }
        }.mapCatching { Ok(Unit) }
            .getOrElse { Err(it as Exception) }
    }

    /**
     * Duplicates a Door model by creating a new entity with a unique UUID and timestamps.
     * Optionally copies associated measurements either with or without position data.
     *
     * @param doorUUID The UUID of the door to duplicate.
     * @param includePositions If true, copies all fields of associated measurements (including start/end points).
     *                         If false, copies only measurement dimensions (excluding position-related fields).
     * @return A Result object containing the new Door if successful, or an Exception if an error occurs.
     */
    override fun duplicateDoor(
        doorUUID: String,
        includePositions: Boolean,
    ): Result<Door, Exception> {
        // This lookup sits outside runCatching, so a missing or unreadable source door returns Err
        // directly.
        val oldDoor = this.getDoor(doorUUID).get()
            ?: return Err(Exception("Door not found"))

        val newDoor = Door().also { d ->
            d.uuid = UUID.randomUUID().toString()
            d.createdDate = DateUtils.currentDateTime
            d.modifiedDate = DateUtils.currentDateTime

            d.size = oldDoor.size
            d.objectSize = oldDoor.objectSize
            d.startPoint = oldDoor.startPoint

            d.doorType = oldDoor.doorType
            d.name = oldDoor.name
            d.setMeasureDepthValue(oldDoor.measureDepth)
            d.setMeasureHeightValue(oldDoor.measureHeight)
            d.setMeasureWidthValue(oldDoor.measureWidth)

            // Copy associated measurements to keep new instances independent
            d.setAssociatedMeasurements(oldDoor.associatedMeasurements?.let { measurements ->
                if (includePositions) {
                    measurements.map { it.deepCopy() }
                } else {
                    measurements.deepCopyDimensions()
                }
            })
        }

        // The copy is written to disk before it is returned, so a later getDoor call with the new
        // UUID can find it.
        val saved = saveDoor(newDoor)
        if (saved is Err) return Err(saved.error)

        return Ok(newDoor)
    }

    override fun getAutoGeneratedDoorName(doorIds: List<String>): String {

        // Doors that fail to load, null names and blank names are dropped before the generator
        // runs. For example, doors named "Door 1", "" and null leave only "Door 1".
        return getAllLocalDoorsForWall(doorIds)
            .mapNotNull { it.name }
            .filter { it.isNotBlank() }
            .let { getAutoGeneratedModelName(it, R.string.door_label) }
    }

    /**
     * Get all earlier measured local Doors for a Wall.
     * @param doorIds list of door ids of a Wall.
     * @return list of Door objects.
     */
    private fun getAllLocalDoorsForWall(doorIds: List<String>): List<Door> {
        return buildList {
            // Doors are returned in doorIds order, and a repeated id yields the same door twice.
            doorIds.forEach { id ->
                this@DoorRepositoryImpl.getDoor(id).let {
                    when (it) {
                        is Ok -> it.value
                        is Err -> {
                            // An unreadable door is logged and skipped, so one bad file does not
                            // empty the whole list.
                            Logger.e(it.error.message)
                            null
                        }
                    }
                }?.let { this@buildList.add(it) }
            }
        }
    }

    private fun getFile(doorUUID: String): File {
        // A trailing ".json" is stripped before the suffix is added, so "abc" and "abc.json" both
        // map to abc.json.
        return File(folder, "%s.json".format(doorUUID.removeSuffix(".json")))
    }
}
