package com.bosch.ptmt.cysano.model.dataobject

import android.graphics.Path
import android.graphics.RectF
import android.util.Log

import androidx.annotation.NonNull

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.AbstractDataObject
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMAnglePojo
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

import java.io.File

import app.util.ScreenUtils
import app.util.UndoManager
import app.util.FileUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.GeometryUtils
import app.util.UuidUtils
import app.util.fromJson2
import app.util.offsetWall
import app.util.copyMeasurements
import app.util.saveShape
import app.util.classifyHit

import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide

/**
 * <p>
 * [MMAngle] is a model class that represents the angle shape.
 *
 * The **Angle** is defined by a center point, and the two points of the vectors forming the shape.
 *
 * ```
 *                        point1(startPoint)
 *                        /
 *                      /
 *                    /
 *     point2(midPoint) -------------------- point3(endPoint)
 * ```
 * </p>
 *
 * @see MMAnglePojo
 */
open class MMAngle() : MMAnglePojo(), AbstractDataObject, Comparable<MMAngle> {

    /**
     * <p>
     * Convenience constructor that configures an initial [MMAngle] with the passed values.
     * </p>
     *
     * @param [point1]  [MMPoint] the starting [MMPoint] of the angle
     * @param [point2]  [MMPoint] the center [MMPoint] of the angle, a copy of [point1] if `null`
     * @param [point3]  [MMPoint] the ending [MMPoint] of the angle, a copy of [point1] if `null`
     * @param [undoManager] [UndoManager] the passed instance of [UndoManager] used by the model
     */
    constructor(point1: MMPoint, point2: MMPoint?, point3: MMPoint?, undoManager: UndoManager?) : this() {
        this.undoManager = undoManager
        // Fields are assigned directly, not through the setters, so building an angle records no
        // undo entries.
        this.point1 = point1
        // A null point2 or point3 becomes a copy of point1; with point2 copied, the wall has zero
        // length and calculateInternals takes its zero-length branch.
        this.point2 = point2 ?: point1.copy()
        this.point3 = point3 ?: point1.copy()
        calculateInternals()
    }

    /**
     * Recalculates the wall vector, length and arcs from [point1] and [point2].
     */
    private fun calculateInternals() {
        // Only point1 and point2 feed the wall values; point3 is ignored here, and if either is
        // null the previous values stay.
        val startPoint = point1
        val midPoint = point2
        if (startPoint != null && midPoint != null) {
            wallVector = CGVector(startPoint.position, midPoint.position)
            wallLength = GeometryUtils.vectorLength(wallVector)
            // A zero-length wall would divide by zero below, so both arcs fall back to 0 and the
            // direction to the unit x vector.
            if (wallLength <= 0.0) {
                wallArc = 0.0
                orientedArc = 0.0
                normalizedVector = CGVector(1.0, 0.0)
            } else {
                val vector = CGVector(wallVector)
                normalizedVector = vector
                // For a wall vector of (3, 4) the length is 5 and the normalized vector becomes
                // (0.6, 0.8).
                val scale = 1.0 / wallLength
                vector.dx *= scale.toFloat()
                vector.dy *= scale.toFloat()
                val arc = GeometryUtils.vectorArc(wallVector, wallLength).toDouble()
                wallArc = arc
                orientedArc = arc
                // arcs in the second and third quadrant are turned by half a circle
                if (arc >= 1.5707963267948966 && arc < 3.141592653589793) {
                    // For example, an arc of 2.0 becomes 5.14 and an arc of 4.0 becomes 0.86; arcs
                    // outside these two ranges are kept unchanged.
                    orientedArc = arc + 3.141592653589793
                } else if (arc >= 3.141592653589793 && arc < 4.71238898038469) {
                    orientedArc = arc - 3.141592653589793
                }
            }
            // The offset is refreshed on every recalculation, including zero-length walls, so it
            // follows changes to strength and to both points.
            offsetWall(strength, wallVector)
        }
    }

