/*
 * Records one edit on an MMSolneZa target as an undo command whose execute() maps the action code
 * to a single add, remove or origin call on pictureTarget, using the first extra argument as its
 * operand. The codes form add/remove pairs for lines, rectangles, angles and text boxes, plus two
 * origin setters.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.solneZa

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import app.util.UndoManager

class SolneZaUndoEntry(private val pictureTarget: MMSolneZa, val actionName: String, private val action: Int, vararg args: Any?) : UndoManager.Command {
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
     * Unlike the sketch entries, no branch checks the argument type: a wrong type or null throws
     * ClassCastException or NullPointerException, an empty argument list throws
     * ArrayIndexOutOfBoundsException, and an unlisted action code does nothing.
     */
    private val data: Array<out Any?> = args

    override fun execute() {
        when(action) {
            ADD_WALL_LINE -> pictureTarget.addWallLine(data[0] as MMLine)
            ADD_WALL_RECT -> pictureTarget.addWallRect(data[0] as MMRectangle)
            ADD_WALL_ANGLE -> pictureTarget.addWallAngles(data[0] as MMAngle)
            REMOVE_WALL_LINE -> pictureTarget.removeWallLine(data[0] as MMLine)
            REMOVE_WALL_RECT -> pictureTarget.removeWallRect(data[0] as MMRectangle)
            REMOVE_ANGLE -> pictureTarget.removeWallAngle(data[0] as MMAngle)
            ADD_TEXT_BOX -> pictureTarget.addTextBox(data[0] as MMTextBox)
            // Text box removal passes false as its second argument; the other remove calls take
            // only the element.
            REMOVE_TEXT_BOX -> pictureTarget.removeTextBox(data[0] as MMTextBox, false)
            SET_ORIGIN -> pictureTarget.setOrigin(data[0] as UCPoint)
            SET_ATTACHABLE_ELEMENT_ORIGIN -> pictureTarget.setOriginForSketchAttachableElement(data[0] as UCPoint)
        }
    }
}
