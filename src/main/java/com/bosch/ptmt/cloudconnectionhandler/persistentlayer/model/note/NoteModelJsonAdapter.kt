/*
 * Converts NoteModel to and from JSON objects through Moshi, handing each value to a per-type
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables. It then builds the object through either the plain constructor or a
 * reflectively found defaults constructor. After that it assigns the remaining mutable properties,
 * keeping their constructed values where a key was absent. toJson writes all sixteen keys in a
 * fixed order, and the cached constructor is the only state kept between calls.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.TextNote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoteModelJsonAdapter(moshi: Moshi) : JsonAdapter<NoteModel>() {
    /**
     * Defaults constructor, looked up on first need and cached; concurrent first calls may each do
     * the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NoteModel>? = null
    /**
     * Key order here fixes the indexes selectName returns in fromJson, so inserting or reordering
     * a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid", "createdDate", "modifiedDate", "noteDescription", "attachableProperties", "isAttachedFromCanvas", "isAttachedToSketch", "isOfflineOnly", "isShrinked", "modelType", "noteId", "noteText", "noteType", "noteUndoText", "textNote")
    /**
     * Used for non-null string keys; a JSON null read through it makes fromJson throw via
     * Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Nullable variant, so a JSON null is accepted and kept as null for noteDescription and
     * noteType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "noteDescription")
    private val mMAttachablePropertiesAdapter: JsonAdapter<MMAttachableProperties> = moshi.adapter(MMAttachableProperties::class.java, emptySet(), "attachableProperties")
    /**
     * Primitive boolean type, shared by all four flag keys; JSON null on any of them is rejected
     * in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAttachedFromCanvas")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "noteId")
    private val nullableTextNoteAdapter: JsonAdapter<TextNote?> = moshi.adapter(TextNote::class.java, emptySet(), "textNote")

    override fun toString(): String {
        return "GeneratedJsonAdapter(NoteModel)"
    }

    /**
     * Duplicate keys keep the last value read, since each branch simply reassigns its local
     * variable.
     */
    override fun fromJson(reader: JsonReader): NoteModel {
        reader.beginObject()
        var name: String? = null
        var uuid: String? = null
        var createdDate: String? = null
        var modifiedDate: String? = null
        var noteDescription: String? = null
        var attachableProperties: MMAttachableProperties? = null
        var isAttachedFromCanvas: Boolean? = null
        var isAttachedToSketch: Boolean? = null
        var isOfflineOnly: Boolean? = null
        var isShrinked: Boolean? = null
        var modelType: String? = null
        var noteId: Int? = null
        var noteText: String? = null
        var noteType: String? = null
        var noteUndoText: String? = null
        // Set to 1 once the noteType key appears, so an explicit JSON null can be told apart from
        // an absent key.
        var noteTypeSup1 = 0
        var textNote: TextNote? = null

        // Same presence flag as noteTypeSup1, here for textNote.
        var textNoteSup0 = 0
        // Starts with every bit set; bits 0 to 4 are cleared as name, uuid, createdDate,
        // modifiedDate and noteDescription are read, and any bit still set tells the defaults
        // constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored rather than
                    // causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    createdDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    modifiedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedDate", "modifiedDate", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    noteDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    // Keys from here on are not constructor parameters, so they clear no mask bit
                    // and are applied to the object after construction.
                    attachableProperties = mMAttachablePropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachableProperties", "attachableProperties", reader)
                }
                6 -> {
                    isAttachedFromCanvas = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAttachedFromCanvas", "isAttachedFromCanvas", reader)
                }
                7 -> {
                    isAttachedToSketch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAttachedToSketch", "isAttachedToSketch", reader)
                }
                8 -> {
                    isOfflineOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOfflineOnly", "isOfflineOnly", reader)
                }
                9 -> {
                    isShrinked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShrinked", "isShrinked", reader)
                }
                10 -> {
                    modelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelType", "modelType", reader)
                }
                11 -> {
                    noteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteId", "noteId", reader)
                }
                12 -> {
                    noteText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteText", "noteText", reader)
                }
                13 -> {
                    noteType = nullableStringAdapter.fromJson(reader)
                    noteTypeSup1 = 1
                }
                14 -> {
                    noteUndoText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteUndoText", "noteUndoText", reader)
                }
                15 -> {
                    textNote = nullableTextNoteAdapter.fromJson(reader)
                    textNoteSup0 = 1
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning all five constructor keys were
        // present; e.g. if only noteDescription is missing, bit 4 stays set, mask0 is -16 and the
        // reflective path runs.
        val result = if (mask0 == -32) {
            // All parameters with defaults are set.
            NoteModel(
                name = name!!,
                uuid = uuid!!,
                createdDate = createdDate!!,
                modifiedDate = modifiedDate!!,
                noteDescription = noteDescription,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructorRef = constructorRef
                ?: NoteModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The Int argument carries the mask, and the trailing null fills the marker parameter
            // that selects the synthetic defaults constructor.
            localConstructorRef.newInstance(
                name,
                uuid,
                createdDate,
                modifiedDate,
                noteDescription,
                mask0,
                null
            )
        }
        // Absent keys keep whatever the constructed object already holds; attachableProperties
        // falls back to attachableProps() rather than to the field itself.
        result.attachableProperties = attachableProperties ?: result.attachableProps()
        result.isAttachedFromCanvas = isAttachedFromCanvas ?: result.isAttachedFromCanvas
        result.isAttachedToSketch = isAttachedToSketch ?: result.isAttachedToSketch
        result.isOfflineOnly = isOfflineOnly ?: result.isOfflineOnly
        result.isShrinked = isShrinked ?: result.isShrinked
        result.modelType = modelType ?: result.modelType
        result.noteId = noteId ?: result.noteId
        result.noteText = noteText ?: result.noteText
        // Assigned only when the key appeared, so an explicit null clears the value while a
        // missing key keeps the constructed one.
        if (noteTypeSup1 != 0) {
            result.noteType = noteType
        }
        result.noteUndoText = noteUndoText ?: result.noteUndoText
        if (textNoteSup0 != 0) {
            result.textNote = textNote
        }
        return result
    }

    /**
     * Writes every key on each call, including nulls for the nullable values, and rejects a null
     * model instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NoteModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("createdDate")
        stringAdapter.toJson(writer, value_.createdDate)
        writer.name("modifiedDate")
        stringAdapter.toJson(writer, value_.modifiedDate)
        writer.name("noteDescription")
        nullableStringAdapter.toJson(writer, value_.noteDescription)
        writer.name("attachableProperties")
        // Writes the value from attachableProps(), the same source fromJson falls back to when
        // this key is absent.
        mMAttachablePropertiesAdapter.toJson(writer, value_.attachableProps())
        writer.name("isAttachedFromCanvas")
        booleanAdapter.toJson(writer, value_.isAttachedFromCanvas)
        writer.name("isAttachedToSketch")
        booleanAdapter.toJson(writer, value_.isAttachedToSketch)
        writer.name("isOfflineOnly")
        booleanAdapter.toJson(writer, value_.isOfflineOnly)
        writer.name("isShrinked")
        booleanAdapter.toJson(writer, value_.isShrinked)
        writer.name("modelType")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("noteId")
        intAdapter.toJson(writer, value_.noteId)
        writer.name("noteText")
        stringAdapter.toJson(writer, value_.noteText)
        writer.name("noteType")
        nullableStringAdapter.toJson(writer, value_.noteType)
        writer.name("noteUndoText")
        stringAdapter.toJson(writer, value_.noteUndoText)
        writer.name("textNote")
        nullableTextNoteAdapter.toJson(writer, value_.textNote)
        writer.endObject()
    }
}
