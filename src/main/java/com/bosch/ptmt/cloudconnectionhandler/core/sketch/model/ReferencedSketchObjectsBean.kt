/*
 * The models a sketch refers to, sent and received together with it: its walls, the diagonals
 * drawn as lines, its photo markups and its notes.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.LineModel
import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallModel
import com.google.gson.annotations.SerializedName

class ReferencedSketchObjectsBean {
    @SerializedName("referencedWalls")
    var referencedWalls: List<CloudWallModel> = emptyList()

    @SerializedName("referencedShapeLines")
    var referencedShapeLines: List<LineModel> = emptyList()

    @SerializedName("referencedPhotoMarkups")
    var referencedPhotoMarkups: List<CloudRecursivePhotoMarkupModel> = emptyList()

    @SerializedName("referencedNotes")
    var referencedNotes: List<CloudNoteModel> = emptyList()
}
