/*
 * Stores one change to an MMAngle as an integer action code plus positional arguments, and writes
 * it onto the angle when execute() runs. execute() switches on the code, casts the leading
 * arguments to the type each setter takes and assigns them. getActionName() returns the name given
 * at construction. The arguments must match the code, since a wrong type makes the cast throw.
 */
package com.bosch.ptmt.cysano.ui.activity.undo

import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import app.util.UndoManager

class AngleUndoEntry(private val target: MMAngle, actionName: String, action: Int, vararg args: Any?): UndoManager.IUndoEntry {
    private val mAction = actionName
    private val mActionType = action
    private val data: Array<out Any?> = args

    companion object {
        const val SET_STRENGTH = 1
        const val SET_END_POINT = 2
        const val SET_MID_POINT = 3
        const val SET_START_POINT = 4
        const val SET_COLOR = 5
        const val SET_MEASURE_START_ARC = 6
        const val SET_MEASURE_END_ARC = 7
        const val SET_MEASURE_ANGLE = 8
    }

    override fun execute() {
        when (mActionType) {
            SET_STRENGTH -> {
                // Cast to a non-null Int, so a null argument throws here, while the point, color
                // and measurement codes accept null.
                this.target.wallStrength = data[0] as Int
            }
            SET_END_POINT -> {
                this.target.setPoint3(data[0] as MMPoint?)
            }
            SET_MID_POINT -> {
                this.target.setPoint2(data[0] as MMPoint?)
            }
            SET_START_POINT -> {
                this.target.setPoint1(data[0] as MMPoint?)
            }
            SET_COLOR -> {
                this.target.wallColor = (data[0] as String?)
            }
            SET_MEASURE_START_ARC -> {
                this.target.measureStartArc = (data[0] as Double)
            }
            SET_MEASURE_END_ARC -> {
                this.target.measureEndArc = (data[0] as Double)
            }
            // This is the only angle code that reads two arguments: data[0] becomes
            // mTMeasurementAngle and data[1] becomes associatedMeasurements, so both must be
            // passed.
            SET_MEASURE_ANGLE -> {
                this.target.mTMeasurementAngle = data[0] as MTMeasurement?
                this.target.associatedMeasurements = data[1] as MutableList<MTMeasurement>?
            }
            else -> {
            }
        }
    }

    override fun getActionName(): String {
        return this.mAction
    }

}
