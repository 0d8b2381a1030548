/*
 * Holds one recorded edit to an MMRectangle and writes it back to the rectangle in execute(). The
 * integer code chosen at construction selects a setter, and the vararg arguments supply its values
 * by position. Two codes need more than one argument: SET_ALL_POINTS reads four points, and
 * SET_MEASURE_VALUE reads a measurement plus, when that measurement is null, a mode.
 */
package com.bosch.ptmt.cysano.ui.activity.undo

import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import app.util.UndoManager

class RectangleUndoEntry(private val target: MMRectangle, actionName: String, action: Int, vararg args: Any?): UndoManager.IUndoEntry {
    private val mAction = actionName
    private val mActionType = action
    private val data: Array<out Any?> = args

    /**
     * These codes are local to this class, so the same number means another action in the other
     * entry classes; for example, 2 is SET_START_POINT here but SET_END_POINT for angles.
     */
    companion object {
        const val SET_STRENGTH = 1
        const val SET_START_POINT = 2
        const val SET_POINT_2 = 3
        const val SET_POINT_3 = 4
        const val SET_POINT_4 = 5
        const val SET_COLOR = 6
        const val SET_MEASURE_START_ARC = 7
        const val SET_MEASURE_END_ARC = 8
        const val SET_ALL_POINTS = 9
        const val SET_MEASURE_VALUE = 10
    }

    override fun execute() {
        when (mActionType) {
            SET_STRENGTH -> {
                this.target.wallStrength = data[0] as Int
            }
            SET_START_POINT -> {
                this.target.setStartPoint(data[0] as MMPoint?)
            }
            SET_POINT_2 -> {
                this.target.setPoint2(data[0] as MMPoint?)
            }
            SET_POINT_3 -> {
                this.target.setPoint3(data[0] as MMPoint?)
            }
            SET_POINT_4 -> {
                this.target.setPoint4(data[0] as MMPoint?)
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
            // Replaces all four corners in one call, taking data[0] through data[3] in that order,
            // so the arguments must hold four entries.
            SET_ALL_POINTS -> {
                this.target.setRectPositions(data[0] as MMPoint?, data[1] as MMPoint?, data[2] as MMPoint?, data[3] as MMPoint?)
            }
            SET_MEASURE_VALUE -> {
                // With no measurement, the mode passed as second argument tells which value to clear
                if (data[0] == null) {
                    // Example: a null measurement with mode area clears mTMeasurementArea, while a
                    // null measurement with any other mode value clears mTMeasurementVolume.
                    if (data[1] == MTMeasurementMode.area) {
                        this.target.mTMeasurementArea = data[0] as MTMeasurement?
                    } else {
                        this.target.mTMeasurementVolume = data[0] as MTMeasurement?
                    }
                } else {
                    // With a measurement present, its own mode decides the slot and any second
                    // argument is ignored: area goes to mTMeasurementArea and every other mode to
                    // mTMeasurementVolume.
                    val measurementMode = (data[0] as MTMeasurement).getMeasurementMode()
                    if (measurementMode == MTMeasurementMode.area) {
                        this.target.mTMeasurementArea = data[0] as MTMeasurement?
                    } else {
                        this.target.mTMeasurementVolume = data[0] as MTMeasurement?
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun getActionName(): String {
        return this.mAction
    }

}
