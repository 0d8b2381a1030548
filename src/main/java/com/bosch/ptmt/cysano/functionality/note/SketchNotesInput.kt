/*
 * Carries a sketch's UUID together with the cloud note models given as its note references.
 */
package com.bosch.ptmt.cysano.functionality.note

import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel

data class SketchNotesInput(
    val sketchUUID: String,
    val noteReferences: List<CloudNoteModel>
)
