/*
 * Models a straight line shape between two point models: it derives its geometry, draws it as a
 * double-headed arrow, tests touches against it, and records each edit for undo. Changing an
 * endpoint or the measured length runs calculateInternals, which refreshes the center, wall
 * vector, length, unit vector and angles; calculatePath then builds its path from those fields.
 * Each setter first stores the previous value in an UndoEntry. Replaying that entry goes back
 * through the same setters, so it records an entry in turn. getLineModel rebuilds a line from its
 * JSON file, and duplicateLine uses it to copy a line into another MMSolneZa.
 */
package com.bosch.ptmt.cysano.model.dataobject

import android.graphics.Path
import android.util.Log
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import app.util.ColorUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.FileUtils
import app.util.GeometryUtils
import app.util.UndoManager
import app.util.buildArrowHead
import app.util.classifyHit
import app.util.copyMeasurements
import util.fromJson2
import app.util.offsetWall
import app.util.saveShape
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.AbstractDataObject
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMLinePojo
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import java.io.File

/**
 * Line shape model.
 * Inherits from MMLinePojo which holds serializable fields.
 */
class MMLine : MMLinePojo, AbstractDataObject, Comparable<MMLine> {

    /**
     * Gives every new line a fresh UUID, creation and modification times, strength 2, distance
     * mode, a default color and an empty measurement list. The unit vector (1,0) keeps the derived
     * fields usable before any points exist.
     */
    constructor() {
        setUUID(ColorUtils.generateUuid())
        createdDate = DateUtils.currentDateTime
        modifiedDate = DateUtils.currentDateTime
        strength = 2
        selected = false // not selected
        wallLength = 0.0
        wallArc = 0.0
        orientedArc = 0.0
        normalizedVector = CGVector(1.0, 0.0)
        measurementMode = MTMeasurementMode.distance
        hexColorString = "#ffd800"
        associatedMeasurements = ArrayList()
        modelType = "line"
    }

    /**
     * If endPoint is null, a copy of startPoint is used, which gives a zero-length line that
     * calculateInternals handles in its zero-length branch. startPoint must not be null.
     */
    constructor(startPoint: MMPoint, endPoint: MMPoint?, addUndo: UndoManager?) : this() {
        this.startPointModel = startPoint
        this.endPointModel = endPoint ?: startPoint.copy()
        undoManager = addUndo
        calculateInternals()
    }

    /**
     * Recalculates the center point, wall vector, length and angles from the start and end points.
     */
    private fun calculateInternals() {
        // The center is the midpoint of the two endpoints; for example, (0,0) and (10,4) give
        // (5,2).
        centerPoint = CGPoint(
            (startPointModel!!.x + endPointModel!!.x) / 2,
            (startPointModel!!.y + endPointModel!!.y) / 2
        )
        // Recalculate wall vector
        wallVector = CGVector(
            startPointModel!!.position,
            endPointModel!!.position
        )
        // Get the orientation of a wall.
        wallLength = GeometryUtils.vectorLength(wallVector)
        // A zero-length line has no direction, so this branch skips the division by wallLength and
        // falls back to angle 0 and unit vector (1,0).
        if (wallLength <= 0) {
            wallArc = 0.0
            orientedArc = wallArc
            normalizedVector = CGVector(1.0, 0.0)
        } else {
            normalizedVector = CGVector(wallVector)
            // Scales the wall vector to length 1; for example, (3,4) with length 5 becomes
            // (0.6,0.8).
            val scale = 1.0 / wallLength
            normalizedVector!!.dx *= scale.toFloat()
            normalizedVector!!.dy *= scale.toFloat()
            wallArc = GeometryUtils.angleOf(wallVector, wallLength).toDouble()
            orientedArc = wallArc
            // For angles in [0, 2π), any angle in [π/2, 3π/2) is turned by π, so a line and its
            // reverse get the same oriented angle; for example, 3π/4 becomes 7π/4 and 5π/4 becomes
            // π/4.
            if (orientedArc >= Math.PI / 2 && orientedArc < Math.PI) {
                orientedArc += Math.PI
            } else if (orientedArc >= Math.PI && orientedArc < 1.5 * Math.PI) {
                orientedArc -= Math.PI
            }
        }
        offsetWall(strength, wallVector)
    }

