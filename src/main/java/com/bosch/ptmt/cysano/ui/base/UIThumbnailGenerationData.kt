package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa

/**
 * What a canvas thumbnail is drawn from: the canvas and the notes, photo markups and sketches
 * placed on it.
 */
data class UIThumbnailGenerationData(
    val localCanvas: CanvasModel,
    val notes: List<NoteModel>,
    val photoMarkups: List<MMSolneZa>,
    val sketches: List<UISketchGenerationData>
)
