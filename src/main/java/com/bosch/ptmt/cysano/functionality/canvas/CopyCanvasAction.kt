/*
 * Duplicates a stored canvas by its id. Every sketch, photo markup and note the canvas references
 * is duplicated through its repository. A new CanvasModel with a fresh random UUID is then built
 * that points at those copies and carries over the name, dates, thumbnail, raw size and view
 * rectangle. A canvas that cannot be loaded gives null, and the copy is returned without being
 * saved here.
 */
package com.bosch.ptmt.cysano.functionality.canvas

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.github.michaelbull.result.get
import java.util.UUID
import javax.inject.Inject

class CopyCanvasAction @Inject constructor(
    private val noteRepository: NoteRepository,
    private val sketchRepository: SketchRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val solneZaRepository: SolneZaRepository,
    private val duplicateThumbnailPathAction: DuplicateThumbnailPathAction
) : SuspendAction<String, CanvasModel?> {

    override suspend fun invoke(input: String): CanvasModel? {
        // get() gives null for an Err or a missing canvas, and both cases end the action with
        // null.
        val localCanvas = localCanvasRepository.getLocalCanvas(input).get()
            ?: return null
        // mapNotNull drops any reference whose duplicate comes back null. For example, if one of
        // three sketches fails, the copy references only two sketches.
        val duplicatedSketchIds = localCanvas.sketchReferences().mapNotNull { sketchId ->
            sketchRepository.duplicateSketch(sketchUUID = sketchId).get()?.uuid
        }
        val duplicatedSolneZaIds = localCanvas.solneZaReferences().mapNotNull { solneZaId ->
            solneZaRepository.duplicateSolneZa(solneZaId = solneZaId).get()?.uuid
        }
        // The value from duplicateLocalNote is used directly as the new id, whereas sketches and
        // photo markups take .uuid from the duplicated object.
        val duplicatedNoteIds = localCanvas.noteReferences().mapNotNull { noteId ->
            noteRepository.duplicateLocalNote(localNoteId = noteId).get()
        }

        return createDuplicatedCanvasModel(
            localCanvas,
            duplicatedSketchIds,
            duplicatedSolneZaIds,
            duplicatedNoteIds
        )
    }

    private fun createDuplicatedCanvasModel(
        localCanvas: CanvasModel,
        duplicatedSketchReferences: List<String>,
        duplicatedSolneZaReferences: List<String>,
        duplicatedNoteReferences: List<String>
    ): CanvasModel {
        // The new id is generated first so that it can be paired with the source image filename
        // when the thumbnail path is duplicated.
        val canvasId = UUID.randomUUID().toString()
        // The modified and created dates are copied unchanged from the source, so the copy keeps
        // the original's timestamps.
        val duplicatedCanvasModel = CanvasModel(
            localCanvas.modifiedDate,
            localCanvas.name,
            canvasId,
            duplicateThumbnailPathAction(Pair(localCanvas.imageFilename, canvasId)),
            localCanvas.createdDate,
            duplicatedSketchReferences,
            duplicatedSolneZaReferences,
            duplicatedNoteReferences
        )
        // The stored references (what sketchReferences() and its siblings read) name the copies too.
        duplicatedCanvasModel.addReference(MMModelType.SKETCH, duplicatedSketchReferences)
        duplicatedCanvasModel.addReference(MMModelType.PHOTO_MARKUP, duplicatedSolneZaReferences)
        duplicatedCanvasModel.addReference(MMModelType.NOTE, duplicatedNoteReferences)

        val rawSize = localCanvas.getRawSize()
        // The raw size is rebuilt from the source's x and y into a new UCSize and then applied as
        // floats.
        val duplicatedRawSize = UCSize.Make(rawSize.x, rawSize.y)
        duplicatedCanvasModel.setRawSize(duplicatedRawSize.width.toFloat(), duplicatedRawSize.height.toFloat())

        // viewRect holds the origin in [0] and the size in [1]
        localCanvas.viewRect?.let { viewRect ->
            duplicatedCanvasModel.setViewUCRect(
                UCRect.Make(
                    UCPoint(viewRect[0][0], viewRect[0][1]),
                    UCSize.Make(viewRect[1][0], viewRect[1][1])
                )
            )
        }

        // The view rectangle is copied only when the source has one. Otherwise the copy keeps
        // whatever the constructor set.
        return duplicatedCanvasModel
    }
}
