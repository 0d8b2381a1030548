/*
 * Turns a locally stored canvas into the cloud's recursive push model. A canvas is read from its
 * JSON file under the Canvas subdirectory and parsed with lenient Gson. It is then copied field by
 * field into a CloudCanvasModel, along with its note, sketch and solneZa id lists. When the canvas
 * has references, the referenced sketches, photo markups and notes are built as well. Sketches and
 * markups that fail to build are dropped without error.
 */
package com.bosch.ptmt.cysano.data.factory

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasReferences
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ViewRect
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.google.gson.Gson
import com.google.gson.stream.JsonReader

import app.util.FileUtils

import java.io.File
import java.io.StringReader
import java.text.MessageFormat

object CanvasRecursiveModelFactory {
    /**
     * Runs hasDuplicates over the note, sketch and solneZa reference lists and leaves the model
     * unchanged.
     */
    private fun checkForDuplicatedReferencesInCanvas(model: CanvasModel) {
        model.name
        model.uuid

        // The duplicate checks are evaluated, their results are not used
        val noteReferences = model.noteReferences
        hasDuplicates(noteReferences)

        val sketchReferences = model.sketchReferences
        hasDuplicates(sketchReferences)

        val solneZaReferences = model.solneZaReferences
        hasDuplicates(solneZaReferences)
    }

    /**
     * Loads the canvas by id through load, then converts it with the model-based create.
     */
    @JvmStatic
    fun create(canvasId: String, noteRepository: NoteRepository): CloudCanvasRecursiveModel {
        val canvasModel = load(canvasId)
        return create(canvasModel, noteRepository)
    }

    /**
     * Resolves each solneZa uid to its model and converts it. A uid whose model is missing, so the
     * !! throws, or whose conversion throws is skipped. The result can therefore be shorter than
     * the id list, and a null id list gives an empty list.
     */
    private fun getSolneZaReferencesForCanvas(canvasModel: CanvasModel): List<CloudRecursivePhotoMarkupModel> =
        canvasModel.solneZaReferences
            ?.mapNotNull { solneZaUid ->
                try {
                    SolneZaFactory.create(
                        MMSolneZa.getSolneZaModel(solneZaUid)!!,
                        false,
                    )
                } catch (e: Exception) {
                    null
                }
            }
            ?: emptyList()

    /**
     * Builds a recursive cloud sketch for each sketch uid. A uid for which prepareSketch returns
     * null, or for which any step throws, is dropped, and a null id list yields an empty list.
     */
    private fun getSketchReferencesForCanvas(
        canvasModel: CanvasModel,
        noteRepository: NoteRepository,
    ): List<CloudRecursiveSketchModel> =
        canvasModel.sketchReferences
            ?.mapNotNull { sketchUid ->
                try {
                    SketchFactory
                        .prepareSketch(sketchUid)
                        ?.let {
                            SketchFactory.getCloudSketchRecursiveModel(
                                it,
                                true,
                                noteRepository,
                            )
                        }
                } catch (e: Exception) {
                    null
                }
            }
            ?: emptyList()

    /**
     * Compares the list size with its distinct-element count, using equals and hashCode; for
     * example, [a, b, a] has size 3 but set size 2, so the result is true.
     */
    private fun <T> hasDuplicates(list: List<T>): Boolean = list.size != list.toSet().size

    /**
     * Parses the argument as JSON text, not as a file path, with a lenient reader so slightly
     * non-standard JSON is accepted; load passes the file contents here.
     */
    fun fromJson(jsonPath: String): CanvasModel =
        Gson()
            .fromJson(
                JsonReader(StringReader(jsonPath)).apply { isLenient = true },
                CanvasModel::class.java,
            )

    fun load(canvasId: String): CanvasModel {
        // For example, id "abc" gives "<Canvas dir>/abc", which then becomes "<Canvas
        // dir>/abc.json"; an id that already ends in .json is used as is.
        val basePath = MessageFormat.format("{0}/{1}", FileUtils.getSubdirectory("Canvas"), canvasId)
        val path =
            if (!basePath.endsWith(".json")) {
                String.format("%s%s", basePath, ".json")
            } else {
                basePath
            }
        val canvasModel = fromJson(FileUtils.readFile(File(path)))
        // Runs after parsing, so the returned model already has its attachable elements added
        // before any conversion.
        canvasModel.addAttachableElements()
        return canvasModel
    }

    /**
     * Copies a local canvas into a new cloud model marked offline only, and gathers referenced
     * objects only when the canvas has references.
     */
    fun create(
        localModel: CanvasModel,
        noteRepository: NoteRepository,
    ): CloudCanvasRecursiveModel {
        println("\n*******PREPARE CANVAS WITH NAME: ${localModel.name} FOR CLOUD PUSH*******")
        val result = CloudCanvasRecursiveModel()
        val canvasModel = CloudCanvasModel(localModel.uuid, localModel.name)
        canvasModel.modifiedDate = localModel.modifiedDate
        canvasModel.createdDate = localModel.createdDate
        canvasModel.isReadOnly = localModel.isReadOnly
        canvasModel.isOfflineOnly = true
        // create rawSize
        canvasModel.rawSize = listOf(localModel.rawSize[0], localModel.rawSize[1])
        // viewRect is a pair of pairs: index 0 holds the origin and index 1 the size. For example,
        // [[0,0],[800,600]] gives origin [0,0] and size [800,600].
        localModel.viewRect?.let {
            val viewRect = ViewRect()
            viewRect.viewOrigin =
                listOf(it[0][0], it[0][1])
            viewRect.viewSize =
                listOf(it[1][0], it[1][1])
            canvasModel.viewRect = viewRect
        }
        // The same properties object is shared with the cloud model, so setting displayStyle from
        // cloudDisplayStyle also changes the local model's object.
        localModel.attachableProperties?.let {
            canvasModel.attachableProperties = it
            it.displayStyle = localModel.attachableProperties.cloudDisplayStyle
        }
        // create canvas references
        checkForDuplicatedReferencesInCanvas(localModel)
        val references = CloudCanvasReferences()
        references.note = localModel.noteReferences
        references.sketch = localModel.sketchReferences
        references.solneZa = localModel.solneZaReferences
        canvasModel.references = references

        result.content = canvasModel
        val canvasReferences = localModel.references
        // Without references, result.referencedObjects is never assigned here, so the result
        // carries only the canvas content.
        if (canvasReferences.isNotEmpty()) {
            // include references
            val referencedObjects = CanvasReferencedObjects()
            // add referenced sketches
            referencedObjects.referencedSketches = getSketchReferencesForCanvas(localModel, noteRepository)
            println("\nCANVAS WITH NAME: ${localModel.name} HAS: ")
            referencedObjects.referencedSketches.size
            // add photoMarkups
            referencedObjects.referencedPhotoMarkups = getSolneZaReferencesForCanvas(localModel)
            referencedObjects.referencedPhotoMarkups.size
            // add notes
            referencedObjects.referencedNotes = noteRepository.getNoteReferencesForCanvas(localModel)
            referencedObjects.referencedNotes.size
            println("\n*******CANVAS WITH NAME: ${localModel.name} IS PREPARED!*******")

            result.referencedObjects = referencedObjects
        }

        return result
    }
}
