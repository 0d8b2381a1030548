/*
 * A sketch together with the models it refers to, as sent to and read from the cloud in one
 * piece.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model

import com.google.gson.annotations.SerializedName

class CloudRecursiveSketchModel {
    @SerializedName("sketch")
    lateinit var sketch: CloudSketchModel

    @SerializedName("referencedObjects")
    var referencedObjects: ReferencedSketchObjectsBean? = null
}
