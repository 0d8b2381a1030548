/*
 * Stores each MMLine as its own JSON file, named by UUID, in a ShapeLine folder and uses Gson to
 * convert between JSON and the object. Every operation runs in runCatching and turns any throwable
 * into Err, so callers never see exceptions. duplicateLine builds on the other two: it loads
 * through getLine, copies selected fields into a new MMLine and writes it through saveLine.
 */
package com.bosch.ptmt.cysano.data.repository.line

import android.content.Context
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.model.dataobject.MMLine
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

@Singleton
class LineRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : LineRepository, BaseRepositoryImpl() {

    /**
     * Resolved once, on first use, through the fileManager inherited from BaseRepositoryImpl.
     */
    private val folder: File by lazy { fileManager.getFolder(context, "ShapeLine") }

    /**
     * A missing file, a read error or malformed JSON all end up as Err, after an info-level log.
     */
    override fun getLine(lineUUID: String): Result<MMLine, Exception> = runCatching {
        gson.fromJson(getLineFile(lineUUID).readText(), MMLine::class.java)
    }.onFailure { Logger.i("Line ex " + it.message) }
        .fold(onSuccess = { Ok(it) }, onFailure = { Err(it as Exception) })

    override fun saveLine(line: MMLine): Result<Unit, Exception> = runCatching {
        // writeText replaces any existing file for the same uuid, so saving again overwrites the
        // earlier copy.
        gson.toJson(line).also { getLineFile(line.uuid).writeText(it) }
        Logger.i("Line with uuid: ${line.uuid} was successfully saved to file!")
    }.fold(
        onSuccess = { Ok(Unit) },
        onFailure = {
            Logger.e("Failed to save Line: ${it.message}")
            Err(it as Exception)
        }
    )


    override fun duplicateLine(lineUUID: String): Result<MMLine, Exception> {
        // Any load failure, not only a missing file, is reported here as "Line not found".
        val wallFromDb = getLine(lineUUID).get()
            ?: return Err(Exception("Line not found"))

        val duplicatedLine = MMLine().apply {
            startPoint = wallFromDb.startPoint
            endPoint = wallFromDb.endPoint
            wallColor = wallFromDb.wallColor
            setWallStrength(wallFromDb.strength)
            mtMeasurementLength = wallFromDb.mtMeasurementLength
            measurementType = wallFromDb.measurementType
            // Each associated measurement goes through deepCopy one by one rather than the same
            // list being reused; a null list stays null.
            setAssociatedMeasurements(wallFromDb.associatedMeasurements?.map { it.deepCopy() })
        }
        // The duplicate is returned as Ok only when saveLine succeeds; its error is passed on otherwise.
        saveLine(duplicatedLine).getError()?.let { return Err(it) }

        return Ok(duplicatedLine)
    }

    /**
     * A trailing ".json" is removed before it is appended again, so "abc" and "abc.json" both
     * resolve to abc.json.
     */
    private fun getLineFile(lineUUID: String) = File(
        folder, "%s.json".format(
            lineUUID.removeSuffix(".json")
        )
    )

}
