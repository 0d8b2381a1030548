/*
 * Stores text boxes as one Gson-serialized JSON file per UUID in the ShapeText folder. Every read
 * and write goes through getFile, so a UUID always maps to the same file. Duplication reads the
 * original, copies selected fields onto a fresh MMTextBox and saves it. Failures come back as Err
 * values rather than thrown exceptions.
 */
package com.bosch.ptmt.cysano.data.repository.textbox

import android.content.Context
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of TextBoxRepository.
 */
@Singleton
class TextBoxRepositoryImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val gson: Gson,
) : BaseRepositoryImpl(), TextBoxRepository {

    /**
     * Folder for storing text box JSON files.
     * Stored in the "ShapeText" folder.
     */
    private val folder: File by lazy { fileManager.getFolder(context, "ShapeText") }

    /**
     * Retrieves a text box from local storage by its UUID.
     */
    override fun getTextBox(textBoxUUID: String): Result<MMTextBox, Exception> = runCatching {
        // A missing file or malformed JSON throws here; the exception is logged and turned into an
        // Err instead of propagating.
        gson.fromJson(getFile(textBoxUUID).readText(), MMTextBox::class.java)
    }.onFailure {
        Logger.i("TextBox ex ${it.message}")
    }.fold(
        onSuccess = { Ok(it) },
        onFailure = { Err(it as Exception) }
    )

    /**
     * Saves a text box to local storage.
     */
    override fun saveTextBox(textBox: MMTextBox): Result<Unit, Exception> = runCatching {
        val json = gson.toJson(textBox)
        // Writing replaces any existing file for the same UUID, so this one call both creates and
        // updates.
        val file = getFile(textBox.uuid)
        file.writeText(json)
        Logger.i("TextBox with uuid: ${textBox.uuid} was successfully saved to file!")
    }.fold(
        onSuccess = { Ok(Unit) },
        onFailure = {
            Logger.e("Failed to save TextBox: ${it.message}")
            Err(it as Exception)
        }
    )

    /**
     * Creates a duplicated copy of a text box.
     * Retrieves the original text box, copies its properties, and saves it as a new text box.
     */
    override fun duplicateTextBox(textBoxUUID: String): Result<MMTextBox, Exception> {
        // A failed read, whatever its cause, yields null here and is reported as not found.
        val textBox = getTextBox(textBoxUUID).get() ?: return Err(Exception("TextBox not found"))
        // Only text, the two center point fields and measurementType are copied; every other
        // property, including uuid, keeps the value the MMTextBox constructor gives it, so the
        // copy is saved under its own file.
        val newTextBox = MMTextBox().apply {
            text = textBox.text
            centerPoint = textBox.centerPoint
            measurementType = textBox.measurementType
            centerPointModel = textBox.centerPointModel
        }
        saveTextBox(newTextBox).getError()?.let { return Err(it) }
        return Ok(newTextBox)
    }

    /**
     * Gets the file for a text box UUID.
     */
    private fun getFile(textBoxUUID: String): File =
        File(
            folder,
            "%s.json".format(textBoxUUID.removeSuffix(".json"))
        )
}
