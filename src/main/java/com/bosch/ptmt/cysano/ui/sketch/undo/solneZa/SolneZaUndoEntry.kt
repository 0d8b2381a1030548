/*
 * Replays one recorded photo-markup change when the undo manager runs this entry. The constructor
 * stores an action code and a variable argument list. execute switches on the code, casts the
 * first argument to the type that code expects, and calls the matching add, remove or origin
 * method on the target markup. The two origin actions hand the undo manager on to SketchViewModel
 * extensions.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo.solneZa

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.setPhotoOriginInCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.setPhotoOriginInSketch
import app.util.UndoManager

/**
 * This class represents the [UndoManager.IUndoEntry] for all Changes done in a Photo-Markup.
 * It can be used with one of the constants and the data.
 */
class SolneZaUndoEntry(private val viewModel: BaseViewModel?, private val undoManager: UndoManager, private val target: MMSolneZa, private val actionName: String, private val action: Int, vararg args: Any?) : UndoManager.IUndoEntry {

    /**
     * These action codes are chosen by the caller, and each code fixes the type expected as the
     * first argument.
     */
    companion object {
        const val ADD_WALL_LINE = 1
        const val ADD_WALL_RECT = 2
        const val ADD_WALL_ANGLE = 3
        const val REMOVE_WALL_LINE = 4
        const val REMOVE_WALL_RECT = 5
        const val REMOVE_ANGLE = 6
        const val ADD_TEXT_BOX = 7
        const val REMOVE_TEXT_BOX = 8
        const val SET_ORIGIN = 9
        const val SET_ATTACHABLE_ELEMENT_ORIGIN = 10
    }

    /**
     * Holds the vararg arguments, of which only index 0 is ever read, so at least one argument
     * must be passed or execute throws.
     */
    private val data: Array<out Any?> = args

    override fun getActionName(): String = actionName

    override fun execute() {
        // A code matching no branch leaves execute doing nothing.
        when(action) {
            ADD_WALL_LINE -> target.addWallLine(data[0] as MMLine)
            ADD_WALL_RECT -> target.addWallRect(data[0] as MMRectangle)
            ADD_WALL_ANGLE -> target.addWallAngles(data[0] as MMAngle)
            REMOVE_WALL_LINE -> target.removeWallLine(data[0] as MMLine)
            REMOVE_WALL_RECT -> target.removeWallRect(data[0] as MMRectangle)
            REMOVE_ANGLE -> target.removeWallAngle(data[0] as MMAngle)
            ADD_TEXT_BOX -> target.addTextBox(data[0] as MMTextBox)
            REMOVE_TEXT_BOX -> target.removeTextBox(data[0] as MMTextBox, false)
            // The cast fails with an exception unless viewModel is a non-null SketchViewModel; the
            // next branch has the same rule.
            SET_ORIGIN -> (viewModel as SketchViewModel).setPhotoOriginInCanvas(undoManager, target, data[0] as UCPoint)
            SET_ATTACHABLE_ELEMENT_ORIGIN -> (viewModel as SketchViewModel).setPhotoOriginInSketch(undoManager, target, data[0] as UCPoint)
        }
    }
}
