/*
 * Stores each MMSolneZa as a Gson JSON file named by its UUID in the SolneZa folder. The
 * one-argument save writes only that file. The two-argument save first records the ids of the
 * lines, rectangles, angles and text boxes as references, saves each of those shapes through
 * saveShape, and recalculates the raw size when the thumbnail exists; only then does it write the
 * file. Duplication reads the stored file back rather than copying the object in memory, so
 * changes that were never saved are not carried into the copy.
 */
package com.bosch.ptmt.cysano.data.repository.solneZa

import android.content.Context
import app.sketch.ensureFolder
import app.util.fileExists
import app.util.saveShape
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.strategy.SolneZaExclStrategy
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.io.File
import java.util.UUID

class SolneZaRepositoryImpl(private val context: Context, private val moshi: Moshi) : SolneZaRepository {

    // MMSolneZa is a Kotlin class without a generated Moshi adapter (Moshi refuses it); its files
    // are Gson's, as MMSolneZa.saveSolneZa writes and fromFile reads them.
    private val gson by lazy { GsonBuilder().setExclusionStrategies(SolneZaExclStrategy()).create() }

    private var folder: File? = ensureFolder(context, "SolneZa")

    /**
     * The file name is the UUID plus ".json" in the SolneZa folder; an existing ".json" suffix
     * on the UUID is not stripped here.
     */
    private fun getFile(solneZaUUID: String): File {
        return File(folder, "%s.json".format(solneZaUUID))
    }

    override fun getLocalSolneZa(solneZaUUID: String): Result<MMSolneZa, Exception> {
        return try {
            // A missing file, unreadable text or malformed JSON all end up as Err instead of
            // throwing.
            val solneZa = gson.fromJson(getFile(solneZaUUID).readText(), MMSolneZa::class.java)!!
            Ok(solneZa)
        } catch (e: Exception) {
            Err(e)
        }
    }

    override fun saveLocalSolneZa(solneZa: MMSolneZa): Result<MMSolneZa, Exception> {
        try {
            val file = getFile(solneZa.uuid)
            val json = gson.toJson(solneZa)
            file.writeText(json)
            return Ok(solneZa)
        } catch (e: Exception) {
            return Err(e)
        }
    }

    override fun deleteLocalSolneZa(solneZaUUID: String): Result<Unit, Exception> {
        return try {
            // A file that doesn't exist still gives Ok, and the result of delete is not checked.
            getFile(solneZaUUID).takeIf { it.exists() }?.delete()
            Ok(Unit)
        } catch (e: Exception) {
            Err(e)
        }
    }

    override fun duplicateSolneZa(solneZaId: String): Result<MMSolneZa, Exception> {
        return try {
            // The copy is the stored JSON read back under a new uuid; it shares the image file.
            val copy = gson.fromJson(getFile(solneZaId).readText(), MMSolneZa::class.java)!!
            // Only the uuid changes; every other stored field, shape references included, stays as
            // it was.
            copy.uuid = UUID.randomUUID().toString()
            saveLocalSolneZa(copy)
        } catch (e: Exception) {
            Err(e)
        }
    }

    override fun updateLocalSolneZa(solneZa: MMSolneZa) {
        // The Result is dropped, so a failed save reaches no caller.
        this.saveLocalSolneZa(solneZa)
    }

    override fun saveLocalSolneZa(solneZa: MMSolneZa, shouldUpdatePoints: Boolean): Result<MMSolneZa, Exception> {
        // The references are set before the shapes and the file are saved, so the JSON written at
        // the end lists every shape id.
        solneZa.addReference(MMModelType.LINE, solneZa.allLineIds)
        solneZa.addReference(MMModelType.RECTANGLE, solneZa.allRectangleIds)
        solneZa.addReference(MMModelType.ANGLE, solneZa.allAngleIds)
        solneZa.addReference(MMModelType.TEXT, solneZa.allTextIds)
        saveMMLines(solneZa, shouldUpdatePoints)
        saveMMRectangles(solneZa, shouldUpdatePoints)
        saveMMAngles(solneZa, shouldUpdatePoints)
        saveMMTextBoxes(solneZa, shouldUpdatePoints)

        // The raw size is recalculated only when a file named imageFilename exists in ThumbImages.
        if (fileExists("ThumbImages", solneZa.imageFilename)) {
            solneZa.calculateRawSize()
        }
        return saveLocalSolneZa(solneZa)
    }

    private fun saveMMAngles(solneZa: MMSolneZa, shouldUpdatePoints: Boolean) {
        solneZa.allWallAngles.forEach { saveShape(it, GenericPersistenceLayer(MMAngle::class.java), solneZa, shouldUpdatePoints) }
    }

    private fun saveMMLines(solneZa: MMSolneZa, shouldUpdatePoints: Boolean) {
        solneZa.allWallLines.forEach { saveShape(it, GenericPersistenceLayer(MMLine::class.java), solneZa, shouldUpdatePoints) }
    }

    private fun saveMMRectangles(solneZa: MMSolneZa, shouldUpdatePoints: Boolean) {
        solneZa.allWallRects.forEach { saveShape(it, GenericPersistenceLayer(MMRectangle::class.java), solneZa, shouldUpdatePoints) }
    }

    private fun saveMMTextBoxes(solneZa: MMSolneZa, shouldUpdatePoints: Boolean) {
        solneZa.allTextBoxes.forEach { saveShape(it, GenericPersistenceLayer(MMTextBox::class.java), solneZa, shouldUpdatePoints) }
    }
}
