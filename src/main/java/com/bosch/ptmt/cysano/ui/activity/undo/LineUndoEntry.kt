/*
 * Records one edit to an MMLine as an action code with arguments, and applies it to the line when
 * execute() is called. The code picks which property receives data[0], and codes outside the
 * companion set leave the line unchanged.
 */
package com.bosch.ptmt.cysano.ui.activity.undo

import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import app.util.UndoManager

class LineUndoEntry(private val target: MMLine, actionName: String, action: Int, vararg args: Any?): UndoManager.IUndoEntry {
    private val mAction = actionName
    private val mActionType = action
    private val data: Array<out Any?> = args

    companion object {
        const val SET_MEASURE_LENGTH = 1
        const val SET_STRENGTH = 2
        const val SET_END_POINT = 3
        const val SET_START_POINT = 4
        const val SET_COLOR = 5
    }

    override fun execute() {
        when (mActionType) {
            SET_MEASURE_LENGTH -> {
                this.target.mTMeasurementLength = data[0] as MTMeasurement?
            }
            SET_STRENGTH -> {
                this.target.wallStrength = data[0] as Int
            }
            SET_END_POINT -> {
                // Both line point setters take a second flag, passed as true here, whereas the
                // angle and rectangle point setters take the point alone.
                this.target.setEndPoint(data[0] as MMPoint?, true)
            }
            SET_START_POINT -> {
                this.target.setStartPoint(data[0] as MMPoint?, true)
            }
            SET_COLOR -> {
                this.target.wallColor = (data[0] as String?)
            }
            else -> {
            }
        }
    }

    override fun getActionName(): String {
        return this.mAction
    }

}
