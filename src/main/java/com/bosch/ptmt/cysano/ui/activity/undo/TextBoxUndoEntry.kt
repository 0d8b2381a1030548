/*
 * Records one change to an MMTextBox, either moving it or replacing its text, and applies it in
 * execute(), which casts data[0] to the type the chosen setter takes. Any other code leaves the
 * box unchanged.
 */
package com.bosch.ptmt.cysano.ui.activity.undo

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import app.util.UndoManager

class TextBoxUndoEntry(private val target: MMTextBox, actionName: String, action: Int, vararg args: Any?): UndoManager.IUndoEntry {
    private val mAction = actionName
    private val mActionType = action
    private val data: Array<out Any?> = args

    companion object {
        const val SET_POSITION = 1
        const val SET_TEXT = 2
    }

    override fun execute() {
        when (mActionType) {
            // The stored CGPoint goes to setCenterPointModel rather than to a setPosition call as
            // in PointUndoEntry.
            SET_POSITION -> {
                this.target.setCenterPointModel(data[0] as CGPoint?)
            }
            SET_TEXT -> {
                this.target.setText(data[0] as String?)
            }
            else -> {
            }
        }
    }

    override fun getActionName(): String {
        return this.mAction
    }

}
