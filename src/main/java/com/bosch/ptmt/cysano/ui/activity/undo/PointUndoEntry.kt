/*
 * Wraps a single position change for an MMPoint: execute() passes data[0] as a CGPoint to
 * setPosition when the code is SET_POSITION, and does nothing for any other code.
 */
package com.bosch.ptmt.cysano.ui.activity.undo

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import app.util.UndoManager

class PointUndoEntry(private val target: MMPoint, actionName: String, action: Int, vararg args: Any?): UndoManager.IUndoEntry {
    private val mAction = actionName
    private val mActionType = action
    private val data: Array<out Any?> = args

    companion object {
        const val SET_POSITION = 1
    }

    override fun execute() {
        when (mActionType) {
            SET_POSITION -> {
                this.target.setPosition(data[0] as CGPoint?)
            }
            else -> {
            }
        }
    }

    override fun getActionName(): String {
        return this.mAction
    }

}
