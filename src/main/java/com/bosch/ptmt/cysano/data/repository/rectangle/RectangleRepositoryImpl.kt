/*
 * Stores rectangles as JSON files named after their UUID in the ShapeRectangle folder, using Gson
 * for conversion. Reads and writes build their path through getFile and turn any thrown exception
 * into an Err instead of throwing. Duplication reads a stored rectangle, copies its fields into a
 * new instance, saves that instance and returns it.
 */
package com.bosch.ptmt.cysano.data.repository.rectangle

import android.content.Context
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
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
class RectangleRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) :BaseRepositoryImpl(), RectangleRepository

{
    // Resolved lazily, so the folder lookup runs only when a file is first read or written, not at
    // construction.
    private val folder: File by lazy {
        fileManager.getFolder(context, "ShapeRectangle")
    }

    override fun getRectangle(rectangleUUID: String): Result<MMRectangle, Exception> {
        // runCatching captures a missing file, a read error and a JSON parse error alike.
        val result = runCatching {
            gson.fromJson(getFile(rectangleUUID).readText(), MMRectangle::class.java)
        }

        result.exceptionOrNull()?.let {
            Logger.i("Rectangle ex ${it.message}")
        }

        return result.fold(
            onSuccess = {
                Ok(it)
            },
            onFailure = {
                Err(it as Exception)
            }
        )
    }

    // Overwrites any existing file for the same UUID; the success log runs only after the write
    // has returned.
    override fun saveRectangle(rectangle: MMRectangle): Result<Unit, Exception> {
        val result = runCatching {
            val rectangleString = gson.toJson(rectangle)
            getFile(rectangle.getUUID()).writeText(rectangleString)
            Logger.i("Rectangle with uuid: ${rectangle.getUUID()} was successfully saved to file!")
        }

        return result.fold(
            onSuccess = {
                Ok(Unit)
            },
            onFailure = {
                Logger.e("Failed to save Rectangle: ${it.message}")
                Err(it as Exception)
            }
        )
    }

    /**
     * Will duplicate the rectangle with the given UUID and save the copy. The measurements inside the rectangle are deep-copied.
     *
     * @return Duplicated MMRectangle. Will return exception if the rectangle is not found.
     */
    override fun duplicateRectangle(rectangleUUID: String): Result<MMRectangle, Exception> {
        // get() yields null for any Err, so read and parse failures are also reported as
        // "Rectangle not found", without the original cause.
        val mmRectangle =
            getRectangle(rectangleUUID).get() ?: return Err(Exception("Rectangle not found"))

        // Point, colour and strength fields are assigned directly rather than copied; only the
        // associated measurements go through deepCopy, and a null list stays null.
        val duplicatedRectangle = MMRectangle().apply {
            setStartPoint(mmRectangle.point1)
            point2 = mmRectangle.point2
            point3 = mmRectangle.point3
            point4 = mmRectangle.point4
            pointA = mmRectangle.pointA
            pointB = mmRectangle.pointB
            pointC = mmRectangle.pointC
            pointD = mmRectangle.pointD
            wallColor = mmRectangle.wallColor
            setWallStrength(mmRectangle.strength)
            setMTMeasurementArea(mmRectangle.getMTMeasurementArea())
            setMTMeasurementVolume(mmRectangle.getMTMeasurementVolume())
            measurementType = mmRectangle.measurementType
            setAssociatedMeasurements(
                mmRectangle.associatedMeasurements?.map {  it.deepCopy() })
        }
        saveRectangle(duplicatedRectangle).getError()?.let { return Err(it) }

        return Ok(duplicatedRectangle)
    }

    // Strips a trailing .json before adding it again, so both "abc" and "abc.json" resolve to
    // abc.json in the folder.
    private fun getFile(rectangleUUID: String): File {
        return File(
            folder,
            String.format("%s.json", rectangleUUID.removeSuffix(".json"))
        )
    }
}
