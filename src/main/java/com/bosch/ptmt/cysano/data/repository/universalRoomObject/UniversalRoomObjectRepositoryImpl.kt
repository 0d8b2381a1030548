/*
 * Persists UniversalRoomObject instances as JSON files named after their UUID in a project folder,
 * with Gson handling conversion. Deletion first loads the object so its associated measurements
 * can be removed through MeasurementRepository before the object's own file is deleted. Naming
 * reads every referenced object, collects the numbers in names that start with the localized room
 * object label, and derives the next sequential name from them. File operations report failures as
 * Err results.
 */
package com.bosch.ptmt.cysano.data.repository.universalRoomObject

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.NumberUtil
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.UntitledModelUtils
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation for saving and retrieving [UniversalRoomObject] data locally.
 */
@Singleton
class UniversalRoomObjectRepositoryImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val gson: Gson,
    private val textResolver: TextResolver,
    private val measurementRepository: MeasurementRepository
) : UniversalRoomObjectRepository {

    /**
     * The folder is resolved once, when the singleton is constructed, and reused by every later
     * call.
     */
    private var folder: File = FileUtil.getProjectFolderWithContext(context, "UniversalRoomObject")

    override fun getUniversalRoomObject(universalRoomObjectUUID: String): Result<UniversalRoomObject, Exception> = runCatching {
        // A missing file or unparseable JSON throws here and ends up as an Err after being logged.
        gson.fromJson(getFile(universalRoomObjectUUID).readText(), UniversalRoomObject::class.java)
    }.onFailure {
        Logger.i("UniversalRoomObject ex ${it.message}")
    }.fold(
        onSuccess = { Ok(it) },
        onFailure = { Err(it as Exception) }
    )

    override fun saveUniversalRoomObject(universalRoomObject: UniversalRoomObject): Result<Unit, Exception> = runCatching {
        val json = gson.toJson(universalRoomObject)
        val file = getFile(universalRoomObject.uuid)
        // Overwrites any earlier file with the same UUID, so saving serves as both create and
        // update.
        file.writeText(json)
        Logger.i("UniversalRoomObject with uuid: ${universalRoomObject.uuid} was successfully saved to file!")
    }.fold(
        onSuccess = { Ok(Unit) },
        onFailure = {
            Logger.e("Failed to save UniversalRoomObject: ${it.message}")
            Err(it as Exception)
        }
    )

    override fun deleteUniversalRoomObject(universalRoomObjectUUID: String): Result<Unit, Exception> = runCatching {
        // Loading first is needed to find the linked measurements; if the object cannot be read,
        // the exception ends the deletion before any measurement or file is touched.
        val universalRoomObject = getUniversalRoomObject(universalRoomObjectUUID).get()
            ?: throw Exception("UniversalRoomObject $universalRoomObjectUUID not found")

        universalRoomObject.associatedMeasurements?.let { measurements ->
            measurements.mapNotNull { it.measuredElementParams?.measurement }.forEach {
                measurementRepository.deleteMeasurement(it.uuid)
            }
        }

        val file = getFile(universalRoomObjectUUID)
        // A missing file or a failed delete is only logged as a warning, so the call still returns
        // Ok in that case.
        if (file.exists() && file.delete()) {
            Logger.i("UniversalRoomObject $universalRoomObjectUUID deleted successfully.")
        } else {
            Logger.w("UniversalRoomObject $universalRoomObjectUUID not found or could not be deleted.")
        }
    }.mapCatching {
        Ok(it)
    }.getOrElse {
        Err(it as Exception)
    }

    override fun getNextUniversalRoomObjectName(universalRoomObjectIds: List<String>): String {
        val prefix = textResolver.getString(R.string.roomObject_label)

        val universalRoomObjects = getAllLocalUniversalRoomObjectsForSketch(
            universalRoomObjectIds
        )

        // Only names starting with the label are considered, and any whose number cannot be
        // extracted or parsed is dropped by mapNotNull.
        val usedNumbers = universalRoomObjects
            .filter { it.name.startsWith(prefix) }
            .mapNotNull { extractUniversalRoomObjectNumber(it.name) }

        // The label and the computed number are joined with a single space.
        return prefix + ' ' + computeNextUniversalRoomObjectNumber(usedNumbers)
    }

    /**
     * Extracts the numeric suffix from a universalRoomObject name.
     */
    private fun extractUniversalRoomObjectNumber(name: String): Int? =
        UntitledModelUtils.getNumberFromString(name)?.let { number ->
            NumberUtil.parseInteger(number)
        }

    /**
     * Determines the next available universalRoomObject number.
     */
    private fun computeNextUniversalRoomObjectNumber(usedNumbers: List<Int>): Int =
        if (usedNumbers.isEmpty()) {
            // With no numbered names yet, the result is the label followed by a space and 1.
            1
        } else {
            UntitledModelUtils.getNumberOfElements(usedNumbers.toTypedArray())
        }

    /**
     * Retrieves all local universalRoomObjects for the provided universalRoomObject IDs.
     */
    private fun getAllLocalUniversalRoomObjectsForSketch(universalRoomObjectRefs: List<String>): List<UniversalRoomObject> =
        universalRoomObjectRefs.mapNotNull { universalRoomObjectRefId ->
            when (val universalRoomObject = getUniversalRoomObject(universalRoomObjectRefId)) {
                is Ok -> universalRoomObject.value
                is Err -> {
                    // Unreadable objects are logged and left out, so one broken file does not stop
                    // name generation.
                    Logger.e(universalRoomObject.error.message)
                    null
                }
            }
        }

    /**
     * Constructs the file path for the given universalRoomObject ID.
     */
    private fun getFile(universalRoomObjectUUID: String): File =
        File(folder, "%s.json".format(universalRoomObjectUUID.removeSuffix(".json")))
}
