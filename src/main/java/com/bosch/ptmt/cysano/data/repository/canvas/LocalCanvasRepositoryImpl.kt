/*
 * Stores each canvas as a JSON file named after its UUID in the "Canvas" folder, and builds the
 * trash, restore, delete, numbering and duplication operations on top of getLocalCanvas and
 * saveLocalCanvas. Loads catch every exception and return Err, and the bulk and trash queries drop
 * canvases that fail to load. Duplication reads a canvas, copies its photo markups, notes,
 * sketches with their notes, and thumbnail, then writes a new canvas under a fresh UUID. Hard
 * deletion removes the attachments listed in the canvas before deleting its file, so it has to
 * load the canvas first.
 */
package com.bosch.ptmt.cysano.data.repository.canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import app.sketch.ensureFolder
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.FileUtils
import app.util.ImageUtils
import java.io.File
import java.util.UUID

class LocalCanvasRepositoryImpl(
    private val context: Context,
    private val moshi: Moshi,
    private val noteRepository: NoteRepository
) : LocalCanvasRepository {

    /**
     * Built lazily from the injected Moshi and shared by every read and write of a canvas file.
     */
    private val adapter: JsonAdapter<CanvasModel> by lazy { moshi.adapter(CanvasModel::class.java) }
    /**
     * Resolved once when the repository is constructed; every canvas file path and the UUID
     * listing use it.
     */
    private var folder: File = ensureFolder(context, "Canvas")

    //region Private functions

    /**
     * Have Sketches, photo markups, notes attached to given Canvas Model
     */
    private fun addAttachableElements(localCanvasModel: CanvasModel) {
        // Each list is cleared before it is refilled, so calling this again on the same model does
        // not accumulate ids; model types other than sketch, photo markup and note are ignored.
        localCanvasModel.references.forEach { modelType, modelIDs ->
            when (modelType) {
                MMModelType.SKETCH.value -> {
                    localCanvasModel.sketchReferences.clear()
                    localCanvasModel.sketchReferences.addAll(modelIDs)
                }
                MMModelType.PHOTO_MARKUP.value -> {
                    localCanvasModel.solneZaReferences.clear()
                    localCanvasModel.solneZaReferences.addAll(modelIDs)
                }
                // Notes keep only the first occurrence of each id in their original order, e.g.
                // [a, b, a] becomes [a, b], while sketch and photo markup ids are copied as they
                // are, duplicates included.
                MMModelType.NOTE.value -> {
                    localCanvasModel.noteReferences.clear()
                    if (!modelIDs.isNullOrEmpty()) {
                        for (modelId in modelIDs) {
                            if (!localCanvasModel.noteReferences.contains(modelId)) {
                                localCanvasModel.noteReferences.add(modelId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the Model name with or without 'Copy' suffix, based on if an item is duplicated
     */
    private fun duplicateCanvasName(canvasModel: CanvasModel, isDuplicateWorkspace: Boolean): String =
        if (isDuplicateWorkspace) "${canvasModel.name} ${context.resources.getString(R.string.copy)}" else canvasModel.name

    /**
     * @return all the duplicate URL of the Note attached to the Canvas Model provided
     */
    private fun duplicateNoteReferences(canvasModel: CanvasModel): MutableList<String> {
        // Notes whose duplication fails or yields null are dropped, so the result can be shorter
        // than noteReferences and holds only the new ids, in the original order.
        val duplicatedNoteUrls = mutableListOf<String>()
        canvasModel.noteReferences?.forEach { noteUrl ->
            noteRepository.duplicateLocalNote(noteUrl).get()?.let { duplicatedNoteUrl ->
                duplicatedNoteUrls.add(duplicatedNoteUrl)
            }
        }
        return duplicatedNoteUrls
    }

    /**
     * Duplicates notes attached to the [sketch]
     */
    @Suppress("NestedBlockDepth")
    private fun duplicateNotesAttachedToSketch(sketch: MMSketch?) {
        val duplicatedNoteUrls = mutableListOf<String>()
        // Does nothing for a null sketch; failed note copies are skipped as in
        // duplicateNoteReferences.
        sketch?.getReferences(MMModelType.NOTE)?.forEach { noteUrl ->
            noteRepository.duplicateLocalNote(noteUrl).get()?.let { duplicatedNoteUrl ->
                duplicatedNoteUrls.add(duplicatedNoteUrl)
            }
        }
        // The duplicated note ids are handed to the sketch both as its NOTE reference and as
        // allAttachedNoteIds, and the sketch is saved so the copy points at the new notes.
        sketch?.let {
            it.addReference(MMModelType.NOTE, duplicatedNoteUrls)
            it.allAttachedNoteIds = duplicatedNoteUrls
            it.save()
        }
    }

    /**
     * Duplicate Sketches attached to Canvas model provided
     */
    private fun duplicateSketchReferences(canvasModel: CanvasModel): MutableList<String> {
        val duplicatedSketchUrls = mutableListOf<String>()
        // Each sketch is copied first and its notes are copied afterwards, so the new sketch
        // refers to new notes; a sketch that cannot be duplicated contributes no id.
        canvasModel.sketchReferences?.forEach { sketchUrl ->
            val duplicatedSketch = MMSketch.duplicate(sketchUrl)
            duplicateNotesAttachedToSketch(duplicatedSketch)
            duplicatedSketch?.let { duplicatedSketchUrls.add(it.uuid) }
        }
        return duplicatedSketchUrls
    }

    /**
     * Duplicate Photo markups attached to Canvas model provided
     */
    private fun duplicateSolneZaReferences(canvasModel: CanvasModel): MutableList<String> {
        val duplicatedSolneZaUrls = mutableListOf<String>()
        canvasModel.solneZaReferences?.forEach { solneZaUrl ->
            MMSolneZa.duplicateSolneZa(solneZaUrl)?.let { duplicateImageUrl ->
                duplicatedSolneZaUrls.add(duplicateImageUrl)
            }
        }
        return duplicatedSolneZaUrls
    }

    /**
     * Duplicate thumbnail image attached to Canvas Model if thumbnail path is not empty.
     *
     * @return the path of the duplicated thumbnail, the given path if the thumbnail could not be decoded,
     * or null if there is no thumbnail
     */
    private fun getDuplicatedImageUrlPath(path: String?, duplicatedModelId: String): String? {
        // The path is taken relative to the ThumbImages subdirectory. A null or empty path gives
        // null, a file that does not decode (missing or not an image) keeps the original path, and
        // otherwise the bitmap is written again under duplicatedModelId.
        val duplicatedImagePath = if (path.isNullOrEmpty()) {
            //Existing image is empty
            null
        } else {
            val thumbFolder = FileUtils.getSubdirectory("ThumbImages")

            val thumbnailAbsolutePath =
                File(thumbFolder, path.orEmpty()).absolutePath
            val bmOptions = BitmapFactory.Options()
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

            // Finally Decode the stored bitmap
            val bitmap = BitmapFactory.decodeFile(thumbnailAbsolutePath, bmOptions)

            //Saving the duplicate copy
            if (bitmap != null) {
                ImageUtils.saveThumbnailJpeg(duplicatedModelId, bitmap)
            } else {
                path
            }
        }
        return duplicatedImagePath
    }

    /**
     * Strips one trailing .json before appending it, so "abc" and "abc.json" both map to abc.json
     * in folder.
     */
    private fun getFile(canvasUUID: String): File =
        File(folder, "%s.json".format(canvasUUID.removeSuffix(".json")))
    //endregion

    //region Open functions

    override fun createDuplicateCanvasReferences(
        canvasReferences: MutableList<String>,
        duplicateCanvasReferences: MutableList<String>,
        isDuplicateWorkspace: Boolean,
        isMove: Boolean
    ) {
        // References that fail to load are skipped without notice, so duplicateCanvasReferences
        // gains one new UUID per canvas that loaded, in input order.
        canvasReferences.forEach { canvasReference ->
            when (val localCanvas = getLocalCanvas(canvasReference)) {
                is Ok -> {
                    localCanvas.value?.let { canvasModel ->
                        canvasModel.addAttachableElements()
                        // Attachments are copied before the new canvas exists because its
                        // constructor takes the lists of new ids.
                        val duplicatedSolneZaUrls = duplicateSolneZaReferences(canvasModel)
                        val duplicatedNoteUrls = duplicateNoteReferences(canvasModel)
                        val duplicatedSketchUrls = duplicateSketchReferences(canvasModel)

                        // The new canvas gets a fresh random UUID and the current time for both
                        // date arguments; it starts with the original image filename, which is
                        // replaced below once the UUID is known.
                        val duplicatedCanvas = CanvasModel(
                            DateUtils.currentDateTime,
                            duplicateCanvasName(canvasModel, isDuplicateWorkspace),
                            UUID.randomUUID().toString(),
                            canvasModel.imageFilename,
                            DateUtils.currentDateTime,
                            duplicatedSketchUrls,
                            duplicatedSolneZaUrls,
                            duplicatedNoteUrls
                        )

                        // The same id lists are also registered in the generic references map,
                        // which addAttachableElements reads when the copy is loaded later.
                        duplicatedCanvas.addReference(MMModelType.SKETCH, duplicatedSketchUrls)
                        duplicatedCanvas.addReference(MMModelType.PHOTO_MARKUP, duplicatedSolneZaUrls)
                        duplicatedCanvas.addReference(MMModelType.NOTE, duplicatedNoteUrls)

                        // Done after construction because the thumbnail copy is saved under the
                        // new canvas UUID.
                        duplicatedCanvas.imageFilename = getDuplicatedImageUrlPath(canvasModel.imageFilename, duplicatedCanvas.uuid)

                        // A move makes the copy editable and offline-only and deletes the source
                        // canvas, so only the copy remains.
                        if (isMove) {
                            // Move logic

                            // Read only should be false
                            duplicatedCanvas.isReadOnly = false

                            duplicatedCanvas.isOfflineOnly = true

                            // The original canvas is deleted once it has been moved
                            canvasModel.deleteCanvas(canvasModel, false)
                            duplicatedCanvas.removeSingleReference(canvasModel.uuid)
                        }

                        // Restoring last used canvas scroll position (if available)
                        val size = UCSize.Make(
                            canvasModel.getRawSize().x.toDouble(),
                            canvasModel.getRawSize().y.toDouble()
                        )
                        // Copies the source raw size, with x as width and y as height.
                        duplicatedCanvas.setRawSize(size.width.toFloat(), size.height.toFloat())

                        // viewRect holds the origin in its first row and the size in its second,
                        // e.g. [[10, 20], [300, 400]] becomes a rect at (10, 20) of size 300 by
                        // 400.
                        if (canvasModel.viewRect != null)
                            duplicatedCanvas.viewUCRect = UCRect.Make(
                                UCPoint(canvasModel.viewRect[0][0], canvasModel.viewRect[0][1]),
                                UCSize.Make(canvasModel.viewRect[1][0], canvasModel.viewRect[1][1])
                            )

                        // The copy is written before its UUID is reported back to the caller.
                        saveLocalCanvas(duplicatedCanvas)
                        duplicateCanvasReferences.add(duplicatedCanvas.uuid)
                    }
                }
                is Err -> Unit
            }
        }
    }

    override fun getLocalCanvas(canvasUUID: String): Result<CanvasModel, Exception> {
        return try {
            // A JSON literal null fails the non-null assertion; that and any read or parse error
            // come back as Err.
            val fromJson = adapter.fromJson(getFile(canvasUUID).readText())!!
            Ok(fromJson)
        } catch (ex: Exception) {
            Err(ex)
        }
    }

    override fun getLocalCanvasWithAttachableElements(canvasUUID: String): Result<CanvasModel, Exception> {
        return try {
            val fromJson = adapter.fromJson(getFile(canvasUUID).readText())!!
            // Unlike getLocalCanvas, the sketch, photo markup and note lists are filled from the
            // references map before returning.
            fromJson?.let { addAttachableElements(it) }
            Ok(fromJson)
        } catch (ex: Exception) {
            Err(ex)
        }
    }

    override fun saveLocalCanvas(localCanvasModel: CanvasModel): Result<CanvasModel, Exception> {
        return try {
            val file = getFile(localCanvasModel.uuid)
            // Overwrites any existing file for the UUID, so saving is also how updates are stored.
            file.writeText(adapter.toJson(localCanvasModel))
            Ok(localCanvasModel)
        } catch (ex: Exception) {
            Err(ex)
        }
    }

    //endregion

    private fun getAllLocalCanvases(): List<CanvasModel> =
        getAllLocalCanvasUUIDs().mapNotNull { getLocalCanvas(it).get() }

    /**
     * Returns an empty list when the folder cannot be listed; only regular files with the json
     * extension count, and their names are returned without it.
     */
    override fun getAllLocalCanvasUUIDs(): List<String> =
        folder.listFiles()?.filter { it.isFile && it.extension == "json" }?.map { it.nameWithoutExtension }
            ?: emptyList()

    /**
     * Canvases that fail to load are already left out by getAllLocalCanvases, so one unreadable
     * file does not fail the whole list.
     */
    override fun getAllActiveCanvases(): Result<List<CanvasModel>, Exception> = try {
        Ok(getAllLocalCanvases().filterNot { it.softDeleted })
    } catch (ex: Exception) {
        Err(ex)
    }

    override fun getAllDeletedCanvases(): Result<List<CanvasModel>, Exception> = try {
        Ok(getAllLocalCanvases().filter { it.softDeleted })
    } catch (ex: Exception) {
        Err(ex)
    }

    /**
     * Does nothing and reports nothing if the canvas cannot be loaded.
     */
    override fun updateModifiedDate(canvasUUID: String) {
        getLocalCanvas(canvasUUID).get()?.let { canvasModel ->
            canvasModel.modifiedDate = DateUtils.currentDateTime
            saveLocalCanvas(canvasModel)
        }
    }

    /**
     * Keeps the file; only the softDeleted flag changes, which moves the canvas from the active
     * list to the deleted list. A canvas that cannot be loaded is left untouched.
     */
    override fun softDeleteLocalCanvas(canvasUUID: String, deleteReason: DeleteReason) {
        // The modified date records when the canvas went to the trash.
        getLocalCanvas(canvasUUID).get()?.let { canvasModel ->
            canvasModel.softDeleted = true
            canvasModel.modifiedDate = DateUtils.currentDateTime
            saveLocalCanvas(canvasModel)
        }
    }

    /**
     * A load failure is returned unchanged; otherwise the result is that of saving the restored
     * canvas.
     */
    override fun restoreLocalCanvas(canvasUUID: String): Result<CanvasModel, Exception> =
        when (val canvas = getLocalCanvas(canvasUUID)) {
            is Ok -> {
                canvas.value.softDeleted = false
                canvas.value.modifiedDate = DateUtils.currentDateTime
                saveLocalCanvas(canvas.value)
            }
            is Err -> canvas
        }

    /**
     * Attachments are removed only when the canvas loads; the canvas file itself is deleted
     * whenever it exists.
     */
    override fun hardDeleteLocalCanvas(canvasUUID: String) {
        getLocalCanvasWithAttachableElements(canvasUUID).get()?.let { canvasModel ->
            canvasModel.noteReferences.forEach { noteRepository.deleteLocalNote(it) }
            canvasModel.solneZaReferences.forEach { FileUtils.deleteJson("SolneZa", it) }
            canvasModel.sketchReferences.forEach { FileUtils.deleteJson("Sketch", it) }
        }
        getFile(canvasUUID).takeIf { it.exists() }?.delete()
    }

    /**
     * A failure to list the deleted canvases counts as zero.
     */
    override fun getSoftDeletedCanvasesCount(): Int = getAllDeletedCanvases().get()?.size ?: 0

    /**
     * The comparator reduces compareDateTime to its sign; with no deleted canvases, or none with a
     * modified date, the result is null.
     */
    override fun getMostRecentSoftDeletedCanvasDate(): String? =
        getAllDeletedCanvases().get()?.mapNotNull { it.modifiedDate }?.maxWithOrNull { first, second ->
            DateUtils.compareDateTime(first, second).compareTo(0L)
        }

    override fun getNextWorkspaceNumber(canvasReferences: List<String>?): Int {
        val label = context.resources.getString(R.string.workspace)
        // Only names of the form "<label> <number>" count, e.g. "Workspace 3" gives 4.
        val numbers = canvasReferences.orEmpty().mapNotNull { getLocalCanvas(it).get()?.name }
            .mapNotNull { name -> name.removePrefix("$label ").takeIf { it != name }?.trim()?.toIntOrNull() }
        // A null or empty list, or no matching names, gives 1; "Workspace  7" trims to 7, while
        // "Workspace 3 Copy" does not parse and is ignored.
        return (numbers.maxOrNull() ?: 0) + 1
    }
}
