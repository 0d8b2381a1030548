/*
 * Replays one recorded change on a single wall object. The entry stores the target, an action code
 * and the raw argument values. When the UndoManager calls execute, the code picks which setter or
 * mirror routine to call on the target. Each branch reads data by fixed position and casts it. The
 * caller must therefore pass values whose types and order match the action code. A wrong type
 * fails the cast, and too few values fail the index. An unknown action code does nothing.
 */
package com.bosch.ptmt.cysano.ui.wall.undo.`object`

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.wall.WallViewModel
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.mirrorLeftAndRightValues
import com.bosch.ptmt.cysano.utils.mirrorObjectPosition

/**
 * wallViewModel is read only by the two mirror actions; when it is null, they receive null for
 * every repository and for the view model itself.
 */
class WallObjectUndoEntry(
    private val wallViewModel: WallViewModel?, private val target: WallObject,
    private val actionName: String, private val action: Int, vararg args: Any?
) : UndoManager.IUndoEntry {

    /**
     * The varargs are kept as given, and data[i] has no fixed meaning until action is known.
     */
    private val data: Array<out Any?> = args

    companion object {
        const val SET_WALL_OBJECT_TYPE = 1
        const val SET_POSITION = 2
        const val SET_MEASURE_WIDTH = 3
        const val SET_MEASURE_HEIGHT = 4
        const val SET_MEASURE_TOP = 5
        const val SET_MEASURE_BOTTOM = 6
        const val SET_MEASURE_LEFT = 7
        const val SET_MEASURE_RIGHT = 8
        const val SET_DISTANCE_FROM_START_POINT = 9
        const val SET_TOP = 10
        const val SET_BOTTOM = 11
        const val SET_LEFT = 12
        const val SET_RIGHT = 13
        const val SET_WIDTH = 14
        const val SET_HEIGHT = 15
        const val SET_MEASURE_DEPTH = 16
        const val SET_DEPTH = 17
        const val MIRROR_WALL_OBJECT_POSITIONS = 18
        const val MIRROR_WALL_OBJECT_SIDE_VALUES = 19
    }

    override fun execute() {
        when (action) {
            SET_WALL_OBJECT_TYPE -> target.setDoorType(data[0] as WallObjectType?)
            SET_POSITION -> target.setStartCGPoint(data[0] as CGPoint?)
            // Width, height and depth pass saveUnits = true, while the top, bottom, left and right
            // measures use the setter's default; these casts are to non-null Double, so a null
            // argument fails.
            SET_MEASURE_WIDTH -> target.setMeasureWidth((data[0] as Double), true)
            SET_MEASURE_HEIGHT -> target.setMeasureHeight((data[0] as Double), true)
            SET_MEASURE_TOP -> target.setMeasureTop(data[0] as Double)
            SET_MEASURE_BOTTOM -> target.setMeasureBottom(data[0] as Double)
            SET_MEASURE_LEFT -> target.setMeasureLeft(data[0] as Double)
            SET_MEASURE_RIGHT -> target.setMeasureRight(data[0] as Double)

            // The value must be a Float, not a Double, and goes through the undo-specific setter
            // rather than setDistanceFromStartPoint.
            SET_DISTANCE_FROM_START_POINT -> target.setDistanceFromStartPointForUndo(data[0] as Float)
            SET_TOP -> target.setTop(data[0] as MTMeasurement?)
            SET_BOTTOM -> target.setBottom(data[0] as MTMeasurement?)
            // Setting a left or right measurement always resets the distance from the start point
            // to 0f afterwards, so the offset is taken from the new side value rather than kept.
            SET_LEFT -> {
                target.setLeft(data[0] as MTMeasurement?)
                target.setDistanceFromStartPoint(0f)
            }
            SET_RIGHT -> {
                target.setRight(data[0] as MTMeasurement?)
                target.setDistanceFromStartPoint(0f)
            }
            SET_WIDTH -> target.setWidth(data[0] as MTMeasurement?)
            SET_HEIGHT -> target.setHeight(data[0] as MTMeasurement?)
            SET_MEASURE_DEPTH -> target.setMeasureDepth((data[0] as Double), true)
            SET_DEPTH -> target.setDepth(data[0] as MTMeasurement?)
            // Expects data[0] and data[1] as non-null Floats, in that order; the door, window and
            // universal-object repositories are all reached through the view model's
            // wallRepository.
            MIRROR_WALL_OBJECT_POSITIONS -> target.mirrorObjectPosition(
                data[0] as Float,
                data[1] as Float,
                wallViewModel?.wallRepository?.doorRepository,
                wallViewModel?.wallRepository?.windowRepository,
                wallViewModel?.wallRepository?.universalWallObjectRepository,
                wallViewModel,
            )

            // Expects three values in order: an AssociatedMeasurement followed by two MeasuredType
            // values, each of which may be null.
            MIRROR_WALL_OBJECT_SIDE_VALUES -> target.mirrorLeftAndRightValues(
                data[0] as AssociatedMeasurement?,
                data[1] as MeasuredType?,
                data[2] as MeasuredType?,
                wallViewModel?.wallRepository?.doorRepository,
                wallViewModel?.wallRepository?.windowRepository,
                wallViewModel?.wallRepository?.universalWallObjectRepository,
                wallViewModel,
            )

        }
    }

    /**
     * Returns the label fixed at construction, whatever the action code.
     */
    override fun getActionName(): String {
        return actionName
    }

}
