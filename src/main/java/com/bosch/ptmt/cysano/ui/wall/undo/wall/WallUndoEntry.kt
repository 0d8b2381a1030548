/*
 * Replays one recorded change on a wall. The entry stores the action code and its arguments. On
 * execute, it calls the matching extension function on BaseViewModel, giving it the target wall
 * and the same UndoManager. The trailing comments on the codes give each action's argument types,
 * in data order. Every branch casts by position, so mismatched types or missing values fail at
 * execute time rather than at construction. An unknown action code does nothing.
 */
package com.bosch.ptmt.cysano.ui.wall.undo.wall

import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.wall.undo.mirrorRoofSlope
import com.bosch.ptmt.cysano.ui.wall.undo.onAddDoorToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddUniversalWallObjectToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onAddWindowToWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveDoorFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveUniversalWallObjectFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onRemoveWindowFromWall
import com.bosch.ptmt.cysano.ui.wall.undo.onSetRoofSlope
import com.bosch.ptmt.cysano.ui.wall.undo.onSetWallLength
import com.bosch.ptmt.cysano.ui.wall.undo.onUpdateRoofSlopePoint
import com.bosch.ptmt.cysano.ui.wall.undo.setMeasureHeightToWall
import com.bosch.ptmt.cysano.ui.wall.undo.setMtMeasurementHeightToWall
import app.util.UndoManager
import com.bosch.ptmt.cysano.wall.WallState

class WallUndoEntry(
    private val viewModel: BaseViewModel, private val undoManager: UndoManager,
    private val target: WallModel, private val actionName: String, private val action: Int,
    vararg args: Any?
) : UndoManager.IUndoEntry {

    /**
     * Indices follow the type list commented beside each action constant, for example
     * SET_WALL_LENGTH reads data[0] to data[3].
     */
    private val data: Array<out Any?> = args

    companion object {
        const val SET_WALL_HEIGHT = 1 // (Double?)
        const val SET_MT_WALL_HEIGHT = 2 // (MTMeasurement?)
        const val ADD_WINDOW = 3 // (Window)
        const val DELETE_WINDOW = 4 // (Window)
        const val ADD_DOOR = 5 // (Door)
        const val DELETE_DOOR = 6 // (Door)
        const val ADD_UNIVERSAL_WALL_OBJECT = 7 // (UniversalWallObject)
        const val DELETE_UNIVERSAL_WALL_OBJECT = 8 // (UniversalWallObject)

        const val SET_WALL_LENGTH = 9 // (Double, Boolean, WallState, MMSketch)
        const val SET_ROOF_SLOPE = 10 // (GeometricShape?)
        const val UPDATE_ROOF_SLOPE_POINT = 11 // (GeometricEntity, GeometricEntity)
        /**
         * Uses no values from data.
         */
        const val MIRROR_ROOF_SLOPE = 12
    }


    override fun execute() {
        when (action) {
            // A null height skips the call through ?.let, so replaying this entry with null leaves
            // the wall unchanged instead of clearing its height.
            SET_WALL_HEIGHT -> (data[0] as Double?)
                ?.let { viewModel.setMeasureHeightToWall(target, undoManager, wallHeight = it) }

            // Same null rule as SET_WALL_HEIGHT, but the value is a full MTMeasurement rather than
            // a bare Double.
            SET_MT_WALL_HEIGHT -> (data[0] as MTMeasurement?)
                ?.let { viewModel.setMtMeasurementHeightToWall(target, undoManager, it) }

            // Window, door and universal-object casts are non-null, so these actions require a
            // real object at data[0].
            ADD_WINDOW -> viewModel.onAddWindowToWall(target, (data[0] as Window), undoManager)

            DELETE_WINDOW -> viewModel.onRemoveWindowFromWall(target, (data[0] as Window), undoManager)

            ADD_DOOR -> viewModel.onAddDoorToWall(target, (data[0] as Door), undoManager)

            DELETE_DOOR -> viewModel.onRemoveDoorFromWall(target, (data[0] as Door), undoManager)

            ADD_UNIVERSAL_WALL_OBJECT -> viewModel.onAddUniversalWallObjectToWall(
                target, (data[0] as UniversalWallObject), undoManager
            )

            DELETE_UNIVERSAL_WALL_OBJECT -> viewModel.onRemoveUniversalWallObjectFromWall(
                target, (data[0] as UniversalWallObject), undoManager
            )

            // All four values are cast to non-null types: length, flag, wall state and sketch, in
            // that order; a null in any slot fails.
            SET_WALL_LENGTH -> viewModel.onSetWallLength(
                target, undoManager, data[0] as Double, data[1] as Boolean, data[2] as WallState, data[3] as MMSketch
            )

            // A null shape is allowed here and is passed through; saveValue is always true when
            // replayed.
            SET_ROOF_SLOPE -> viewModel.onSetRoofSlope(
                target, undoManager, data[0] as GeometricShape?, isSelectedWallPriority = true
            )

            // The two GeometricEntity values are passed in stored order, so swapping them at
            // record time swaps their roles here.
            UPDATE_ROOF_SLOPE_POINT -> viewModel.onUpdateRoofSlopePoint(
                target, undoManager,
                data[0] as GeometricEntity,
                data[1] as GeometricEntity
            )

            // Unlike every other branch, this one passes neither undoManager nor any stored
            // argument.
            MIRROR_ROOF_SLOPE -> viewModel.mirrorRoofSlope(target)
        }
    }

    /**
     * Returns the label supplied when the entry was created.
     */
    override fun getActionName(): String {
        return actionName
    }

}
