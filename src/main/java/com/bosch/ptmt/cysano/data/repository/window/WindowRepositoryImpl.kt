/*
 * Stores each Window as a JSON file named after its UUID, inside one folder obtained lazily from
 * the file manager. Every operation builds its path through getFile, converts with Gson, and turns
 * thrown exceptions into Err values. Deleting a window first loads it to find its measurements and
 * deletes them through the measurement repository before removing the file. Duplicating loads the
 * source, builds a new Window with a fresh UUID and saves it. Name generation loads every listed
 * window and passes their non-blank names to the base helper.
 */
package com.bosch.ptmt.cysano.data.repository.window

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.utils.deepCopy
import com.bosch.ptmt.cysano.utils.deepCopyDimensions
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.fold
import com.github.michaelbull.result.get
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WindowRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson,
    private val measurementRepository: MeasurementRepository
) : BaseRepositoryImpl(), WindowRepository {

    /**
     * Resolved on first access and then reused for every path that getFile builds.
     */
    private val folder: File by lazy { fileManager.getFolder(context, "Window") }

    override fun getWindow(windowUUID: String): Result<Window, Exception> = kotlin.runCatching {
        // A missing or unreadable file throws here and comes back as Err after the failure is
        // logged; nothing is cached, so each call reads the disk again.
        gson.fromJson(getFile(windowUUID).readText(), Window::class.java)
    }.onFailure { ex ->
        Logger.i("Window ex ${ex.message}")
    }.fold(
        onSuccess = { Ok(it) },
        onFailure = { Err(it as Exception) }
    )

    override fun saveWindow(window: Window): Result<Unit, Exception> = kotlin.runCatching {
        val json = gson.toJson(window)
        // Overwrites any existing file for the same UUID, so saving is also how an existing window
        // is updated.
        getFile(window.uuid).writeText(json)
        Logger.i("Window with uuid: ${window.uuid} was successfully saved to file!")
    }.onFailure {
        Logger.e("Failed to save Window: ${it.message}")
    }.fold(
        onSuccess = { Ok(Unit) },
        onFailure = { Err(it as Exception) }
    )

    override fun deleteWindow(windowUUID: String): Result<Unit, Exception> = kotlin.runCatching {
        // If the window cannot be loaded, this throws before anything is deleted, and the whole
        // call returns Err.
        val window = getWindow(windowUUID).get() ?: throw Exception("Window $windowUUID not found")
        // delete all measurements
        val measurements = mutableListOf<MTMeasurement>()
        // Entries without measuredElementParams or without a measurement are skipped rather than
        // failing the delete.
        window.associatedMeasurements?.forEach { associatedMeasurement ->
            associatedMeasurement.measuredElementParams?.measurement?.let {
                measurements.add(it)
            }
        }
        // Measurements are removed while the window file still exists; if one of these calls
        // throws, the window file is kept and Err is returned.
        measurements.forEach { measurement ->
            measurementRepository.deleteMeasurement(measurement.uuid)
        }
        // delete window file
        val file = getFile(windowUUID)
        // A file that is already gone only logs a warning, and the call still returns Ok.
        if (file.exists() && file.delete()) Logger.i("Window $windowUUID deleted successfully.")
        else Logger.w("Window $windowUUID not found or could not be deleted.")
    }.fold(
        onSuccess = { Ok(Unit) },
        onFailure = { Err(it as Exception) }
    )

    override fun duplicateWindow(windowUUID: String, includePositions: Boolean): Result<Window, Exception> {
        // A source that cannot be loaded ends the call with Err before any new window is built.
        val sourceWindow = getWindow(windowUUID).get() ?: return Err(Exception("Window not found"))
        val newWindow = Window().apply {
            // A new UUID and current timestamps give the copy its own file and identity; the
            // remaining properties are taken from the source.
            uuid = UUID.randomUUID().toString()
            createdDate = DateUtils.currentDateTime
            modifiedDate = DateUtils.currentDateTime
            size = sourceWindow.size
            objectSize = sourceWindow.objectSize
            startPoint = sourceWindow.startPoint
            name = sourceWindow.name
            setMeasureDepthValue(sourceWindow.measureDepth)
            setMeasureHeightValue(sourceWindow.measureHeight)
            setMeasureWidthValue(sourceWindow.measureWidth)

            // deep copy associated measurements
            setAssociatedMeasurements(sourceWindow.associatedMeasurements?.let { measurements ->
                if (includePositions) {
                    measurements.map { measurement -> measurement.deepCopy() }
                } else {
                    measurements.deepCopyDimensions()
                }
            })
        }
        val saved = saveWindow(newWindow)
        if (saved is Err) return Err(saved.error)
        return Ok(newWindow)
    }

    override fun getAutoGeneratedWindowName(windowIds: List<String>): String {
        val existingWindows = getAllLocalWindowsForWall(windowIds)
        // filter out blank names and null values
        val windowNames = existingWindows.mapNotNull { it.name }.filter { it.isNotBlank() }
        // Windows that failed to load contribute no name. For example, ids [a, b] where b is
        // missing pass only a's name to the helper.
        return getAutoGeneratedModelName(windowNames, R.string.window_label)
    }

    private fun getAllLocalWindowsForWall(windowIds: List<String>): List<Window> {
        val windows = mutableListOf<Window>()
        // Ids that fail to load are logged and skipped, so the result can be shorter than
        // windowIds. Order follows windowIds, and a repeated id adds that window twice.
        windowIds.forEach { windowID ->
            getWindow(windowID).fold(
                success = { source ->
                    if (source != null) {
                        windows.add(source)
                    }
                },
                failure = {
                    Logger.e("${it.message}")
                }
            )
        }
        return windows
    }

    private fun getFile(windowUUID: String): File {
        // Strips one trailing .json before adding it back, so both "abc" and "abc.json" resolve to
        // abc.json in the folder.
        val fileName = String.format("%s.json", windowUUID.removeSuffix(".json"))
        return File(folder, fileName)
    }
}
