/*
 * A note on a canvas: its name, text (noteDescription, with the text before the last edit kept for
 * undo), its place on the canvas and whether it is shown shrunk. Stored as Note/<uuid>.json.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.TextNote
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.util.UUID

class NoteModel(
    @SerializedName("name") var name: String = "",
    @SerializedName("uuid") var uuid: String = UUID.randomUUID().toString(),
    @SerializedName("createdDate") var createdDate: String = DateUtils.currentDateTime,
    @SerializedName("modifiedDate") var modifiedDate: String = createdDate,
    @SerializedName("noteDescription") var noteDescription: String? = null,
) : DataItem, Attachable {

    @SerializedName("attachableProperties")
    override var attachableProperties: MMAttachableProperties = MMAttachableProperties()

    @SerializedName("isAttachedFromCanvas")
    var isAttachedFromCanvas: Boolean = false

    @SerializedName("isAttachedToSketch")
    var isAttachedToSketch: Boolean = false

    @SerializedName("isOfflineOnly")
    var isOfflineOnly: Boolean = true

    @SerializedName("isShrinked")
    var isShrinked: Boolean = false

    @SerializedName("modelType")
    var modelType: String = MMModelType.NOTE.value

    @SerializedName("noteId")
    var noteId: Int = 0

    @SerializedName("noteText")
    var noteText: String = ""

    @SerializedName("noteType")
    var noteType: String? = null

    @SerializedName("noteUndoText")
    var noteUndoText: String = ""

    @SerializedName("textNote")
    var textNote: TextNote? = null

    override val id: String
        get() = uuid

    /**
     * The note's place on the canvas; a note read from a file without it gets default properties.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun attachableProps(): MMAttachableProperties {
        if (attachableProperties == null) {
            attachableProperties = MMAttachableProperties()
        }
        return attachableProperties
    }

    companion object {
        /**
         * Size of a note whose stored size is missing or has a zero side, in canvas units.
         */
        @JvmField
        val DEFAULT_NOTE_UC_SIZE: UCSize = UCSize.Make(2.0, 2.0)
    }
}
