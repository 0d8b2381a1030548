/*
 * Each note is kept as a Gson JSON file named after its uuid in the Note folder, which
 * ensureFolder supplies once per instance. Reads, saves and deletes catch every exception and
 * return it as Err. duplicateLocalNote chains a read and a save. The cloud import builds on
 * saveLocalNote and the canvas lookup on getLocalNote, so every path uses the same file naming.
 */
package com.bosch.ptmt.cysano.data.repository.note

import android.content.Context
import app.sketch.ensureFolder
import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.toCloudNoteModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import java.io.File
import java.util.UUID

class NoteRepositoryImpl(private val context: Context, private val moshi: Moshi) : NoteRepository {

    // NoteModel (with its Kotlin TextNote) has no Moshi adapter Moshi would take; its fields carry
    // Gson names, so the note files are Gson's.
    private val gson by lazy { Gson() }

    /**
     * Set once when the repository is built, so every later file lookup uses this folder.
     */
    private var folder: File? = ensureFolder(context, "Note")

    /**
     * For example, both "abc" and "abc.json" map to abc.json.
     */
    private fun getFile(noteUUID: String): File {
        // A UUID that already ends in .json must not get the extension twice
        return File(folder, "%s.json".format(noteUUID.removeSuffix(".json")))
    }

    /**
     * A missing file makes readText throw, which comes back as Err. Gson yields null for an empty
     * file, and that becomes the IllegalStateException Err.
     */
    override fun getLocalNote(noteUUID: String): Result<NoteModel, Exception> {
        return try {
            val note = gson.fromJson(getFile(noteUUID).readText(), NoteModel::class.java)
                ?: return Err(IllegalStateException("Note $noteUUID could not be read"))
            Ok(note)
        } catch (e: Exception) {
            Err(e)
        }
    }

    /**
     * Overwrites any earlier file for the same uuid and returns the very instance it was given.
     */
    override fun saveLocalNote(noteModel: NoteModel): Result<NoteModel, Exception> {
        return try {
            getFile(noteModel.uuid).writeText(gson.toJson(noteModel))
            Ok(noteModel)
        } catch (e: Exception) {
            Err(e)
        }
    }

    /**
     * Returns Ok whenever nothing throws, whether or not a file existed and whatever delete()
     * reported.
     */
    override fun deleteLocalNote(noteUUID: String): Result<Unit, Exception> {
        return try {
            getFile(noteUUID).takeIf { it.exists() }?.delete()
            Ok(Unit)
        } catch (e: Exception) {
            Err(e)
        }
    }

    /**
     * For example, note A is read, written to JSON and parsed back into a separate object, given a
     * random uuid B, saved as B.json, and B is returned; A's file stays as it was. A failed read
     * returns that Err unchanged.
     */
    override fun duplicateLocalNote(localNoteId: String): Result<String, Exception> {
        return when (val source = getLocalNote(localNoteId)) {
            is Ok -> {
                // The copy is the stored JSON read back under a new uuid.
                val copy = gson.fromJson(gson.toJson(source.value), NoteModel::class.java)
                    ?: return Err(IllegalStateException("Note $localNoteId could not be copied"))
                // Without a new uuid the save would overwrite the source note's file.
                copy.uuid = UUID.randomUUID().toString()
                saveLocalNote(copy).let { saved ->
                    when (saved) {
                        is Ok -> Ok(saved.value.uuid)
                        is Err -> saved
                    }
                }
            }
            is Err -> source
        }
    }

    /**
     * Notes are written in list order, so a later cloud note with the same uuid replaces an
     * earlier one.
     */
    override fun saveCloudNoteModelsLocally(cloudNotes: List<CloudNoteModel>?) {
        cloudNotes?.forEach { cloudNote ->
            val noteModel = NoteModel(
                cloudNote.modelName,
                cloudNote.uuid,
                cloudNote.createdDate,
                cloudNote.modifiedDate,
                cloudNote.textNote?.contentHtml
            )
            // The display style decides whether the note is shown compact, as toCloudNoteModel
            // writes it.
            noteModel.isShrinked = cloudNote.attachableProperties?.displayStyle == "compact"
            // The Result is not checked, so one failed write does not stop the remaining notes.
            saveLocalNote(noteModel)
        }
    }

    /**
     * mapNotNull skips notes that cannot be read, so the list can be shorter than the references;
     * a null reference list gives an empty list.
     */
    override fun getNoteReferencesForCanvas(canvasModel: CanvasModel): List<CloudNoteModel> =
        canvasModel.noteReferences.orEmpty().mapNotNull { noteId ->
            getLocalNote(noteId).get()?.toCloudNoteModel()
        }
}
