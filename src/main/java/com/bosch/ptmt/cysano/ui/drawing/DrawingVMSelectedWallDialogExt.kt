/*
 * Extension helpers on DrawingViewModel for the selected-wall dialog. They format the length
 * shown, pick the title text, and delete a wall along with the UI steps that follow.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils

fun DrawingViewModel.decideSelectedWallDialogWallLength(wallLength: Double): String {
    val unit = LocalSettings.getInstance().baseUnit
    val unitShortName = unit.getShortName(null)
    // A length of exactly 0.0 shows an en dash and the unit's short name instead of a number.
    return if (wallLength == 0.0) {
        "\u2013 $unitShortName"
    } else {
        // Other lengths are converted to the base unit with the configured decimal places. The
        // short name is appended with no space.
        UnitFormatterUtils.getConvertedUnitValue(
            wallLength, false, true,
            unit,
            LocalSettings.getInstance().decimalPlaces
        ) + unitShortName
    }
}

fun DrawingViewModel.deleteWall(
    wallModel: WallModel,
    undoManager: UndoManager
) {
    // Does nothing when no sketch is open.
    val planModel = currentSketch ?: return
    closeSelectedWallDialog(planModel, undoManager)
    val lastRemovedId = wallModel.uuid
    deleteWallFromSketch(lastRemovedId, planModel)
    planModel.deSelectAllWalls()
    showDeleteWallSnackbar()
    _onWallDeletedEvent.tryEmit(Unit)
    // Deleting the last wall shows the empty-room alert and skips the room-height update.
    if (planModel.allWalls.isEmpty()) {
        showEmptyRoomInfoAlert()
        return
    }
    updateRoomHeightItem()
}

fun DrawingViewModel.decideSelectedWallDialogTitleRes(isDiagonal: Boolean): Int =
    if (isDiagonal) {
        R.string.diagonalMeasurement
    } else {
        R.string.wall_length
    }
