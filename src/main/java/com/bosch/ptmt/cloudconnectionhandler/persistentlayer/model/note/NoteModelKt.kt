/*
 * Maps a stored NoteModel onto a CloudNoteModel, copying identity, type and dates and wrapping the
 * name and description in a new TextNote.
 */
@file:JvmName("NoteModelKt")

package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note

import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.TextNote

/**
 * Extension function to Convert NoteModel to CloudNoteModel.
 *
 * @receiver NoteModel
 * @return CloudNoteModel
 */
internal fun NoteModel.toCloudNoteModel(): CloudNoteModel {
    val cloudNote = CloudNoteModel(
        uuidString = uuid,
        typeString = modelType,
        modelName = name
    )
    cloudNote.createdDate = createdDate
    cloudNote.modifiedDate = modifiedDate
    // The note's name becomes the content filename and its description the HTML content.
    val textNoteContent = TextNote()
    textNoteContent.contentFilename = name
    textNoteContent.contentHtml = noteDescription
    cloudNote.textNote = textNoteContent
    cloudNote.attachableProperties = attachableProps()
    // Shrinked notes get the "compact" style and all others "standard"; the step is skipped if
    // attachableProperties is null.
    cloudNote.attachableProperties?.displayStyle = if (isShrinked) "compact" else "standard"
    return cloudNote
}
