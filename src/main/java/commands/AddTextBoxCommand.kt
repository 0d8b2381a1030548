package commands

import app.util.UndoManager
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox

/**
 * Records a new text box of the photo markup together with its first text. Making the command
 * puts the text on the box; the command itself is the undo step for it, so that setting is not
 * recorded again. Undoing runs the command: the box gets its earlier text back, and that change is
 * recorded for redo through the box's undo manager.
 */
class AddTextBoxCommand(private val textBox: MMTextBox, text: String) : UndoManager.Command {

    private val previousText: String? = textBox.text

    init {
        UndoManager.runUnrecorded(textBox.undoManager) { textBox.setText(text) }
    }

    override fun execute() {
        textBox.setText(previousText)
    }
}
