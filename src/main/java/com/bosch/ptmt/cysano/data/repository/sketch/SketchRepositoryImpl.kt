/*
 * Keeps each sketch as one JSON file, named by its uuid, in a "Sketch" folder, and wraps every
 * outcome in a Result instead of throwing. Reads parse the file with Gson and then rebuild the
 * sketch's structure from the wall, door, window and universal wall object repositories. Deleting
 * and duplicating a sketch also delete or duplicate its referenced walls, photo markups and notes
 * through their own repositories. The bulk readers log and skip sketches that fail to load, so one
 * bad file does not fail the whole call.
 */
package com.bosch.ptmt.cysano.data.repository.sketch

import android.content.Context

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.createCopy
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.sketch.initializeSketchStructure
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
class SketchRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson,
    private val noteRepository: NoteRepository,
    private val solneZaRepository: SolneZaRepository,
    private val wallRepository: WallRepository,
    private val universalWallObjectRepository: UniversalWallObjectRepository
) : BaseRepositoryImpl(), SketchRepository {
    /**
     * Resolved on first use, so the file manager is not asked for the folder until a sketch is
     * read or written.
     */
    private val folder by lazy { fileManager.getFolder(context, "Sketch") }

    override fun getLocalSketch(sketchUUID: String): Result<MMSketch, Exception> {
        return runCatching {
            gson.fromJson(getFile(sketchUUID).readText(), MMSketch::class.java)
                .apply {
                    Logger.i("Sketch with uuid: ${this?.uuid} and name: ${this?.name} - was successfully retrieved from file!")
                    // The parsed sketch is not usable until its structure is initialized from the
                    // related repositories, so any failure here also turns the result into Err.
                    this!!.initializeSketchStructure(
                        wallRepository,
                        wallRepository.doorRepository,
                        wallRepository.windowRepository,
                        universalWallObjectRepository
                    )
                }
        }.onFailure {
            // Read and parse failures are logged and returned as Err, which callers such as
            // deleteLocalSketch and duplicateSketch treat as a missing sketch.
            Logger.i("Sketch ex ${it.message}")
        }.fold({ Ok(it) }, { Err(it as Exception) })
    }

    /**
     * Each id is loaded on its own, and a failure is logged and dropped, so for ids ["a", "b"]
     * where "b" is unreadable the result is Ok with only sketch "a". Only an error outside the
     * per-id loading becomes Err.
     */
    override fun getLocalSketchesByIds(sketchIds: List<String>): Result<List<MMSketch>, Exception> = runCatching {
        sketchIds.mapNotNull { id ->
            runCatching {
                gson.fromJson(getFile(id).readText(), MMSketch::class.java)?.apply {
                    initializeSketchStructure(
                        wallRepository,
                        wallRepository.doorRepository,
                        wallRepository.windowRepository,
                        universalWallObjectRepository
                    )
                    Logger.i("Sketch with uuid: ${this.uuid} and name: ${this.name} - was successfully retrieved from file!")
                }
            }.onFailure {
                Logger.i("Sketch ex for $id ${it.message}")
            }.getOrNull()
        }
    }.fold({ Ok(it) }, { Err(it as? Exception ?: Exception(it.message, it)) })

    /**
     * Overwrites any existing file with the same uuid and returns the same sketch object on
     * success.
     */
    override fun saveLocalSketch(sketch: MMSketch): Result<MMSketch, Exception> {
        return runCatching {
            gson.toJson(sketch).also { jsonText ->
                getFile(sketch.uuid).writeText(jsonText)
            }
            sketch
        }.fold({ Ok(it) }, { Err(it as Exception) })
    }

    override fun deleteLocalSketch(sketchUUID: String): Result<Unit, Exception> {
        return runCatching<Unit> {
            // Referenced items are deleted first because their ids come from the stored sketch. If
            // the sketch cannot be read, these children are left alone, but an existing file is
            // still removed.
            getLocalSketch(sketchUUID).get()?.also { sketch ->
                sketch.wallReferences().forEach {
                    wallRepository.deleteWall(it)
                }
                sketch.solneZaReferences().forEach { solneZaRepository.deleteLocalSolneZa(it) }
                sketch.noteReferences().forEach {
                    noteRepository.deleteLocalNote(it)
                }
            }
            // A missing file is only logged as a warning, and the call still returns Ok.
            getFile(sketchUUID).takeIf { it.exists() }?.also {
                it.delete()
                Logger.i("Sketch $sketchUUID deleted successfully.")
            } ?: Logger.w("Sketch $sketchUUID not found.")
        }.fold({ Ok(it) }, { Err(it as Exception) })
    }

    @Suppress("UNCHECKED_CAST")
    override fun duplicateSketch(sketchUUID: String): Result<MMSketch, Exception> {
        return runCatching {
            // The non-local return exits the function directly with this Err, bypassing the fold
            // below.
            val sourceSketch = getLocalSketch(sketchUUID).get()
                ?: return Err(Exception("Unable to duplicate: Sketch with UUID: $sketchUUID does not exist!"))

            // Every referenced wall, photo markup and note is duplicated, and the new ids are
            // added under the same model type. A child whose duplication fails is dropped by
            // mapNotNull rather than failing the whole copy.
            sourceSketch.createCopy().apply {
                addReference(MMModelType.WALL, sourceSketch.getReferences(MMModelType.WALL).mapNotNull { id ->
                    wallRepository.duplicateWall(id).getOrNull()?.uuid
                })

                addReference(MMModelType.PHOTO_MARKUP, sourceSketch.getReferences(MMModelType.PHOTO_MARKUP).mapNotNull { id ->
                    solneZaRepository.duplicateSolneZa(id).get()?.uuid
                })

                addReference(MMModelType.NOTE, sourceSketch.getReferences(MMModelType.NOTE).mapNotNull { id ->
                    noteRepository.duplicateLocalNote(id).get()
                })
            }.let { copy ->
                when (val saved = saveLocalSketch(copy)) {
                    is Ok -> saved.value
                    is Err -> throw saved.error
                }
            }
        }.fold({ Ok(it) }, { Err(it as Exception) })
    }

    override fun getAutoGeneratedSketchName(sketchIds: List<String>): String {
        // Sketches that cannot be read, and sketches with null or blank names, are left out before
        // the existing names are passed to the base naming helper.
        return getAllSketches(sketchIds).mapNotNull { it.name }.filter { it.isNotBlank() }.let {
            getAutoGeneratedModelName(it, R.string.room_label)
        }
    }

    private fun getAllSketches(sketchIds: List<String>): List<MMSketch> {
        return sketchIds.mapNotNull { id ->
            when (val localSketch = getLocalSketch(id)) {
                is Ok -> localSketch.value
                is Err -> {
                    Logger.e(localSketch.error.message)
                    null
                }
            }
        }
    }

    /**
     * The ".json" suffix is stripped and then added back, so "abc" and "abc.json" both map to the
     * file abc.json.
     */
    private fun getFile(sketchUUID: String) = File(folder, "${sketchUUID.removeSuffix(".json")}.json")
}
