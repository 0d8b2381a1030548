/*
 * Builds the data for drawing a canvas thumbnail from a canvas id. It loads the local canvas and
 * stops early when there is nothing to generate. Otherwise it fetches the canvas's notes, photo
 * markups and sketches at the same time. Each referenced item loads in its own coroutine, and
 * items that fail or come back empty are dropped instead of failing the whole result. Each fetched
 * sketch then goes through sketchWithData in parallel before everything is packed into
 * UIThumbnailGenerationData.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.UISketchGenerationData
import com.bosch.ptmt.cysano.ui.base.UIThumbnailGenerationData
import com.bosch.ptmt.cysano.utils.getOrNull
import com.github.michaelbull.result.get
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import javax.inject.Inject

class GetThumbnailDataAction @Inject constructor(
    private val localCanvasRepository: LocalCanvasRepository,
    private val noteRepository: NoteRepository,
    private val solneZaRepository: SolneZaRepository,
    private val sketchRepository: SketchRepository
) : SuspendAction<String, UIThumbnailGenerationData?> {

    override suspend fun invoke(input: String): UIThumbnailGenerationData? {
        val currentCanvas = localCanvasRepository.getLocalCanvas(input).getOrNull()
        // Returns null when the canvas is missing and also when it already has a non-empty
        // imageFilename. A null or empty imageFilename lets generation go ahead.
        if (currentCanvas?.imageFilename?.isNotEmpty() == true ||
            currentCanvas == null) {
            return null
        }

        return createThumbnailGenerationData(currentCanvas)
    }

    private suspend fun createThumbnailGenerationData(currentCanvas: CanvasModel) =
        coroutineScope {
            val notes = async { fetchNotes(currentCanvas.noteReferences()) }
            val markups = async { fetchPhotoMarkups(currentCanvas.solneZaReferences()) }
            val sketches = async { fetchSketches(currentCanvas.sketchReferences()) }

            // Sketches must be awaited before sketchWithData can run on them, while notes and
            // markups keep loading. awaitAll keeps the order of the fetched sketches.
            val sketchesWithData = sketches.await().map {
                async { sketchWithData(it) }
            }.awaitAll()

            UIThumbnailGenerationData(
                currentCanvas,
                notes.await(),
                markups.await(),
                sketchesWithData
            )
        }

    suspend fun fetchNotes(uuids: List<String>): List<NoteModel> {
        // get() turns an error result into null, and fetchModelsParallel drops that entry.
        return fetchModelsParallel(uuids) { uuid ->
            noteRepository.getLocalNote(uuid).get()
        }
    }

    suspend fun fetchPhotoMarkups(uuids: List<String>): List<MMSolneZa> {
        return fetchModelsParallel(uuids) { uuid ->
            solneZaRepository.getLocalSolneZa(uuid).get()
        }
    }

    suspend fun fetchSketches(uuids: List<String>): List<MMSketch> {
        return fetchModelsParallel(uuids) { uuid ->
            sketchRepository.getLocalSketch(uuid).get()
        }
    }

    /**
     * The sketch together with the notes and photo markups attached to it.
     */
    suspend fun sketchWithData(sketch: MMSketch): UISketchGenerationData {
        return UISketchGenerationData(
            sketch,
            fetchNotes(sketch.allAttachedNoteIds),
            fetchPhotoMarkups(sketch.allAttachedSolneZaIds)
        )
    }

    /**
     * Runs fetchFunction for each uuid in its own async child and returns results in input order.
     * runCatching turns exceptions into null, and nulls are filtered out. For example, with three
     * uuids where one throws and one returns null, the result is a one-element list.
     */
    private suspend fun <T, R : Any> fetchModelsParallel(
        uuids: List<T>,
        fetchFunction: suspend (T) -> R?
    ): List<R> {
        return coroutineScope {
            uuids.map { uuid ->
                async {
                    runCatching {
                        fetchFunction(uuid)
                    }.getOrNull()
                }
            }.awaitAll().filterNotNull()
        }
    }
}
