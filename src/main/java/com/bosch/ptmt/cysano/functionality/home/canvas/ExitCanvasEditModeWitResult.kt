/*
 * Ends an edit session on a canvas and returns whether the canvas was edited. It compares the
 * modified date with the date edit mode was entered and moves the modified date to now if the
 * canvas changed. It then logs a summary, clears the edit-mode date and saves the canvas.
 */
package com.bosch.ptmt.cysano.functionality.home.canvas

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import javax.inject.Inject

class ExitCanvasEditModeWitResult @Inject constructor(
    private val saveLogToDB: SaveLogToLocalDbAction,
    private val localCanvasRepository: LocalCanvasRepository
) : SuspendAction<CanvasModel, Boolean> {
    override suspend fun invoke(input: CanvasModel): Boolean {
        // A null or empty entry date means there is no edit session to close, so nothing is logged
        // or saved and false is returned.
        val entryDate = input.editModeDate ?: return false
        if (entryDate.isEmpty())
            return false

        val canvasEdited = DateUtils.after(input.modifiedDate, entryDate)
        if (canvasEdited) {
            input.modifiedDate = DateUtils.currentDateTime
        }
        val log =
            """
            Workspace ID: ${input.id} 
            Workspace Name: ${input.name} 
            Previous Edit Mode Date: $entryDate 
            Updated Modified Date: ${input.modifiedDate} 
            Was Workspace Edited: $canvasEdited
            """.trimIndent()
        saveLogToDB.save(log)
        // Cleared to an empty string so that a repeated call returns false early instead of
        // logging and saving again.
        input.editModeDate = ""
        localCanvasRepository.saveLocalCanvas(input)
        return canvasEdited
    }
}
