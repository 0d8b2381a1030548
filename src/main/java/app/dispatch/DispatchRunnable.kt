/*
 * Defers sketch-editing actions as a Runnable. run switches on kind, casts target and payload to
 * the types that branch expects, and then edits or loads the model. The branches start an angle
 * insert, snap rectangle corners to nearby points, move a point, apply a measured room height
 * inside one undo group, apply and save a dragged wall measurement with tracking, and load a
 * canvas. Any kind without its own branch falls through to the canvas load, so its target must be
 * a SketchFragment and its payload a persistence layer.
 */
package app.dispatch

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.embedding.SplitInfo
import androidx.window.layout.WindowLayoutInfo
import app.ui.DrawingFragment
import app.sketch.SketchFragment
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.PermissionEvent
import app.util.SessionPrefs
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity
import com.bosch.ptmt.cysano.ui.view.BleIconController
import solneza.drag.AngleInsertTouchHandler
import solneza.drag.RectangleInsertTouchHandler
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper

/**
 * Runs one of several deferred actions on [target] and [payload], chosen by [kind].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val handler = target as AngleInsertTouchHandler
                val point = payload as MMPoint
                val solneZa = handler.solneZa
                // The angle starts at the touched point; the handler then moves to stage 1 and its
                // drag point becomes the angle's third point, so later drags move that vertex.
                val angle = solneZa.createAngleWithStartPoint(point, null, null)
                handler.stage = 1
                solneZa.setInsertWallAngles(angle)
                handler.dragPoint = angle.point3
            }
            4 -> {
                val handler = target as RectangleInsertTouchHandler
                // A null rectangle makes this branch do nothing.
                val rectangle = payload as MMRectangle?
                if (rectangle != null) {
                    // snap every corner to the nearest existing point
                    val position = rectangle.point1.position
                    val solneZa = handler.solneZa
                    // A corner moves only when findNearestPoint returns a point; otherwise it
                    // keeps its current position.
                    val nearestPoint1 = solneZa.findNearestPoint(position, 0.0f, null)
                    if (nearestPoint1 != null) {
                        rectangle.point1.setPosition(nearestPoint1.x, nearestPoint1.y)
                    }
                    val nearestPoint2 = solneZa.findNearestPoint(rectangle.point2.position, 0.0f, null)
                    if (nearestPoint2 != null) {
                        rectangle.point2.setPosition(nearestPoint2.x, nearestPoint2.y)
                    }
                    val nearestPoint3 = solneZa.findNearestPoint(rectangle.point3.position, 0.0f, null)
                    if (nearestPoint3 != null) {
                        rectangle.point3.setPosition(nearestPoint3.x, nearestPoint3.y)
                    }
                    val nearestPoint4 = solneZa.findNearestPoint(rectangle.point4.position, 0.0f, null)
                    if (nearestPoint4 != null) {
                        rectangle.point4.setPosition(nearestPoint4.x, nearestPoint4.y)
                    }
                    // The rectangle is marked modified whether or not any corner actually moved.
                    rectangle.setModified(true)
                }
            }
            5 -> {
                val point = target as MMPoint
                val position = payload as CGPoint
                // The point takes the given position directly, with no snapping.
                point.setPosition(position)
            }
            7 -> {
                val wallViewActivity = target as WallViewActivity
                val measurement = payload as MTMeasurement
                // The height change sits between beginUndoGrouping and endUndoGrouping so it
                // undoes as one step; the wall model must be non-null or the assertion throws.
                wallViewActivity.sketchController.beginUndoGrouping()
                wallViewActivity.wallDrawView.wallModel!!.setMeasureHeightForRoom(
                    wallViewActivity.lastMeasuredValue,
                    wallViewActivity.wallList,
                    measurement
                )
                wallViewActivity.sketchController.endUndoGrouping()
                // The room preview is redrawn only after the undo group is closed.
                wallViewActivity.drawRoomPreview()
            }
            8 -> {
                val drawingFragment = target as DrawingFragment
                val wallModel = payload as WallModel
                // The selected measurement's value is applied to the wall, and the measurement is
                // then recorded on the model with the measured state.
                drawingFragment.applyWallMeasurement(drawingFragment.selectedMeasurement.value, wallModel)
                wallModel.setMtMeasurementLength(drawingFragment.selectedMeasurement, MeasuredElementState.measured)
                val wall = WallModel()
                wallModel.setModifiedDate(DateUtils.currentDateTime)
                // The dragged wall is saved through a fresh WallModel instance after its modified
                // date is stamped.
                wall.saveWall(wallModel, false, false, false, false, drawingFragment.context, false)
                val measurement = drawingFragment.selectedMeasurement
                // The event label joins the unit and range with " - ", and the value is rounded to
                // the nearest Long and narrowed to Int, so 2.46 becomes 2 and 2.5 becomes 3.
                TrackingHelper.track(
                    "Measurement List",
                    AnalyticsEvent(
                        "Drag & Drop",
                        "${measurement.unit} - ${MeasurementUtils.getRange(measurement)}",
                        Math.round(measurement.value.toDouble()).toInt()
                    ).data
                )
            }
            else -> {
                val canvasHost = target as SketchFragment
                @Suppress("UNCHECKED_CAST")
                val layer = payload as GenericPersistenceLayer<CanvasModel>
                // The canvas file name is the fragment's canvas UUID plus a .json suffix, loaded
                // through the supplied layer.
                CanvasModel.getCanvasByID(canvasHost.canvasUuid + ".json", layer)
            }
        }
    }
}
