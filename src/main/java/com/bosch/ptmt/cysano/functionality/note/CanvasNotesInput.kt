/*
 * Carries an optional canvas together with the list of cloud note models given as its note
 * references.
 */
package com.bosch.ptmt.cysano.functionality.note

import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

data class CanvasNotesInput(
    val canvasModel: CanvasModel?,
    val noteReferences: List<CloudNoteModel>
)