    /**
     * Appends two arrow heads and the segment between them to shapePath. It returns without
     * changes if shapePath is null or both endpoints share a position. It recomputes the internals
     * first, so the path follows the current point positions.
     */
    fun calculatePath(shapePath: Path?, arrowStroke: Float) {
        if (!isValid() || shapePath == null) {
            return
        }

        calculateInternals()

        // This is integer division, so strength 2 gives offset 0 and strength 4 gives 1.
        val offset = strength / 4
        val angle = orientedArc

        val length = wallLength
        val startPt = startPointModel!!.position
        val endPt = endPointModel!!.position

        if (startPt == endPt) {
            val p = Path()
            p.moveTo(startPt.x, startPt.y)
            p.lineTo(endPt.x, endPt.y)
            p.close()
            shapePath.addPath(p)
        } else {
            val center = centerPoint
            // The arrow tips sit this far from the center on each side; for example, length 100
            // and strength 4 give 50 − 2 = 48.
            val dist = (length / 2 - 2 * offset).toFloat()
            val p1 = center!!.getPointAlongAxis(angle, -dist)
            // The two heads differ only in the sign of the last argument, 8f here and -8f below.
            shapePath.addPath(buildArrowHead(p1, angle, arrowStroke, 8f))
            val p2 = center.getPointAlongAxis(angle, dist)
            shapePath.addPath(buildArrowHead(p2, angle, arrowStroke, -8f))
            val line = Path()
            line.moveTo(p1.x, p1.y)
            line.lineTo(p2.x, p2.y)
            line.close()
            shapePath.addPath(line)
        }
    }

    // True only if startPoint and endPoint have distinct positions
    private fun isValid(): Boolean {
        return startPointModel!!.position != endPointModel!!.position
    }

    // A line is never connected
    fun isConnected(): Boolean {
        // compareTo passes this constant into classifyHit for every line.
        return false
    }

    // Used to validate the touch location
    fun isHit(inputPt: CGPoint): Boolean {
        // hitLineTest returns START or END within 20dp of an endpoint. Otherwise it returns WALL
        // within 15dp of the segment or inside measurementBox, and NONE in any other case.
        val test = hitLineTest(inputPt)
        return test == AngleSide.CENTER ||
                test == AngleSide.START ||
                test == AngleSide.END ||
                test == AngleSide.WALL
    }

    // Moves the line so that its center lies on the given point
    fun setCenterPoint(point: CGPoint) {
        // Keeps the line's direction and length and shifts both endpoints with the center.
        setCenterPoint(point.x, point.y)
    }


    // Sets the measurement length through the undo manager, skipping unchanged values
    fun setMTMeasurementLength(length: MTMeasurement?) {
        // Measurements are compared by value. An equal value, or null on both sides, returns
        // without recording undo.
        val current = this.length
        if (current != null && length != null) {
            if (current.value == length.value) return
        } else if (current == null && length == null) {
            return
        }
        // The change is grouped for undo when an undo manager is present.
        undoMeasuredLength(length)
    }

    // Used for setting the measure length internally
    fun setMeasureLength(length: Double) {
        measuredLength = length
        calculateInternals()
    }

    override fun setWallColor(color: String?) {
        // Throws if the current color string is null. An unchanged color records nothing;
        // otherwise the old color is stored for undo before the new one is set.
        if (hexColorString!! == color) return
        undoManager?.record(UndoEntry(this, "Set Line color", SET_COLOR, hexColorString))
        hexColorString = color
    }

    // Width
    override fun setWallStrength(strength: Int) {
        // The previous strength is stored so that undo can restore it through this same setter.
        if (this.strength == strength) return
        undoManager?.record(UndoEntry(this, "Set Line thickness", SET_STRENGTH, this.strength))
        this.strength = strength
    }