    /**
     *
     * <p>
     * Adds the arc and the two legs of this angle to the passed path
     * </p>
     *
     * @param path Path - Path Object
     *
     */
    fun calculatePath(path: Path?) {
        // Drawing needs point1 and point2 to differ and all three points to be present; otherwise
        // the passed path is left unchanged.
        if (isValid() && path != null) {
            if (point1 == null || point2 == null || point3 == null){
                return
            }
            var point1 = this.point1
            var point2 = this.point2
            var point3 = this.point3

            val arcPath = Path()

            val ANGLE_ARC_PX_RADIUS = ScreenUtils.dpToPx(40f).toFloat()
            val ARC_RADIUS_SQUEEZE_FACTOR = 4
            val deg360_0 = 360.0


            val radius: Float
            val boxRect = RectF()

            val startAngle: Double = GeometryUtils.angleDegrees(point1!!.position, point2!!.position).toDouble()

            // If 40dp is 80px, legs of 200px and 600px give a quarter of 50, so the radius stays
            // 80; a shorter leg of 400px gives 100.
            var maximumRadius = ANGLE_ARC_PX_RADIUS

            val radius1 = minOf(
                    GeometryUtils.safeDistance( point1.position, point2.position),
                    GeometryUtils.safeDistance( point3.position , point2.position)
            )

            radius = radius1.toFloat()
            val maxTestRadius = radius / ARC_RADIUS_SQUEEZE_FACTOR

            // the arc radius is the larger of 40dp and a quarter of the shorter leg
            if (!(maximumRadius > maxTestRadius)) {
                maximumRadius = maxTestRadius
            }
            val left = point2.x - maximumRadius
            val top = point2.y - maximumRadius
            val right = point2.x + maximumRadius
            val bottom = point2.y + maximumRadius
            boxRect.set(left, top, right, bottom)

            val endAngle = DoubleArray(2)
            endAngle[0] = GeometryUtils.angleDegrees(point1.position, point2.position).toDouble()
            endAngle[1] = GeometryUtils.angleDegrees(point3.position, point2.position).toDouble()

            // The sweep runs from the point1 leg to the point3 leg and is kept in (0, 360]: legs
            // at 350 and 10 degrees give -340, raised to 20; coinciding legs give a full circle.
            var arcAngle = (endAngle[1] - endAngle[0])
            if (0.0 >= arcAngle) {
                arcAngle += deg360_0
            }
            // Built in its own path, the arc starts its own contour and is not joined by a line to
            // whatever the passed path already holds.
            arcPath.arcTo(boxRect, startAngle.toFloat(), arcAngle.toFloat())
            path.addPath(arcPath)

            // The legs start a new contour, so the arc's end is not joined to point1; the line
            // from point1 through point2 to point3 stays open.
            path.moveTo(point1.x, point1.y)
            path.lineTo(point2.x, point2.y)
            path.lineTo(point3.x, point3.y)
        }
    }

    /**
     * <p>
     * Reports whether this [MMAngle] is valid, its first two points exist and differ
     * </p>
     *
     * @return [true] if this angle is valid
     */
    private fun isValid(): Boolean {
        // Unlike isValidAngle, point3 is not looked at here.
        return (point1 != null && point2 != null) && point1!!.position != point2!!.position
    }

    /**
     * <p>
     * checks this [MMAngle] is valid
     * </p>
     *
     * @return [true] if this angle is valid
     */
    fun isValidAngle(): Boolean {
        return if (point1 != null && point2 != null && point3 != null) {
            // Valid when point1 differs from both point2 and point3; point2 and point3 may
            // coincide.
            !(point1!!.position == point2!!.position || point1!!.position == point3!!.position)
        } else {
            false
        }
    }


    /**
     *
     * <p>
     * method to duplicate an angle into another markup
     * </p>
     *
     * @param uuid String - UUID of angle
     * @param sourceMarkup [MMSolneZa] - source markup
     * @param destinationMarkup [MMSolneZa] - destination markup
     *
     * @return [String] -  uuid of newly duplicated angle
     *
     */
    fun duplicateAngle(uuid: String, sourceMarkup: MMSolneZa, destinationMarkup: MMSolneZa): String? {
        // Returns null when the source cannot be loaded; the copy gets a fresh UUID from init and
        // is saved into destinationMarkup.
        val sourceangle = getAngleModel(uuid, sourceMarkup)
        sourceangle?.let {
            val angle = MMAngle().apply {
                setPoint1(it.getPoint1())
                setPoint2(it.getPoint2())
                setPoint3(it.getPoint3())
                setWallColor(it.getWallColor())
                setWallStrength(it.getStrength())
                setMTMeasurementAngle(it.getMTMeasurementAngle())
                setMeasurementType(it.getMeasurementType())
                copyMeasurements(this, it)
            }
            saveShape(angle, GenericPersistenceLayer(MMAngle::class.java), destinationMarkup,false)
            return angle.uuid
        }
        return null
    }

