/*
 * Stores each angle as one JSON file per UUID in a ShapeAngle folder, using Gson to convert it.
 * Reads and writes both go through getFile. Duplication loads an angle, copies its fields into a
 * new object and saves the copy through the same write path. Every exception is caught and
 * returned as an Err.
 */
package com.bosch.ptmt.cysano.data.repository.angle

import android.content.Context
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.deepCopy
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Unit

@Singleton
class AngleRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : BaseRepositoryImpl(), AngleRepository {

    /**
     * This is lazy because fileManager is field-injected after the constructor runs, so resolving
     * the folder eagerly would read it before injection.
     */
    private val folder: File by lazy {
        fileManager.getFolder(context, "ShapeAngle")
    }


    /**
     * A missing or unreadable file or malformed JSON is logged at info level and becomes an Err.
     */
    override fun getAngle(angleUUID: String): Result<MMAngle, Exception> = kotlin.runCatching {
        gson.fromJson(getFile(angleUUID).readText(), MMAngle::class.java)
    }.onFailure {
        Logger.i("Angle ex " + it.message)
    }.fold({ Ok(it) }, { Err(it as Exception) })


    override fun saveAngle(angle: MMAngle): Result<Unit, Exception> = kotlin.runCatching {
        val angleJson = gson.toJson(angle)
        getFile(angle.uuid).writeText(angleJson)
        Logger.i("Angle with uuid: " + angle.uuid + " was successfully saved to file!")
    }.onFailure { Logger.e("Failed to save Angle: ${it.message}") }
        .fold({ Ok(Unit) }, { Err(it as Exception) })


    override fun duplicateAngle(angleUUID: String): Result<MMAngle, Exception> {
        // Any load failure becomes this one not-found error, and the original cause is dropped.
        val angle = getAngle(angleUUID).get() ?: return Err(Exception("Angle not found"))

        // The uuid is not copied, so the copy is saved under whatever uuid a new MMAngle carries.
        // Each associated measurement passes through deepCopy, and a null list stays null.
        val duplicatedAngle = MMAngle().apply {
            point1 = angle.point1
            point2 = angle.point2
            point3 = angle.point3
            startPoint = angle.startPoint
            middlePoint = angle.middlePoint
            endPoint = angle.endPoint
            wallColor = angle.wallColor
            setWallStrength(angle.strength)
            mtMeasurementAngle = angle.mtMeasurementAngle
            measurementType = angle.measurementType
            associatedMeasurements =
                angle.associatedMeasurements?.map { it.deepCopy() }
        }
        saveAngle(duplicatedAngle).getError()?.let { return Err(it) }
        return Ok(duplicatedAngle)
    }


    /**
     * The suffix is stripped first, so both "abc" and "abc.json" map to abc.json.
     */
    private fun getFile(angleUUID: String): File =
        File(
            folder,
            String.format("%s.json", angleUUID.removeSuffix(".json"))
        )

}