    companion object {
        /**
         * Reads "<key>.json" from the ShapeLine subdirectory and rebuilds the point models from
         * the stored coordinate arrays. If fileMgr is null, the point models stay as parsed.
         */
        fun getLineModel(key: String?, fileMgr: MMSolneZa?): MMLine? {
            val modelPath: File? = FileUtils.getSubdirectory("ShapeLine")
            var line: MMLine? = null
            try {
                line = fromJson2(FileUtils.readFile(File("$modelPath/$key.json")),MMLine::class.java)
                if (fileMgr?.isThumbnailMode == true) {
                    setLinePointsThumbnail(line,fileMgr)
                } else if (fileMgr != null) {
                    // Outside thumbnail mode, the stored coordinates go through MMSolneZa
                    // conversion, and the same functions are used for both points.
                    setLinePoints(line!!, fileMgr)
                }
            } catch (e: Exception) {
                // Any failure is logged. The method then returns null if parsing failed, or the
                // parsed line if only the point setup failed.
                Log.e(MMShape.TAG_SHAPE, "getLineModel: ", e)
            }
            return line
        }

        // Static undo routines
        fun restoreEndPoint(line: MMLine, p: MMPoint?) {
            // Passes adjust = true so that undoing a point change also refreshes the derived
            // geometry.
            line.setEndPoint(p, true)
        }

        fun restoreStartPoint(line: MMLine, p: MMPoint?) {
            line.setStartPoint(p, true)
        }

        /**
         * Reads index 0 as x and index 1 as y from each stored array. The new point models share
         * the manager's undoManager. calculateInternals is not called here, so the derived fields
         * keep their parsed values until a recompute.
         */
        private fun setLinePoints(line: MMLine, fileMgr: MMSolneZa) {
            val oldPointX = CGPoint(
                MMSolneZa.getUpdateStartPointX(line.startPoint!![0], fileMgr),
                MMSolneZa.getupdateStartPointY(line.startPoint!![1], fileMgr)
            )
            val oldEndPointX = CGPoint(
                MMSolneZa.getUpdateStartPointX(line.endPoint!![0], fileMgr),
                MMSolneZa.getupdateStartPointY(line.endPoint!![1], fileMgr)
            )

            line.startPointModel = MMPoint(oldPointX, fileMgr.undoManager)
            line.endPointModel = MMPoint(oldEndPointX, fileMgr.undoManager)
        }

        // Sets the starting and ending points of a line in thumbnail mode, using the stored coordinates unchanged.
        private fun setLinePointsThumbnail(line: MMLine?, fileMgr: MMSolneZa) {
            var startPoint = CGPoint(line!!.startPoint!![0], line.startPoint!![1])
            var endPoint = CGPoint(line.endPoint!![0], line.endPoint!![1])

            line.startPointModel = MMPoint(startPoint, fileMgr.undoManager)
            line.endPointModel = MMPoint(endPoint, fileMgr.undoManager)
        }

        /**
         * UndoEntry stores one of these codes and execute switches on it, so each code must stay
         * distinct.
         */
        private const val SET_MEASURE_LENGTH = 1
        private const val SET_STRENGTH = 2
        private const val SET_END_POINT = 3
        private const val SET_START_POINT = 4
        private const val SET_COLOR = 5
    }

    /**
     * Compares by reference, so a different MMPoint object at the same position still counts as a
     * change and is recorded. With adjust = false, the derived fields are left as they are.
     */
    private fun setEndPoint(endPoint: MMPoint?, adjust: Boolean) {
        if (endPointModel !== endPoint) {
            undoManager?.record(UndoEntry(this, "Set Line endPoint", SET_END_POINT, endPointModel))
            endPointModel = endPoint
            if (adjust) calculateInternals()
        }
    }

    /**
     * Records the previous measurement, adds an associated length measurement built from the
     * current list, and then mirrors the value into measuredLength. A null measurement sets 0.0.
     */
    private fun setMeasuredLength(length: MTMeasurement?) {
        // An undo entry is recorded only when an undo manager is present.
        undoManager?.record(UndoEntry(this, "Set measureLength", SET_MEASURE_LENGTH, this.length))
        this.length = length
        val associatedMeasurements = getAssociatedMeasurements()
        addAssociatedMeasurements(
            AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(
                MeasuredType.length,
                length,
                MeasuredElementState.measured,
                associatedMeasurements
            )
        )
        if (length != null) {
            setMeasureLength(length.value)
        } else {
            setMeasureLength(0.0)
            if (!associatedMeasurements.isEmpty()) {
                // When the measurement is cleared, the first associated measurement is dropped if
                // the list has one.
                associatedMeasurements.removeAt(0)
            }
        }
        setModified(true)
    }

