/*
 * A canvas together with the models it refers to, as sent to and read from the cloud in one
 * piece.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model

import com.google.gson.annotations.SerializedName

class CloudCanvasRecursiveModel {
    @SerializedName("content")
    lateinit var content: CloudCanvasModel

    @SerializedName("referencedObjects")
    var referencedObjects: CanvasReferencedObjects? = null
}
