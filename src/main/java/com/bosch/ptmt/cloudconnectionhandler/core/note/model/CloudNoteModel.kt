/*
 * A note as the cloud stores it: the base fields, its text and its place on the canvas.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.note.model

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.TextNote
import com.google.gson.annotations.SerializedName

class CloudNoteModel(uuidString: String, typeString: String, modelName: String) :
    CloudBaseModel<Any>(uuidString, typeString, modelName) {

    @SerializedName("textNote")
    var textNote: TextNote? = null

    @SerializedName("attachableProperties")
    var attachableProperties: MMAttachableProperties? = null

    val modelName: String
        get() = name ?: ""
}