    private fun setStartPoint(startPoint: MMPoint?, adjust: Boolean) {
        if (startPointModel !== startPoint) {
            undoManager?.record(UndoEntry(this, "Set Line startPoint", SET_START_POINT, startPointModel))
            startPointModel = startPoint
            if (adjust) calculateInternals()
        }
    }

    // Records the length change as one grouped undo step
    private fun undoMeasuredLength(measurement: MTMeasurement?) {
        // The value is read once into a local variable, so the same manager opens and closes the
        // group around every entry recorded inside.
        val undoManager = this.undoManager
        if (undoManager != null) {
            undoManager.beginGrouping()
            setMeasuredLength(measurement)
            undoManager.endGrouping()
        } else {
            setMeasuredLength(measurement)
        }
    }

    /**
     * Loads the source line by key, copies its points, style and measurements into a new line with
     * its own UUID, and saves that line through destMgr. Returns the new UUID, or null if loading
     * fails.
     */
    fun duplicateLine(selectedLine: String, sourceMgr: MMSolneZa, destMgr: MMSolneZa): String? {
        val lineModel = getLineModel(selectedLine, sourceMgr) ?: return null

        // Instantiate MMLine and copy MMShape properties
        val line = MMLine()
        // The new line takes the loaded point objects themselves. adjust = false skips recomputing
        // the derived geometry here.
        line.setStartPoint(lineModel.startPointModel, false)
        line.setEndPoint(lineModel.endPointModel, false)
        line.wallColor = lineModel.wallColor
        line.setWallStrength(lineModel.strength)
        line.setMTMeasurementLength(lineModel.getMTMeasurementLength())
        line.setMeasurementType(lineModel.getMeasurementType())
        copyMeasurements(line, lineModel)

        saveShape(line, GenericPersistenceLayer(MMLine::class.java), destMgr, false)

        return line.uuid
    }

    fun getCenterPoint(): CGPoint? {
        return centerPoint
    }

    fun getNormalizedVector(): CGVector? {
        return normalizedVector
    }

    /**
     * Orders lines in ascending order of the classifyHit score, which is built from the selection
     * state, the connected flag and the endpoint coordinates. Both lines need non-null endpoints.
     */
    override fun compareTo(that: MMLine): Int {
        return Integer.compare(
            classifyHit(
                this.isSelected,
                this.isConnected(),
                this.startPointModel!!.x,
                this.endPointModel!!.x,
                this.startPointModel!!.y,
                this.endPointModel!!.y
            ),
            classifyHit(
                that.isSelected,
                that.isConnected(),
                that.startPointModel!!.x,
                that.endPointModel!!.x,
                that.startPointModel!!.y,
                that.endPointModel!!.y
            )
        )
    }

    /**
     * Requires centerPoint to be set, which calculateInternals does. The half vector is taken
     * before the endpoints move. For example, start (0,0), end (10,4) and a new center (20,20)
     * give dx=5 and dy=2, so the start moves to (15,18) and the end to (25,22).
     */
    fun setCenterPoint(x: Float, y: Float) {
        centerPoint!!.set(x, y)
        val dx = (endPointModel!!.x - startPointModel!!.x) / 2
        val dy = (endPointModel!!.y - startPointModel!!.y) / 2
        startPointModel!!.setPosition(centerPoint!!.x - dx, centerPoint!!.y - dy)
        endPointModel!!.setPosition(centerPoint!!.x + dx, centerPoint!!.y + dy)
    }

    /**
     * Holds one undoable change to a line: the target line, the action code, and the previous
     * value at data[0].
     */
    class UndoEntry

    // To restore a line undo entry, specify the line, measureLength|strength|point|color, previous data value
        (private val target: MMLine, val actionName: String, private val action: Int, vararg data: Any?) :
        UndoManager.Command {
        private val data: Array<out Any?>

        // Restores the stored previous value through the matching setter or restore routine; an
        // unknown action code does nothing.
        override fun execute() {
            when (action) {
                SET_MEASURE_LENGTH -> target.setMTMeasurementLength(data[0] as MTMeasurement?)
                SET_STRENGTH -> target.setWallStrength(data[0] as Int)
                SET_END_POINT -> restoreEndPoint(target, data[0] as MMPoint?)
                SET_START_POINT -> restoreStartPoint(target, data[0] as MMPoint?)
                SET_COLOR -> target.wallColor = data[0] as String?
            }
        }

        init {
            this.data = data
        }
    }

}
