/*
 * Creates a wall in a sketch from two screen points. Each end snaps to an existing sketch point
 * found by findNearestPoint with radius 100, or else becomes a new PointModel sharing the sketch's
 * undo manager. Only when the two ends are different points is the wall attached to them,
 * computed, given a state and registered in the sketch. Otherwise it is returned unattached. Room
 * detail type changes are passed to the LocalSettings singleton.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.graphics.Point
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.util.ColorUtils
import com.bosch.ptmt.cysano.wall.WallState

class SettingsRoomDetailViewModel : BaseViewModel() {
    val localSettings: LocalSettings = LocalSettings.getInstance()

    fun saveWallModel(
        startPoint: Point, endPoint: Point, startPointModel: PointModel?, endPointModel: PointModel?,
        addPoint: Boolean, sketch: MMSketch
    ): WallModel {
        val wallModel = WallModel()
        wallModel.setUndoManager(sketch.undoManager)
        wallModel.identifier = ColorUtils.generateUuid()

        var startPointModel =
            sketch.findNearestPoint(
                startPoint.x.toFloat(), startPoint.y.toFloat(), 100f, null, false
            )
        if (startPointModel == null) {
            startPointModel =
                PointModel(CGPoint(startPoint.x.toDouble(), startPoint.y.toDouble()), sketch.undoManager)
        }
        wallModel.startPointModel = startPointModel
        var nearestEndPoint =
            sketch.findNearestPoint(endPoint.x.toFloat(), endPoint.y.toFloat(), 100f, null, false)
        // If the end snaps to the point already chosen as the start, the snap is dropped so a new
        // end point is made at the raw end coordinates.
        if (nearestEndPoint != null && nearestEndPoint.getIdentifier() == startPointModel.getIdentifier()) {
            nearestEndPoint = null
        }
        var endPointModel = nearestEndPoint
        if (endPointModel == null) {
            endPointModel =
                PointModel(CGPoint(endPoint.x.toDouble(), endPoint.y.toDouble()), sketch.getUndoManager())
        }
        wallModel.endPointModel = endPointModel

        // Walls whose ends share an identifier are neither attached nor added to the sketch.
        if (startPointModel.getIdentifier() != endPointModel.getIdentifier()) {
            startPointModel.attachWall(wallModel)
            endPointModel.attachWall(wallModel)

            // The field calculation sees the sketch's walls before this wall is added to that
            // list.
            wallModel.calculateWallFields(sketch.getAllWalls())
            sketch.prevEndPoint = endPointModel

            // Only when both measurements are 0.0 is the wall a sketch; length 3.2 with height 0.0
            // gives MEASURED.
            wallModel.wallState = (
                if (wallModel.measuredHeight == 0.0 && wallModel.measuredLength == 0.0)
                    WallState.SKETCH
                else
                    WallState.MEASURED
            )
            // The contains check stops a wall, and its identifier in wallIds, from being added
            // twice.
            if (!sketch.getAllWalls().contains(wallModel)) {
                sketch.getAllWalls().add(wallModel)
                sketch.wallIds.add(wallModel.identifier)
            }
        }
        return wallModel
    }

    fun setRoomDetailType(roomDetailType: Int) {
        localSettings.setRoomDetailType(roomDetailType)
    }
}