    fun setMTMeasurementAngle(editing: MTMeasurement?) {

        // Only the measurement value is compared; an equal value or two nulls change nothing and
        // record no undo entry.
        if (((angle != null) && (editing != null) && (angle!!.value == editing.value)) ||
                ((angle == null) && (editing == null))) {
            return
        }
        // With an undoManager present, the change is applied between branch and flush on it;
        // otherwise it is applied directly.
        undoManager?.let {
            it.branch()
            setMeasuredAngle(editing)
            it.flush() }
        if (undoManager == null) {
            setMeasuredAngle(editing)
        }
    }

    /**
     * <p>
     *     setter method to update Measured Value
     * </p>
     *
     * @param value [MTMeasurement] - Measurement value
     *
     *
     */
    private fun setMeasuredAngle(value: MTMeasurement?) {
        // The old measurement and associated list are recorded before anything changes, so undo
        // can restore both.
        undoManager?.addUndoEntry(UndoEntry(this, "Set measureAngle",
                8, angle, associatedMeasurements))
        this.angle = value
        val measuredWall = getAssociatedMeasurements()
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(
                MeasuredType.angle
                , value, MeasuredElementState.measured, measuredWall))
        if (value != null) {
            setMeasureAngle(value.value)
        } else {
            setMeasureAngle(0.0)
            // When the measurement is cleared, the first associated measurement is removed after
            // the new one was added.
            if (measuredWall?.isNotEmpty() == true)
                measuredWall.removeAt(0)
        }
        setModified(true)
    }

    /**
     * <p>
     *      setter method to update value
     *  </p>
     *
     *  @param measureAngle Double - value to update
     *
     */
    fun setMeasureAngle(measureAngle: Double) {
        // measuredLength holds the angle value for this shape.
        this.measuredLength = measureAngle
        calculateInternals()
    }

    /**
     * <p>
     *      setter method to update oriented Angle
     *  </p>
     *
     * @param orientedArc Double - value to update
     *
     */
    fun setOrientedArc(orientedArc : Double) {
        this.orientedArc = orientedArc
    }

    /**
     *<p>
     *     Setter to update point1
     *</p>
     * @param point1 [MMPoint] - point1 to update
     **/
    fun setPoint1(point1: MMPoint?) {
        // Compared by identity: an equal but distinct point still records an undo entry and
        // recalculates.
        if (this.point1 === point1) {
            return
        }
        if (undoManager != null) {
            // Code 4 must match SET_START_POINT; running the entry calls this setter again, which
            // records the point it replaces.
            undoManager!!.addUndoEntry(UndoEntry(this, "Set Angle Point1", 4, this.point1))
        }

        this.point1 = point1
        calculateInternals()
    }

    /**
     *<p>
     *     Setter to update point2
     *</p>
     * @param point2 [MMPoint] - point2 to update
      **/
    fun setPoint2(point2: MMPoint?) {
        if (this.point2 === point2) {
            return
        }
        if (undoManager != null) {
            undoManager!!.addUndoEntry(UndoEntry(this, "Set Angle Point2", 3, this.point2))
        }
        this.point2 = point2
        calculateInternals()
    }

    /**
     *<p>
     *     Setter to update point3
     *</p>
     * @param point3 [MMPoint] - point3 to update
     **/
    fun setPoint3(point3: MMPoint?) {
        if (this.point3 === point3) {
            return
        }
        if (undoManager != null) {
            // Code 2 must match SET_END_POINT in UndoEntry.
            undoManager!!.addUndoEntry(UndoEntry(this, "Set wall Point3", 2, this.point3))
        }
        this.point3 = point3
        calculateInternals()
    }

    /**
     *<p>
     *     Setter to update colorString
     *</p>
     * @param value String - color value to update
     **/
    override fun setWallColor(value: String?) {
        if (hexColorString == value) {
            return
        }
        if (undoManager != null) {
            undoManager!!.addUndoEntry(UndoEntry(this, "Set Angle color", 5, hexColorString))
        }
        hexColorString = value
    }

    /**
     *<p>
     *     Setter to update strength
     *</p>
     * @param value Int - strength value to update
     **/
    override fun setWallStrength(value: Int) {
        // Strength feeds offsetWall, so a change recomputes the internals.
        if (strength == value) {
            return
        }
        if (undoManager != null) {
            undoManager!!.addUndoEntry(UndoEntry(this, "Set Angle thickness value", 1, strength))
        }
        strength = value
        calculateInternals()
    }

    /**
     *
     *<p>
     *     Setter to update MeasureEndArc
     *</p>
     *
     * @param measureEndArc Double - arc angle
     *
     */
    private fun setMeasureEndArc(measureEndArc: Double) {
        if (measureEndArc == this.measureEndArc) {
            return
        }
        if (undoManager != null) {
            undoManager!!.addUndoEntry(UndoEntry(this, "Set measureEndArc", 7, this.measureEndArc))
        }
        this.measureEndArc = measureEndArc
    }

    /**
     *<p>
     *     Setter to update MeasureStartArc
     *</p>
     *
     * @param measureStartArc Double - arc angle
     *
     */
    private fun setMeasureStartArc(measureStartArc: Double) {
        if (measureStartArc == this.measureStartArc) {
            return
        }
        if (undoManager != null) {
            undoManager!!.addUndoEntry(UndoEntry(this, "Set measureStartArc", 6, this.measureStartArc))
        }
        this.measureStartArc = measureStartArc
    }

    /**
     *<p>
     *     method to  get Hit area of angle shape
     *</p>
     * @param touchPoint [CGPoint] - touch point
     *
     * @return [Boolean] -  return Hit occurs or not
     *
     **/
    fun isHit(touchPoint: CGPoint): Boolean {
        // hitAngleTest returns only these five sides or NONE, so any result but NONE counts as a
        // hit.
        val angleSide: AngleSide = hitAngleTest(touchPoint)
        return  (angleSide === AngleSide.POINT_1  ||
                angleSide === AngleSide.POINT_2  ||
                angleSide === AngleSide.POINT_3  ||
                angleSide === AngleSide.WALL_POINT_1_2 ||
                angleSide === AngleSide.WALL_POINT_2_3)
    }


    /**
     *
     * [UndoEntry] - undo command for undo action
     *
     * @property target [MMAngle]
     * @property actionName [String]
     * @property action [Int]
     * @property data [Any]
     *
     */
    class UndoEntry(private val target: MMAngle, val actionName: String, private val action: Int, private vararg val data: Any?) : UndoManager.Command
    {

        // Each code replays the recorded old value through the matching setter; the cast of
        // data[0] must match the type recorded with that code, and an unknown code does nothing.
        override fun execute() {
            when (action) {
                SET_STRENGTH -> {
                    target.setWallStrength(data[0] as Int)
                }
                SET_END_POINT -> {
                    target.setPoint3(data[0] as MMPoint?)
                }
                SET_MID_POINT -> {
                    target.setPoint2(data[0] as MMPoint?)
                }
                SET_START_POINT -> {
                    target.setPoint1(data[0] as MMPoint?)
                }
                SET_COLOR -> {
                    target.setWallColor(data[0] as String?)
                }
                SET_MEASURE_START_ARC -> {
                    applyMeasureStartArc(target, data[0] as Double)
                }
                SET_MEASURE_END_ARC -> {
                    applyMeasureEndArc(target, data[0] as Double)
                }
                SET_MEASURE_ANGLE -> {
                    // The measurement is restored first, then the saved list replaces whatever
                    // setMTMeasurementAngle added, even when the value matched and it returned
                    // early.
                    target.setMTMeasurementAngle(data[0] as MTMeasurement?)
                    target.setAssociatedMeasurements(data[1] as MutableList<AssociatedMeasurement>?)
                }
            }
        }

        // These codes must equal the literals passed in each setter's UndoEntry: 1 strength, 2
        // point3, 3 point2, 4 point1, 5 color, 6 and 7 the arcs, 8 the measurement.
        companion object {
            private const val SET_COLOR = 5
            private const val SET_MEASURE_ANGLE = 8
            private const val SET_END_POINT = 2
            private const val SET_MID_POINT = 3
            private const val SET_START_POINT = 4
            private const val SET_STRENGTH = 1
            private const val SET_MEASURE_START_ARC = 6
            private const val SET_MEASURE_END_ARC = 7

        }

    }

    @NonNull
    override fun toString(): String {
        // Needs point1 and point2 set; the uuid is printed after 0x as it is.
        return String.format(
            "<MMAngle: 0x%s %s - %s>", uuid, GeometryUtils.formatPoint(point1!!.position),
            GeometryUtils.formatPoint(point2!!.position))
    }

    /**
     * Only the classifyHit group orders angles; two angles in one group compare equal, and point3
     * is not used.
     */
    override fun compareTo(other: MMAngle): Int {
        val selfGroup = classifyHit(
            this.isSelected, this.isConnected, this.point1!!.x,
            this.point2!!.x, this.point1!!.y,
            this.point2!!.y
        )
        val otherGroup = classifyHit(
            other.isSelected, other.isConnected, other.point1!!.x,
            other.point2!!.x, other.point1!!.y,
            other.point2!!.y
        )
        return Integer.compare(selfGroup, otherGroup)
    }

    companion object {
        /**
         * Retrieve the angle shape model.
         *
         * @param uUID        the uuid of the Angle
         * @param solneZa the photo markup implementation
         * @return the angle shape model
         */
        @JvmStatic
        fun getAngleModel(uUID: String?, solneZa: MMSolneZa?): MMAngle? {
            val subdirectory = FileUtils.getSubdirectory("ShapeAngle")
            var angle: MMAngle? = null
            try {
                // The model is read from <uuid>.json in the ShapeAngle subdirectory.
                val angleJson = File("$subdirectory/$uUID.json")
                val json = FileUtils.readFile(angleJson)
                angle = fromJson2(json, MMAngle::class.java)
                // Thumbnail mode keeps the stored coordinates; otherwise each is mapped through
                // the photo markup.
                if (solneZa?.isThumbnailMode == true) {
                    setAnglePointsThumbnail(angle!!, solneZa)
                } else if (solneZa != null) {
                    setAnglePoints(angle!!, solneZa)
                }
            } catch (ex: Exception) {
                // Any failure is logged; if parsing succeeded but placing the points failed, the
                // parsed angle is still returned.
                Log.e(MMShape.TAG_SHAPE, "getAngleModel: ", ex)
            }
            return angle
        }

        /**
         *
         * <p>
         * method to update Start Measure arc
         * </p>
         *
         * @param model [MMAngle] - Angle object
         * @param measureStartArc Double - angle to update
         *
         */
        @JvmStatic
        fun applyMeasureStartArc(model: MMAngle, measureStartArc: Double) {
            model.setMeasureStartArc(measureStartArc)
        }

        /**
         *
         * <p>
         * method to update End Measure arc
         * </p>
         *
         * @param model [MMAngle] - Angle object
         * @param measureEndArc Double - angle to update
         *
         */
        @JvmStatic
        fun applyMeasureEndArc(model: MMAngle, measureEndArc: Double) {
            model.setMeasureEndArc(measureEndArc)
        }

        private fun setAnglePoints(angle: MMAngle, solneZa: MMSolneZa) {
            val updatedStartPoint = CGPoint(
                    MMSolneZa.getUpdateStartPointX(angle.startPoint[0], solneZa),
                    MMSolneZa.getupdateStartPointY(angle.startPoint[1], solneZa)
            )

            val updateMiddlePoint = CGPoint(
                MMSolneZa.getUpdateStartPointX(angle.middlePoint[0], solneZa),
                MMSolneZa.getupdateStartPointY(angle.middlePoint[1], solneZa)
            )

            val updateEndPoint = CGPoint(
                    MMSolneZa.getUpdateStartPointX(angle.endPoint[0], solneZa),
                    MMSolneZa.getupdateStartPointY(angle.endPoint[1], solneZa)
            )

            // Assigned directly, so no undo entries are recorded and the wall values are not
            // recalculated from the new points.
            angle.point1 = MMPoint(updatedStartPoint, solneZa.undoManager)
            angle.point2 = MMPoint(updateMiddlePoint, solneZa.undoManager)
            angle.point3 = MMPoint(updateEndPoint, solneZa.undoManager)
        }

        private fun setAnglePointsThumbnail(angle: MMAngle, solneZa: MMSolneZa) {
            val updatedStartPoint = CGPoint(angle.startPoint[0], angle.startPoint[1])
            val updateMiddlePoint = CGPoint(angle.middlePoint[0], angle.middlePoint[1])
            val updateEndPoint = CGPoint(angle.endPoint[0], angle.endPoint[1])

            angle.point1 = MMPoint(updatedStartPoint, solneZa.undoManager)
            angle.point2 = MMPoint(updateMiddlePoint, solneZa.undoManager)
            angle.point3 = MMPoint(updateEndPoint, solneZa.undoManager)
        }
    }


    /**
     *<p>
     *     Constructor
     *</p>
     *
     **/
    init {
        // Runs before the convenience constructor's body, which then overrides the points and
        // undoManager; each instance gets a fresh UUID and these defaults.
        setUUID(UuidUtils.generateUuid())
        createdDate = DateUtils.currentDateTime
        modifiedDate = DateUtils.currentDateTime
        strength = 2
        measureStartArc = 0.0
        measureEndArc = 0.0
        selected = false
        measuredLength = 0.0
        wallArc = 0.0
        orientedArc = 0.0
        normalizedVector = CGVector(1.0, 0.0)
        measurementMode = MTMeasurementMode.angle
        hexColorString = "#e552da"
        associatedMeasurements =   mutableListOf()
        modelType = "angle"
    }
}
