package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa

/**
 * A sketch on a canvas with the notes and photo markups attached to it, for the canvas thumbnail.
 */
data class UISketchGenerationData(
    val sketch: MMSketch,
    val notes: List<NoteModel>,
    val photoMarkups: List<MMSolneZa>
)
