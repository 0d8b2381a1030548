/*
 * The models a canvas refers to, sent and received together with it: its sketches, photo markups
 * and notes.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel
import com.google.gson.annotations.SerializedName

class CanvasReferencedObjects {
    @SerializedName("referencedSketches")
    var referencedSketches: List<CloudRecursiveSketchModel> = emptyList()

    @SerializedName("referencedPhotoMarkups")
    var referencedPhotoMarkups: List<CloudRecursivePhotoMarkupModel> = emptyList()

    @SerializedName("referencedNotes")
    var referencedNotes: List<CloudNoteModel> = emptyList()
}
