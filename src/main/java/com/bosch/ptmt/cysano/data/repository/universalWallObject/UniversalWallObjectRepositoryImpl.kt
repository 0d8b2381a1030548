/*
 * Stores each universal wall object as a Gson JSON file inside one project folder, and getFile
 * builds every path so that save, load and delete agree on the name. Duplicate and delete load the
 * object first and treat a failed load as not found. Naming loads each listed object and skips any
 * that fail. Deletion also removes the object's measurements through the injected measurement
 * repository.
 */
package com.bosch.ptmt.cysano.data.repository.universalWallObject

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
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
class UniversalWallObjectRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson,
    private val measurementRepository: MeasurementRepository,
) : BaseRepositoryImpl(), UniversalWallObjectRepository {
    /**
     * Resolved once from the app context, so every call on this singleton reads and writes under
     * the same folder.
     */
    private var folder: File = FileUtil.getProjectFolderWithContext(context, "UniversalWallObject")

    override fun saveUniversalWallObject(universalWallObject: UniversalWallObject): Result<Unit, Exception> {
        // runCatching turns any failure in serializing or writing into a logged Err, and success
        // yields Ok(Unit).
        return runCatching {
            val json: String = gson.toJson(universalWallObject)
            val file: File = getFile(universalWallObject.uuid)
            file.writeText(json)
            Logger.i("UniversalWallObject with uuid: ${universalWallObject.uuid} was successfully saved to file!")
        }.fold(
            { Ok(Unit) },
            {
                Logger.e("Failed to save UniversalWallObject: ${it.message}")
                Err(it as Exception)
            })
    }

    override fun duplicateUniversalWallObject(
        universalWallObjectUUID: String,
        includePositions: Boolean
    ): Result<UniversalWallObject, Exception> {
        // A missing or unreadable file makes the load an Err, which get() turns into null, so the
        // copy stops here with its own not-found error.
        val universalWallObject = getUniversalWallObject(universalWallObjectUUID).get()
            ?: return Err(Exception("Universal wall object not found"))

        // The fresh UUID and current dates give the copy a new file name, so saving it never
        // overwrites the source file.
        val newUniversalWallObject = UniversalWallObject(
            placement = universalWallObject.placement,
            calculationSubtract = universalWallObject.calculationSubtract
        ).apply {
            uuid = UUID.randomUUID().toString()
            createdDate = DateUtils.currentDateTime
            modifiedDate = DateUtils.currentDateTime
            modelType = universalWallObject.modelType
            size = universalWallObject.size
            objectSize = universalWallObject.objectSize
            startPoint = universalWallObject.startPoint
            name = universalWallObject.name
            depth = universalWallObject.depth
            setMeasureDepthValue(universalWallObject.measureDepth)
            setMeasureHeightValue(universalWallObject.measureHeight)
            setMeasureWidthValue(universalWallObject.measureWidth)
            // A null measurement list stays null; otherwise includePositions chooses between
            // deepCopy on each measurement and deepCopyDimensions on the whole list.
            setAssociatedMeasurements(universalWallObject.associatedMeasurements
                ?.run { if (includePositions) map { it.deepCopy() } else deepCopyDimensions() })
        }

        val saveResult = saveUniversalWallObject(newUniversalWallObject)
        if (saveResult is Err) return Err(saveResult.error)
        return Ok(newUniversalWallObject)
    }

    /**
     * Reading a file that does not exist throws inside runCatching, so callers get an Err, and the
     * message is logged at info level.
     */
    override fun getUniversalWallObject(universalWallObjectUUID: String): Result<UniversalWallObject, Exception> {
        return runCatching {
            val universalWallObjectContent: String = getFile(universalWallObjectUUID).readText()

            gson.fromJson(universalWallObjectContent, UniversalWallObject::class.java)
        }.also { if (it.exceptionOrNull() != null) Logger.i("UniversalWallObject ex ${it.exceptionOrNull()?.message}") }
            .fold(
                { Ok(it) },
                { Err(it as Exception) })
    }

    /**
     * The object must be loaded before its file is removed, because its measurement list is needed
     * to find the measurements to delete.
     */
    override fun deleteUniversalWallObject(universalWallObjectUUID: String): Result<Unit, Exception> {
        return runCatching {
            val universalWallObject = getUniversalWallObject(universalWallObjectUUID).get()
            if (universalWallObject == null) throw Exception("UniversalWallObject $universalWallObjectUUID not found")

            // Entries without measuredElementParams or without a measurement are skipped, and each
            // remaining measurement is deleted by its uuid.
            universalWallObject.associatedMeasurements
                ?.mapNotNull { it.measuredElementParams?.measurement }
                ?.forEach { measurementRepository.deleteMeasurement(it.uuid) }
            val fileToDelete = getFile(universalWallObjectUUID)

            // Because of the short-circuit, delete runs only when the file exists; either branch
            // only logs, and the result is still Ok(Unit).
            if (fileToDelete.exists() && fileToDelete.delete()) {
                Logger.i("UniversalWallObject $universalWallObjectUUID deleted successfully.")
            } else {
                Logger.w("UniversalWallObject $universalWallObjectUUID not found or could not be deleted.")
            }
        }.fold(
            { Ok(Unit) },
            { Err(it as Exception) })
    }

    /**
     * Null and blank names are dropped, so an unnamed object does not count as a taken name when
     * the label-based name is generated.
     */
    override fun getAutoGeneratedUniversalWallObjectName(universalWallObjectIds: List<String>): String {
        val universalWallObjectNames = getAllLocalUniversalObjectsForWall(universalWallObjectIds)
            .mapNotNull { it.name }
            .filter { !it.isNullOrBlank() }

        return getAutoGeneratedModelName(universalWallObjectNames, R.string.wallObject_label)
    }

    /**
     * Objects that fail to load are logged and left out, so the result keeps input order but can
     * be shorter than the ID list.
     */
    private fun getAllLocalUniversalObjectsForWall(universalWallObjectRefs: List<String>): List<UniversalWallObject> {
        return universalWallObjectRefs.mapNotNull {
            when (val universalWallObject = getUniversalWallObject(it)) {
                is Ok -> universalWallObject.value
                is Err -> {
                    Logger.e(universalWallObject.error.message)
                    null
                }
            }
        }
    }

    private fun getFile(universalWallObjectUUID: String): File {
        // removeSuffix lets callers pass an ID with or without the extension: both "a1" and
        // "a1.json" resolve to a1.json.
        val fileName = String.format("%s.json", universalWallObjectUUID.removeSuffix(".json"))
        return File(folder, fileName)
    }
}
