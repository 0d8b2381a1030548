/*
 * Contract for a selected-wall dialog: opening it for a wall, closing it, and handling the length
 * button by wall UUID, each given the sketch and undo manager to act on.
 */
package com.bosch.ptmt.cysano.ui.drawing.compose.dialog

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import app.util.UndoManager

interface SelectedWallIDialogInteraction {

    fun onWallLengthBtnClick(wallUUID: String,sketchModel: MMSketch,undoManager: UndoManager)
    fun openSelectedWallDialog(wallModel: WallModel,sketchModel: MMSketch,undoManager: UndoManager)
    fun closeSelectedWallDialog(sketchModel: MMSketch,undoManager: UndoManager)
}
