package com.bosch.ptmt.cysano.data.repository.textbox

import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.github.michaelbull.result.Result

/**
 * Repository for managing text box persistence operations.
 *
 * This interface defines data operations for Cysano, including storing and retrieving
 * text annotations that can be placed on a canvas (sketch). Text boxes can also be
 * duplicated or updated as needed.
 *
 * Text box files are stored locally as JSON in the "ShapeText" folder.
 */
interface TextBoxRepository {

    /**
     * Retrieves a text box by its unique UUID.
     *
     * @param textBoxUUID Unique identifier of the text box to load.
     * @return Result containing the MMTextBox model.
     */
    fun getTextBox(textBoxUUID: String): Result<MMTextBox, Exception>

    /**
     * Saves a text box to local storage with update or create functionality.
     *
     * @param textBox MMTextBox model to persist.
     * @return Result containing the success status.
     */
    fun saveTextBox(textBox: MMTextBox): Result<Unit, Exception>

    /**
     * Creates a duplicated copy of a text box as a new text box.
     *
     * @param textBoxUUID The UUID of the text box to duplicate.
     * @return Result containing the newly created MMTextBox instance.
     */
    fun duplicateTextBox(textBoxUUID: String): Result<MMTextBox, Exception>
}
