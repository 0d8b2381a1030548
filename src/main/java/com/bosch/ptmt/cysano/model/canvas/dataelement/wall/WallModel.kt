/*
 * Models one wall of a floor plan: two stored ends in wall (UC) coordinates, two point models on
 * the canvas, the doors, windows, openings, passages and universal objects placed on it, and its
 * length and height measurements. Loading places each referenced object on screen through
 * getWallObjectCGPoint, and saving maps screen positions back through saveWallObjectsUCPPoints
 * before writing proposed size and offset measurements. calculateWallFields must run against the
 * neighbouring walls before the angle fields and the cached length mean anything. Setters that
 * change shape or measures record UndoEntry commands on the undo manager, and executing an entry
 * calls those same setters with the recorded old value.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall

import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.github.michaelbull.result.get
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.util.Pair
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cysano.model.strategy.Exclude
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.persistence.Persistence
import com.bosch.ptmt.cysano.data.persistence.getWallModelPersistence
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.data.persistence.provider.Providers
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.DeviceScreen
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.model.wall.WallModelCalculations
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.bosch.ptmt.cysano.utils.AssociatedWallMeasurements
import com.bosch.ptmt.cysano.utils.AssociatedWallObjectMeasurements
import com.google.gson.annotations.SerializedName
import app.wall.editing.WallEditor
import app.measure.MeasureUtils
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementType
import app.util.AndroidUtils
import app.util.ArrowUtils
import app.util.ColorUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.GeometryUtils
import app.util.GeometryUtils2
import kotlin.math.abs
import app.util.ScreenUtils
import app.util.UndoManager
import app.util.WallLayoutHelper
import com.bosch.ptmt.cysano.wall.WallState
import app.model.ZoomableView
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.stream.Collectors
import java.util.stream.Stream

class WallModel : OverviewItem, ZoomableView, WallEditor, Comparable<WallModel> {

    /**
     * Starts every object list and reference list empty and both dates at the current time, so a
     * new wall can take objects at once; the point models keep their unset value until assigned.
     */
    constructor() : super() {
        this.createdDate = DateUtils.currentDateTime
        this.modifiedDate = DateUtils.currentDateTime
        this.contentOffset = CGPoint()
        this.allDoors = ArrayList()
        this.allWindows = ArrayList()
        this.allOpening = ArrayList()
        this.allPassage = ArrayList()
        this.doorReferenceIds = ArrayList()
        this.windowReferenceIds = ArrayList()
        this.openingReferenceIds = ArrayList()
        this.passageReferenceIds = ArrayList()
        this.modelType = "wall"
        this.rect = RectF()
    }

    /**
     * Keeps the caller's arrays rather than copying them, so later in-place writes by
     * updateWallPoints also change the arrays the caller passed in.
     */
    constructor(StartPoint: FloatArray, EndPoint: FloatArray) : this() {
        this.startPoint = StartPoint
        this.endPoint = EndPoint
    }

    /**
     * Copies by reference: the point arrays, object lists, reference-id lists, measurements, rect,
     * offset and point models are shared with the source, so adding a door to one wall shows in
     * the other. The universal wall objects alone go into this wall's own list.
     */
    constructor(wallModel: WallModel) : super(wallModel) {
        this.isEditable = wallModel.isEditable
        this.startPoint = wallModel.startPoint
        this.endPoint = wallModel.endPoint
        this.roofSlope = wallModel.roofSlope
        this.contentOffset = wallModel.contentOffset
        this.measuredHeight = wallModel.measuredHeight
        this.measuredLength = wallModel.measuredLength
        this.wallState = wallModel.wallState
        this.zoomScale = wallModel.zoomScale
        this.startArc = wallModel.startArc
        this.endArc = wallModel.endArc
        this.doorReferenceIds = wallModel.doorReferenceIds
        this.windowReferenceIds = wallModel.windowReferenceIds
        this.openingReferenceIds = wallModel.openingReferenceIds
        this.passageReferenceIds = wallModel.passageReferenceIds
        this.associatedMeasurements = wallModel.associatedMeasurements
        this.modelType = wallModel.modelType
        this.rect = wallModel.rect
        this.allDoors = wallModel.allDoors
        this.allWindows = wallModel.allWindows
        this.allPassage = wallModel.allPassage
        this.allOpening = wallModel.allOpening
        this.allUniversalWallObjects.addAll(wallModel.allUniversalWallObjects)
        this.startPointModel = wallModel.startPointModel
        this.endPointModel = wallModel.endPointModel
        this.isInEditMode = wallModel.isInEditMode
    }

    /**
     * Setting it records an undo entry; compared by identity, so a different but equal shape
     * still records an entry.
     */
    var roofSlope: GeometricShape? = null
        set(geometry) {
            if (field === geometry) {
                return
            }
            // The code goes into one static field shared by every entry, set before recording, so
            // getUndoAction reports this change even when no undo manager is attached.
            UndoEntry.setUndoAction(15)

            val undoManager = this.undoManager
            if (undoManager != null) {
                // The entry stores the previous shape, and executing it assigns that shape back
                // through this same setter; without an undo manager the shape still changes but
                // nothing is recorded.
                undoManager.branch()
                this.undoManager!!.record(
                    UndoEntry(
                        this,
                        "Set roofslope",
                        15,
                        field
                    )
                )
            }
            field = geometry
            this.undoManager?.flush()
        }

    /**
     * Wall start as [x, y] in wall coordinates, serialized; lengthWallView and getWallLength read
     * it, and updateWallPoints overwrites both elements in place from the start point model.
     */
    @JvmField
    @SerializedName("startPoint")
    var startPoint = FloatArray(2)

    /**
     * Wall end as [x, y] in wall coordinates, kept in step with the end point model by
     * updateWallPoints in the same way as startPoint.
     */
    @JvmField
    @SerializedName("endPoint")
    var endPoint = FloatArray(2)

    @Transient
    var isAntiClockWise = false

    /**
     * Cached length in canvas units: calculateWallFields sets it from the point models, and
     * getWallLength computes it from the stored ends only while it is 0.
     */
    @Exclude
    @Transient
    private var wallLength = 0.0

    /**
     * The wall angle from calculateWallFields, shifted by π when it falls in the two ranges tested
     * there; calculatePathForTemporaryWall lays its dashed line and arrowheads along this angle.
     */
    @Exclude
    @Transient
    var orientedArc = 0.0
        private set

    @Exclude
    @Transient
    var isWallTapped = false

    var isDiagonal = false

    /**
     * Starts as SKETCH; setMeasureLength replaces it together with the length, and the undo entry
     * keeps the old state so undo restores both.
     */
    @Exclude
    @Transient
    var wallState: WallState? = WallState.SKETCH

    /**
     * Serialized under the singular name; holds the wall's length and height measurements, each
     * tagged measured or proposed. getEstimatedLength and setEstimatedLength assert it is
     * non-null, while the height accessors return null or do nothing without it.
     */
    @SerializedName("associatedMeasurement")
    internal var associatedMeasurements: AssociatedWallMeasurements? = AssociatedWallMeasurements()

    /**
     * Height in wall units; 0 means not yet set, in which case getWallObjectCGPoint falls back to
     * the height measurement. Writes go through the setters here, most of which record undo
     * entries.
     */
    @Exclude
    @Transient
    var measuredHeight = 0.0
        private set

    /** The wall's full height before the roof slope cuts it: the highest slope point, else the measured height. */
    val totalHeight: Double
        get() = roofSlope?.entities?.mapNotNull { it.getMeasurementValueForType(MeasuredType.bottom) }?.maxOrNull()
            ?: measuredHeight

    /**
     * Compared with length() and lengthWallView() within 1e-4 by the proportional checks;
     * setMeasureLength records an undo entry, but a direct write does not.
     */
    @Exclude
    @Transient
    var measuredLength = 0.0

    /** The proposed length that setEstimatedLength stores, as getEstimatedLength reads it. */
    internal val estimatedLength: Double
        get() = getEstimatedLength()

    /**
     * Always 0.0: it is a val with no other value and is only read by toString.
     */
    @Exclude
    @Transient
    val measureStartArc = 0.0

    /**
     * Direction of the start-to-end canvas vector from GeometryUtils.angleOf, written by
     * calculateWallFields; arcFromPoint reverses it by π when the wall is read from its end.
     */
    @Exclude
    @Transient
    var wallArc = 0.0
        private set

    /**
     * Angle between the neighbour chosen at the start point and this wall, raised by 2π once when
     * negative; stays 0 while calculateWallFields finds no walls at that point.
     */
    @Exclude
    @Transient
    var startArc = 0.0
        private set

    /**
     * Same as startArc for the end point, measured against the neighbour chosen there.
     */
    @Exclude
    @Transient
    var endArc = 0.0
        private set

    @Exclude
    @Transient
    override var zoomScale = 1f

    /**
     * Pan offset of the zoomable view, created at the origin; the copy constructor shares the
     * source's instance instead of copying it.
     */
    @Exclude
    @Transient
    override val contentOffset: CGPoint

    /**
     * Changed in place by setDraftOffset, so every holder of this reference sees the new offset.
     */
    @Exclude
    @Transient
    val draftOffset = CGPoint()

    /**
     * Plain wall index held for callers; nothing here reads it except toString.
     */
    @Exclude
    @Transient
    var currentWallPosition = 0

    /**
     * Loaded door objects used for drawing, hit tests and saving; filled by addWallObjects and
     * addDoor, never serialized, while the ids of the doors come from getReferences.
     */
    @Exclude
    @Transient
    private val allDoors: MutableList<Door>?

    @Exclude
    @Transient
    val allUniversalWallObjects: MutableList<UniversalWallObject> = ArrayList()

    @Exclude
    @Transient
    private val allPassage: MutableList<Passage>?

    @Exclude
    @Transient
    private val allOpening: MutableList<Opening>?

    @Exclude
    @Transient
    private val allWindows: MutableList<Window>?

    @Exclude
    @Transient
    private val doorReferenceIds: MutableList<String>

    @Exclude
    @Transient
    private val windowReferenceIds: MutableList<String>

    @Exclude
    @Transient
    private val openingReferenceIds: MutableList<String>

    @Exclude
    @Transient
    private val passageReferenceIds: MutableList<String>

    /**
     * Canvas outline points of the wall view: the layout code reads indices 0 to 3 and asserts the
     * list is non-null, so setAllPoints must give at least four points before objects are
     * positioned or resized.
     */
    @Exclude
    @Transient
    internal var allPoints: MutableList<PointModel>? = null

    /**
     * Canvas units per wall unit: object sizes and measures are multiplied by it to get canvas
     * lengths, and canvas distances divided by it to get measures; 0 until set.
     */
    @Exclude
    @Transient
    var scaleFactor = 0.0

    @Exclude
    @Transient
    var unit: BaseUnit? = null

    /**
     * Centre of this wall's own label on the canvas; null means the wall has no label, and
     * hitWallLabel then answers false.
     */
    @Exclude
    @Transient
    var wallsLabelCenterPoints: CGPoint? = null

    /**
     * Scratch rectangle of the wall fitted into half the screen, rewritten by getWallObjectCGPoint
     * and saveWallObjectsUCPPoints before each use, so its value between calls is whatever the
     * last call left.
     */
    @Exclude
    @Transient
    var rect: RectF
        private set

    /**
     * Reference point for compareTo: walls order by how near their start point model lies to
     * (sketchOriginX, sketchOriginY).
     */
    @Exclude
    @Transient
    var sketchOriginX = 0f

    @Exclude
    @Transient
    var sketchOriginY = 0f

    @Exclude
    var isEditable = false

    @Exclude
    @Transient
    var isInEditMode: Boolean = false

    @Exclude
    @Transient
    @get:JvmName("isWallViewLandscape")
    var wallViewLandscape = false

    /**
     * Screen size source used when fitting the wall into half the screen; the width and height may
     * be swapped by saveWallObjectsUCPPoints after an orientation change.
     */
    @Exclude
    @Transient
    private var deviceScreen: DeviceScreen = DeviceScreen.getInstance()

    /**
     * Set by calculateWallFields to dx <= 0 of the start-to-end vector; isInvertedOnY below is dy
     * <= 0, and both pick the arrow direction of the temporary wall path.
     */
    internal var isInvertedOnX = false

    internal var isInvertedOnY = false

    /**
     * Replaced only by a different instance; the check is identity, not equality. Callers treat
     * the end points as present; until a wall has them they read null (Java callers test for it).
     */
    @Exclude
    var startPointModel: PointModel = noPointModelYet()
        set(startPointModel) {
            if (field === startPointModel) {
                return
            }
            field = startPointModel
        }

    @Exclude
    var endPointModel: PointModel = noPointModelYet()
        set(endPointModel) {
            if (field === endPointModel) {
                return
            }
            field = endPointModel
        }

    /**
     * Direction leaving the given point: wallArc when the point is this wall's start model
     * (identity test), otherwise wallArc reversed by π. Example: wallArc 0.5 read from the end
     * gives 0.5 + π, and 4.0 gives 4.0 − π.
     */
    private fun arcFromPoint(fromPoint: PointModel?): Double {
        if (fromPoint === startPointModel) {
            return this.wallArc
        }
        val wallArc = this.wallArc
        return if (wallArc < Math.PI) wallArc + Math.PI else wallArc - Math.PI
    }

    /**
     * Maps a canvas x into a distance along the wall in canvas units: the share of x between
     * outline points 0 and 2 times getWallLength. Example: length 400, points at x 100 and 500, x
     * 300 gives 200; an object 1.0 wide on a 4.0 wall scales to 100, so x 450 (350) is pulled back
     * to 300 to keep the object on the wall.
     */
    private fun calculateDistanceFromStartPointForSketchView(
        points: List<PointModel>?,
        x: Float,
        wallObject: WallObject
    ): Float {
        var distance: Float
        if (points != null && !points.isEmpty()) {
            val offset = (x - points[0].getCGPointF().x).toDouble()
            distance = (getWallLength() * offset / (points[2].getCGPointF().x - points[0].getCGPointF().x)).toFloat()
            val objectWidth = wallObject.getObjectSize().width.toDouble()
            val scaledWidth = (getWallLength() * objectWidth / lengthWallView()).toFloat()
            if (Math.abs(scaledWidth) + distance >= getWallLength()) {
                distance = (getWallLength() - Math.abs(scaledWidth)).toFloat()
            }
        } else {
            distance = 0.0f
        }
        return distance
    }

    /**
     * Bounds used for clamping an object on the canvas: left is point 0's x, right is point 2's x
     * less the scaled width, top and bottom come from points 1 and 3. Windows and universal
     * objects fit their whole height; other objects subtract half of it. A null or empty list
     * gives 0 for every bound.
     */
    private fun calculateObjectPosition(
        points: List<PointModel>?,
        wallObject: WallObject,
        position: ObjectPosition
    ): Float {
        if (points != null && points.size > 0) {
            when (position) {
                ObjectPosition.LEFT -> return points[0].getCGPointF().x
                ObjectPosition.RIGHT -> {
                    val right = points[2].getCGPointF().x
                    val width = wallObject.getObjectSize().width
                    return (right - scaleFactor * width).toFloat()
                }
                ObjectPosition.TOP -> {
                    if (wallObject is Window || wallObject is UniversalWallObject) {
                        return points[3].getCGPointF().y
                    }
                    return points[1].getCGPointF().y
                }
                ObjectPosition.BOTTOM -> {
                    if (wallObject is Window || wallObject is UniversalWallObject) {
                        val bottom = points[1].getCGPointF().y
                        val height = wallObject.getObjectSize().height
                        return (bottom - scaleFactor * height).toFloat()
                    }
                    val bottom = points[1].getCGPointF().y
                    val height = wallObject.getObjectSize().height
                    return (bottom - scaleFactor * height / 2.0).toFloat()
                }
                else -> {
                }
            }
        }
        return 0.0f
    }

    /**
     * Deletes the stored measurement behind each associated measurement; entries with no params or
     * no measurement are passed over, and the list itself is left as it is.
     */
    private fun deleteAssociatedMeasurements() {
        val associatedMeasurements = this.associatedMeasurements ?: return
        for (measurement in associatedMeasurements) {
            if (measurement != null) {
                val measuredElementParams = measurement.measuredElementParams
                if (measuredElementParams != null && measuredElementParams.measurement != null) {
                    measuredElementParams.measurement.delete()
                }
            }
        }
    }

    /**
     * Deletes each referenced door by id through Door.delete; the in-memory allDoors list is not
     * changed.
     */
    private fun deleteReferencedDoors() {
        for (doorReferenceId in allDoorReferenceIds) {
            Door.delete(doorReferenceId)
        }
    }

    private fun deleteReferencedWindows() {
        for (windowReferenceId in allWindowReferenceIds) {
            Window.delete(windowReferenceId)
        }
    }

    /**
     * Among walls meeting at the point, picks those whose leaving direction is the smallest and
     * the largest angle past this wall's, turning anticlockwise in [0, 2π) after one 2π
     * correction. Example: this wall leaves at 1.0, others at 2.0 (gap 1.0) and 0.5 (gap 5.78), so
     * the second is the max; this wall, if listed, gives gap 0 and becomes the min. Ties go to the
     * later wall.
     */
    private fun getMinMaxWallsFromPoint(point: PointModel?, walls: List<WallModel>?): Array<WallModel?> {
        val startArc = arcFromPoint(point)
        var minWall: WallModel? = null
        var minDist = 2.0 * Math.PI
        var maxDist = 0.0
        var maxWall: WallModel? = null
        for (wall in getWallsAtPoint(point, walls)) {
            var dist = wall.arcFromPoint(point) - startArc
            if (dist < 0.0) {
                dist += 2.0 * Math.PI
            }
            if (dist <= minDist) {
                minWall = wall
                minDist = dist
            }
            if (dist >= maxDist) {
                maxWall = wall
                maxDist = dist
            }
        }
        return arrayOf(minWall, maxWall)
    }

    /**
     * Places a loaded object on screen from its stored wall coordinates, fitting the wall into
     * half the screen width or half its height, whichever is smaller. The distance along the wall
     * is set even when the wall has no size; without one only a warning is logged and the start
     * position is left unchanged.
     */
    private fun getWallObjectCGPoint(wallObject: WallObject?, wallModel: WallModel?) {
        if (wallObject != null) {
            // The plan draws the object at its distance along the wall, which is not stored: it
            // follows from the stored start, as the export reads it.
            wallObject.setDistanceFromStartPoint(Measr.converterHolder.value.toCGFloat(wallObject.getStartPoint()[0]))
            val lengthWallView: Double
            var measuredHeight: Double
            if (wallModel != null) {
                lengthWallView = wallModel.lengthWallView()
                measuredHeight = wallModel.measuredHeight
                // A height of 0 means the wall height is not set yet, so the stored height
                // measurement is used in its place.
                if (measuredHeight == 0.0 && wallModel.getMtMeasurementHeight() != null) {
                    measuredHeight = wallModel.getMtMeasurementHeight()!!.value
                }
            } else {
                lengthWallView = 0.0
                measuredHeight = 0.0
            }
            if (lengthWallView > 0.0 && measuredHeight > 0.0) {
                // Example: screen 1080 by 1920, wall 4.0 long and 2.5 high gives min(135, 384) =
                // 135 and a 540 by 337.5 rect centred on the screen.
                val min = Math.min(
                    deviceScreen.width / 2.0f / lengthWallView,
                    deviceScreen.height / 2.0f / measuredHeight
                )
                rect.set(0.0f, 0.0f, (lengthWallView * min).toFloat() + 0.0f, (measuredHeight * min).toFloat() + 0.0f)
                unWrapObjectCGSizeFromFloatArray(wallObject)
                val x = (wallObject.getStartPoint()[0] * min + (deviceScreen.width - rect.width()) / 2.0f).toFloat()
                val startY = (wallObject.getStartPoint()[1] * min).toFloat()
                val screenHeight = deviceScreen.height.toFloat()
                // y runs downward on screen but up from the floor in wall units, so it is flipped:
                // start [1.0, 0.8] with height 1.2 gives x 135 + 270 = 405 and y 1128.75 − 108 −
                // 162 = 858.75.
                val y = ((rect.height() + screenHeight) / 2.0f - startY - wallObject.getObjectSize().height * min).toFloat()
                wallObject.setStartPosition(CGPoint(x, y))
            } else {
                Log.w(
                    "WallModel",
                    "Failed to compute getWallObjectCGPoint() as the WallModel does not have a valid width/height!"
                )
            }
        }
    }

    /**
     * Keeps the walls whose identifier is in the point's wallIdentifiers; a null point or null
     * identifier set gives an empty list, but otherwise a null walls list fails on the assertion.
     */
    private fun getWallsAtPoint(point: PointModel?, walls: List<WallModel>?): List<WallModel> {
        val wallsAtPoint = ArrayList<WallModel>()
        if (point != null && point.wallIdentifiers != null) {
            return walls!!.stream()
                .filter { wall -> point.wallIdentifiers.contains(wall.identifier) }
                .collect(Collectors.toList())
        }
        return wallsAtPoint
    }

    /**
     * Inverse of getWallObjectCGPoint: turns the object's screen start back into wall coordinates
     * and stores it with the size array. With the same screen and wall, x 405 and y 858.75 give
     * back [1.0, 0.8]. Only windows and universal objects keep a height offset; all other objects
     * are stored on the floor at y 0.
     */
    internal fun saveWallObjectsUCPPoints(
        wallObject: WallObject,
        wallModel: WallModel?,
        context: Context,
        orientationChanged: Boolean
    ) {
        val startCGPoint = wallObject.getStartCGPoint()
        val lengthWallView: Double
        val measuredHeight: Double
        if (wallModel != null) {
            lengthWallView = wallModel.lengthWallView()
            measuredHeight = wallModel.measuredHeight
        } else {
            lengthWallView = 0.0
            measuredHeight = 0.0
        }
        val width: Int
        val height: Int
        // Screen width and height are swapped when the object is marked for redraw in either
        // orientation, or when the orientation changed and the screen values still match the old
        // one (landscape with width < height, or portrait with width > height).
        if (!wallObject.isReDrawInLandscape() && !wallObject.isReDrawInPortrait()) {
            val deviceScreen = this.deviceScreen
            if (!(orientationChanged && (AndroidUtils.isLandscape(context) && deviceScreen.width < deviceScreen.height
                        || !AndroidUtils.isLandscape(context) && deviceScreen.width > deviceScreen.height))
            ) {
                width = this.deviceScreen.width
                height = this.deviceScreen.height
            } else {
                width = this.deviceScreen.height
                height = this.deviceScreen.width
            }
        } else {
            width = this.deviceScreen.height
            height = this.deviceScreen.width
        }
        // A zero wall length or height makes its ratio 0, so min becomes 0 and the divisions below
        // are skipped, leaving raw screen offsets in the stored point.
        val min = Math.min(
            if (lengthWallView != 0.0) width / 2.0f / lengthWallView else 0.0,
            if (measuredHeight != 0.0) height / 2.0f / measuredHeight else 0.0
        )
        rect.set(0.0f, 0.0f, (lengthWallView * min).toFloat() + 0.0f, (measuredHeight * min).toFloat() + 0.0f)
        val offsetX = (startCGPoint.x - (width - rect.width()) / 2.0f).toDouble()
        val x = if (min != 0.0) offsetX / min else offsetX
        val ucPoint = FloatArray(2)
        ucPoint[0] = x.toFloat()
        if (wallObject is Window || wallObject is UniversalWallObject) {
            val y = ((rect.height() + height) / 2.0f - startCGPoint.y
                    - wallObject.getObjectSize().height * min).toFloat()
            ucPoint[1] = (if (min != 0.0) y / min else y.toDouble()).toFloat()
        } else {
            ucPoint[1] = 0.0f
        }
        wallObject.setStartPoint(ucPoint)
        wrapObjectCGSizeToFloatArray(wallObject)
    }

    /**
     * Clamps into [minimum, maximum], testing the minimum first: bounds 100 and 410 turn 450 into
     * 410 and 50 into 100; if the minimum exceeds the maximum the maximum wins.
     */
    private fun setObjectPosition(inputPosition: Float, minimumPosition: Float, maximumPosition: Float): Float {
        var position = inputPosition
        if (position < minimumPosition) {
            position = minimumPosition
        }
        if (position > maximumPosition) {
            position = maximumPosition
        }
        return position
    }

    private fun setWallLength(wallLength: Double) {
        this.wallLength = wallLength
    }

    /**
     * Rebuilds the object's CGSize from its serialized [width, height] array;
     * wrapObjectCGSizeToFloatArray writes the size back the other way after positions are saved.
     */
    private fun unWrapObjectCGSizeFromFloatArray(wallObject: WallObject?) {
        if (wallObject != null) {
            val size = wallObject.getSize()
            wallObject.setObjectSize(CGSize.Make(size[0], size[1]))
        }
    }

    private fun wrapObjectCGSizeToFloatArray(wallObject: WallObject?) {
        if (wallObject != null) {
            wallObject.setSize(
                floatArrayOf(
                    wallObject.getObjectSize().width,
                    wallObject.getObjectSize().height
                )
            )
        }
    }

    /**
     * The z part of the 2D cross product: (1, 0) and (0, 1) give 1, the reverse order gives −1,
     * and parallel vectors give 0.
     */
    fun crossProduct(start: PointF, end: PointF): Double {
        return (start.x * end.y - start.y * end.x).toDouble()
    }

    /**
     * A null measurement is ignored, as is any measurement while associatedMeasurements is null.
     */
    fun addAssociatedMeasurements(associatedMeasurement: AssociatedMeasurement?) {
        associatedMeasurement?.let { associatedMeasurements?.add(it) }
    }

    /**
     * A door already in the list (by equals) changes nothing. The entry records code 6, the delete
     * code, so executing it removes the door again; it is recorded before the door joins the list.
     */
    fun addDoor(door: Door) {
        if (allDoors!!.contains(door)) {
            return
        }
        UndoEntry.setUndoAction(6)
        undoManager?.record(UndoEntry(this, "Remove door", 6, door))
        allDoors.add(door)
        addReference(door)
    }

    /**
     * Same pattern as addDoor: the entry records code 11, which executes as deleteOpening.
     */
    fun addOpening(opening: Opening) {
        if (allOpening!!.contains(opening)) {
            return
        }
        UndoEntry.setUndoAction(11)
        undoManager?.record(UndoEntry(this, "Remove opening", 11, opening))
        allOpening.add(opening)
        addReference(opening)
    }

    /**
     * Same pattern as addDoor: the entry records code 12, which executes as deletePassage.
     */
    fun addPassage(passage: Passage) {
        if (allPassage!!.contains(passage)) {
            return
        }
        UndoEntry.setUndoAction(12)
        undoManager?.record(UndoEntry(this, "Remove passage", 12, passage))
        allPassage.add(passage)
        addReference(passage)
    }

    /**
     * Loads doors, windows, openings and passages by id, places each on screen and hands it the
     * undo manager. A failed load returns from the whole method, so later ids and every later kind
     * are not loaded; calling it twice adds the objects twice.
     */
    fun addWallObjects() {
        for (doorReferenceId in allDoorReferenceIds) {
            val door = Door.load(doorReferenceId) ?: return
            getWallObjectCGPoint(door, this)
            door.setUndoManager(undoManager)
            allDoors!!.add(door)
        }
        for (windowReferenceId in allWindowReferenceIds) {
            val window = Window.load(windowReferenceId) ?: return
            getWallObjectCGPoint(window, this)
            window.setUndoManager(undoManager)
            allWindows!!.add(window)
        }
        for (openingReferenceId in allOpeningReferenceIds) {
            val opening = Opening.load(openingReferenceId) ?: return
            getWallObjectCGPoint(opening, this)
            opening.setUndoManager(getUndoManager())
            allOpening!!.add(opening)
        }
        for (passageReferenceId in allPassageReferenceIds) {
            val passage = Passage.load(passageReferenceId) ?: return
            getWallObjectCGPoint(passage, this)
            passage.setUndoManager(getUndoManager())
            allPassage!!.add(passage)
        }
    }

    /**
     * Loads the referenced doors, windows and universal wall objects through their repositories
     * and places them on screen; a reference that fails to load is skipped.
     */
    fun addWallObjects(
        doorRepository: DoorRepository,
        windowRepository: WindowRepository,
        universalWallObjectRepository: UniversalWallObjectRepository
    ) {
        for (doorReferenceId in allDoorReferenceIds) {
            // The Result get() yields null for an error result, so continue skips just that id and
            // loading goes on.
            val door = doorRepository.getDoor(doorReferenceId).get() ?: continue
            getWallObjectCGPoint(door, this)
            door.setUndoManager(undoManager)
            allDoors!!.add(door)
        }
        for (windowReferenceId in allWindowReferenceIds) {
            val window = windowRepository.getWindow(windowReferenceId).get() ?: continue
            getWallObjectCGPoint(window, this)
            window.setUndoManager(undoManager)
            allWindows!!.add(window)
        }
        for (universalWallObjectId in allUniversalWallObjectIds) {
            val universalWallObject =
                universalWallObjectRepository.getUniversalWallObject(universalWallObjectId).get() ?: continue
            getWallObjectCGPoint(universalWallObject, this)
            universalWallObject.setUndoManager(undoManager)
            allUniversalWallObjects.add(universalWallObject)
        }
    }

    /**
     * Same pattern as addDoor: the entry records code 8, which executes as deleteWindow.
     */
    fun addWindow(window: Window) {
        if (allWindows!!.contains(window)) {
            return
        }
        UndoEntry.setUndoAction(8)
        undoManager?.record(UndoEntry(this, "Remove window", 8, window))
        allWindows.add(window)
        addReference(window)
    }

    /**
     * Builds the dashed line of a wall being drawn: it first runs calculateWallFields with this
     * wall alone, then draws along orientedArc through the centre, with arrowheads at both ends in
     * diagonal mode, or one arrowhead and a circle when measured.
     */
    fun calculatePathForTemporaryWall(path: Path, dashLength: Float, type: DisplayMode, isMeasuredState: Boolean) {
        val walls = ArrayList<WallModel>()
        walls.add(this)
        calculateWallFields(walls)
        val arc = orientedArc
        val length = wallLength
        val isInvertedOnY = this.isInvertedOnY
        val isInvertedOnX = this.isInvertedOnX

        // The line stops 2 units short of each end: a length of 100 gives a half-length of 48 from
        // the centre.
        val diagonalLength = (length / 2 - 1f * 2).toFloat()
        val startingPoint = centerPoint!!.getPointAlongAxis(arc, -diagonalLength)
        val endingPoint = centerPoint!!.getPointAlongAxis(arc, diagonalLength)
        val suppress = Path()
        suppress.moveTo(startingPoint.getPosition().x, startingPoint.getPosition().y)
        suppress.lineTo(endingPoint.getPosition().x, endingPoint.getPosition().y)
        suppress.close()

        // The expression reduces to !isInvertedOnX: when dx > 0 the arrow points from the start
        // side, otherwise the ends swap.
        val swap = isInvertedOnY && !isInvertedOnX ||
                (!isInvertedOnY || !isInvertedOnX) && (isInvertedOnY || !isInvertedOnX)
        val start = if (swap) startingPoint else endingPoint
        val end = if (swap) endingPoint else startingPoint
        if (type == DisplayMode.DIAGONALS) {
            path.addPath(ArrowUtils.buildArrowhead(start, arc, dashLength))

            if (isMeasuredState) {
                // The circle radius shrinks as dashLength grows: dashLength 10 gives 20 / 10 × 1.2
                // = 2.4.
                path.addCircle(end.getPosition().x, end.getPosition().y, 20f / dashLength * 1.2f, Path.Direction.CW)
            } else {
                path.addPath(ArrowUtils.buildArrowhead(end, arc, dashLength))
            }
        }
        path.addPath(suppress)
    }

    /**
     * Recomputes length, inverted flags, wallArc, orientedArc, startArc and endArc from the point
     * models and the walls meeting at each end. The neighbours are chosen before the length is
     * set, and startArc and endArc keep their old values when no wall is found at that end.
     */
    fun calculateWallFields(walls: List<WallModel>?) {
        val startWalls = getMinMaxWallsFromPoint(startPointModel, walls)
        val startWMin = startWalls[0]
        val startWMax = startWalls[1]
        val endWalls = getMinMaxWallsFromPoint(endPointModel, walls)
        val endWMin = endWalls[0]
        val endWMax = endWalls[1]
        val start = startPointModel
        val end = endPointModel
        if (start == null || end == null) {
            return
        }
        val vector = CGVector(start.getCGPointF(), end.getCGPointF())
        setWallLength(GeometryUtils.vectorLength(vector))
        val unitVector = CGVector(vector)
        val inverseLength = 1.0 / wallLength
        unitVector.dx *= inverseLength.toFloat()
        unitVector.dy *= inverseLength.toFloat()
        isInvertedOnY = vector.dy <= 0.0
        isInvertedOnX = vector.dx <= 0.0
        // A zero-length wall gives an infinite inverse length, so the angle from angleOf is only
        // meaningful once the ends differ.
        val angle = GeometryUtils.angleOf(vector, wallLength).toDouble()
        wallArc = angle
        orientedArc = angle
        // Example: an angle of 2.0 gives orientedArc 2.0 − π; an angle of 4.0 gives 4.0 + π;
        // angles below π/2 keep their value.
        if (angle >= Math.PI / 2 && angle < Math.PI) {
            orientedArc = angle - Math.PI
        } else if (angle >= Math.PI && angle < 4.71238898038469) {
            orientedArc = angle + Math.PI
        }
        // The neighbour's arc is flipped by π unless it starts at this same point model, so both
        // directions leave the shared corner. Example: this wall at 1.0, neighbour at 4.0 ending
        // here gives 4.0 − π ≈ 0.858 and startArc ≈ 0.142.
        if (startWMin != null && startWMax != null) {
            var minWallArc = startWMax.wallArc
            if (startPointModel !== startWMax.startPointModel) {
                if (minWallArc >= Math.PI) {
                    minWallArc -= Math.PI
                } else {
                    minWallArc += Math.PI
                }
            }

            startArc = angle - minWallArc
            if (startArc < 0) {
                startArc += Math.PI * 2
            }
        }

        if (endWMin != null && endWMax != null) {
            var maxWallArc = endWMax.wallArc
            // Mirror of the start case: the neighbour is flipped unless it ends at this same end
            // point model. This wall at 0.5 against an unflipped 2.0 gives −1.5, raised to about
            // 4.78.
            if (endPointModel !== endWMax.endPointModel) {
                if (maxWallArc >= Math.PI) {
                    maxWallArc -= Math.PI
                } else {
                    maxWallArc += Math.PI
                }
            }
            endArc = angle - maxWallArc
            if (endArc < 0) {
                endArc += Math.PI * 2
            }
        }
    }

    /**
     * Builds an object at the touch point bound to this wall's undo manager; it is not on the wall
     * until addDoor (or the matching add method) is called. The three methods below work the same
     * way.
     */
    fun createDoor(touch: CGPoint): Door {
        return Door(touch, undoManager)
    }

    fun createOpening(touch: CGPoint): Opening {
        return Opening(touch, getUndoManager())
    }

    fun createPassage(touch: CGPoint): Passage {
        return Passage(touch, getUndoManager())
    }

    fun createWindow(touch: CGPoint): Window {
        return Window(touch, undoManager)
    }

    /**
     * An unknown door changes nothing. Code 5 is recorded so executing re-adds the door, then the
     * door is deleted from storage, dropped from the list and its reference removed by its UUID.
     */
    fun deleteDoor(door: Door) {
        if (!allDoors!!.contains(door)) {
            return
        }
        UndoEntry.setUndoAction(5)
        undoManager?.record(UndoEntry(this, "Add door", 5, door))
        door.delete()
        allDoors.remove(door)
        removeSingleReference(door.getUUID())
    }

    /**
     * Same pattern as deleteDoor with code 13, which executes as addOpening.
     */
    fun deleteOpening(opening: Opening) {
        if (!allOpening!!.contains(opening)) {
            return
        }
        UndoEntry.setUndoAction(13)
        undoManager?.record(UndoEntry(this, "Add opening", 13, opening))
        opening.delete()
        allOpening.remove(opening)
        removeSingleReference(opening.getUUID())
    }

    /**
     * Same pattern as deleteDoor with code 14, which executes as addPassage.
     */
    fun deletePassage(passage: Passage) {
        if (!allPassage!!.contains(passage)) {
            return
        }
        UndoEntry.setUndoAction(14)
        undoManager?.record(UndoEntry(this, "Add passage", 14, passage))
        passage.delete()
        allPassage.remove(passage)
        removeSingleReference(passage.getUUID())
    }

    /**
     * Same pattern as deleteDoor with code 7, which executes as addWindow.
     */
    fun deleteWindow(window: Window) {
        if (!allWindows!!.contains(window)) {
            return
        }
        UndoEntry.setUndoAction(7)
        undoManager?.record(UndoEntry(this, "Add window", 7, window))
        window.delete()
        allWindows.remove(window)
        removeSingleReference(window.getUUID())
    }

    /**
     * Distance from the point to the line through the two point models on the canvas; NaN for a
     * null point or a wall without both ends.
     */
    fun distanceTo(point: CGPoint?): Double {
        return if (point == null) Double.NaN else distanceBetween(this, point)
    }

    /**
     * Two walls are equal when their UUIDs are equal, whatever their geometry, and hashCode hashes
     * the same UUID to match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o != null && javaClass == o.javaClass) {
            val wallModel = o as WallModel
            return wallModel.uuid.equals(uuid)
        }
        return false
    }

    /**
     * The reference ids come from the item's references of that model type, not from
     * doorReferenceIds; the same holds for the other kinds below.
     */
    val allDoorReferenceIds: List<String>
        get() = getReferences(MMModelType.DOOR)

    /**
     * When the list is null an immutable empty list comes back, so callers must not add to the
     * result in that case.
     */
    fun getAllDoors(): MutableList<Door> {
        return allDoors ?: Collections.emptyList()
    }

    val allOpeningReferenceIds: List<String>
        get() = getReferences(MMModelType.OPENING)

    fun getAllOpenings(): List<Opening>? {
        return allOpening
    }

    val allPassageReferenceIds: List<String>
        get() = getReferences(MMModelType.PASSAGE)

    fun getAllPassages(): List<Passage>? {
        return allPassage
    }

    /**
     * Creates the list on first use and stores it, so later setAllPoints calls replace it and
     * callers holding the old list stop seeing changes.
     */
    fun getAllPoints(): MutableList<PointModel> {
        if (allPoints == null) {
            allPoints = ArrayList()
        }
        return allPoints!!
    }

    val allWindowReferenceIds: List<String>
        get() = getReferences(MMModelType.WINDOW)

    val allUniversalWallObjectIds: List<String>
        get() = getReferences(MMModelType.UNIVERSAL_WALL_OBJECT)

    fun getAllWindows(): MutableList<Window> {
        return allWindows ?: Collections.emptyList()
    }

    fun getAssociatedMeasurements(): AssociatedWallMeasurements? {
        return associatedMeasurements
    }

    /**
     * Returns a new PointModel at the midpoint on each call: ends (0,0) and (4,2) give (2,1). Both
     * ends are always set (a new wall starts with placeholder point models).
     */
    val centerPoint: PointModel
        get() {

            val start: PointF = startPointModel!!.getCGPointF()
            val end: PointF = endPointModel!!.getCGPointF()
            val x = (start.x + end.x) / 2f
            val y = (start.y + end.y) / 2f
            return PointModel(CGPoint(x, y), undoManager)
        }

    fun getDistanceToWallTouchPos(currentPoint: CGPoint?, side: AngleSide): Double {
        // Dispatch by the touched wall part (this enum's order has NONE first and WALL fifth, so ordinals miss the body).
        return when (side) {
            AngleSide.WALL, AngleSide.WALL_POINT_2_3 -> distanceTo(currentPoint)
            AngleSide.START -> getDistance(currentPoint, startPointModel)
            AngleSide.END -> getDistance(currentPoint, endPointModel)
            AngleSide.CENTER -> getDistance(currentPoint, centerPoint)
            else -> Double.MAX_VALUE
        }
    }

    fun getEndPoint(): FloatArray {
        return endPoint
    }

    /**
     * Returns the value of the first length measurement only when its state is proposed; a
     * measured length or no length at all gives 0.0.
     */
    fun getEstimatedLength(): Double {
        var measurement: AssociatedMeasurement? = getAssociatedMeasurements()!!.length.findFirstOfType()
        var value: Double? = null
        if (measurement == null || MeasureUtils.getMeasuredState(measurement) != MeasuredElementState.proposed) {
            measurement = null
        }
        if (measurement != null) {
            val measuredElementParams = measurement.measuredElementParams
            if (measuredElementParams != null) {
                val mtMeasurement = measuredElementParams.measurement
                if (mtMeasurement != null) {
                    value = mtMeasurement.value
                }
            }
        }
        return value ?: 0.0
    }

    /**
     * Both areas are computed by WallModelCalculations from this wall on every read.
     */
    val grossAreaSquareMeters: Float
        get() = WallModelCalculations.getGrossAreaSquareMeters(this)

    /**
     * Reads and writes the base item's UUID, so getWallsAtPoint matches walls by that UUID.
     */
    var identifier: String
        get() = uuid.toString()
        set(identifier) {
            super.setUUID(identifier)
        }

    /**
     * Null when there are no associated measurements; otherwise whatever the height accessor
     * returns.
     */
    fun getMtMeasurementHeight(): MTMeasurement? {
        val associatedMeasurements = this.associatedMeasurements
        return if (associatedMeasurements != null) associatedMeasurements.height.getMeasurement() else null
    }

    fun getMtMeasurementLength(): MTMeasurement? {
        val associatedMeasurements = this.associatedMeasurements
        return if (associatedMeasurements != null) associatedMeasurements.length.getMeasurement() else null
    }

    val netAreaSquareMeters: Float
        get() = WallModelCalculations.getNetAreaSquareMeters(this)

    override fun getPersistence(): Persistence<WallModel> {
        return PERSISTENCE
    }

    override fun getProvider(): Provider<WallModel> {
        return PROVIDER
    }

    fun getStartPoint(): FloatArray {
        return startPoint
    }

    /**
     * Uses the cached canvas length, converting the stored wall-coordinate ends only while the
     * cache is 0. A real zero-length wall is recomputed on each call, and a non-zero value stays
     * until calculateWallFields writes a new one.
     */
    fun getWallLength(): Double {
        if (wallLength == 0.0) {
            val converter = Measr.converterHolder.value
            val startFloatUtm = converter.toCGPoint(UCPoint.Make(startPoint[0], startPoint[1]))
            val endFloatUtm = converter.toCGPoint(UCPoint.Make(endPoint[0], endPoint[1]))
            wallLength = GeometryUtils.vectorLength(CGVector(startFloatUtm, endFloatUtm))
        }
        return wallLength
    }

    /**
     * Plain Euclidean distance: (0, 0) to (3, 4) gives 5.
     */
    fun getWallLengthFromUCP(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val dx = x2 - x1
        val dy = y2 - y1
        return Math.sqrt((dy * dy + dx * dx).toDouble())
    }

    /**
     * A new list on each read, ordered doors, windows, passages, openings, then universal objects;
     * changing it does not change the wall.
     */
    val wallObjects: List<WallObject>
        get() {
            val wallObjects = ArrayList<WallObject>()
            if (allDoors != null) {
                wallObjects.addAll(allDoors)
            }
            if (allWindows != null) {
                wallObjects.addAll(allWindows)
            }
            if (allPassage != null) {
                wallObjects.addAll(allPassage)
            }
            if (allOpening != null) {
                wallObjects.addAll(allOpening)
            }
            wallObjects.addAll(allUniversalWallObjects)
            return wallObjects
        }

    /**
     * Guards distanceBetween and hitObjectTest, which read both point models' canvas positions.
     */
    fun hasStartAndEndPoint(): Boolean {
        return startPointModel != null && endPointModel != null
    }

    override fun hashCode(): Int {
        return Objects.hash(uuid)
    }

    /**
     * Tests the centre first, then start, end and the line, within 20 dp divided by the zoom
     * scale; doubling the scale halves the tolerance, and a point near the centre wins over the
     * line.
     */
    fun hitLineTest(point: CGPoint, scale: Float): AngleSide {
        val tolerance = ScreenUtils.dpToPx(20.0f) / scale
        val distance = getDistance(point, centerPoint)
        val toleranceValue = tolerance.toDouble()
        if (distance < toleranceValue) {
            return AngleSide.CENTER
        }
        if (getDistance(point, startPointModel) < toleranceValue) {
            return AngleSide.START
        }
        if (getDistance(point, endPointModel) < toleranceValue) {
            return AngleSide.END
        }
        if (distanceTo(point) < toleranceValue) {
            return AngleSide.WALL
        }
        return AngleSide.NONE
    }

    /**
     * The tolerance is one wall unit converted to canvas units, independent of zoom.
     */
    fun hitObjectTest(point: CGPoint): Boolean {
        val tolerance = Measr.converterHolder.value.toCGFloat(1.0f)
        return hasStartAndEndPoint() && distanceTo(point) < tolerance
    }

    /**
     * Hits when the point lies near the object's indicator or near its span along the wall.
     * Example: a door whose rect is 180 wide and size 0.9 gives scale 180 / 0.9 / 2 = 100 and a
     * span of 90, starting at its distance along wallArc from the start point.
     */
    fun hitTest(point: CGPoint, wallObject: WallObject, scale: Float): Boolean {
        val startPosition = startPointModel!!.getCGPointF()
        val distanceFromStartPoint = wallObject.getDistanceFromStartPoint()
        val divisor = if (wallObject is Door) 2.0f else 1.0f
        val objectScale = Math.abs(wallObject.getObjectRect().width() / wallObject.size[0] / divisor)
        val objectLength = wallObject.size[0] * objectScale
        val startX = startPosition.x.toDouble()
        val cos = Math.cos(wallArc)
        val startDistance = distanceFromStartPoint.toDouble()
        val lineStartX = (cos * startDistance + startX).toFloat()
        val startY = startPosition.y.toDouble()
        val lineStartY = (Math.sin(wallArc) * startDistance + startY).toFloat()
        val endX = startPosition.x.toDouble()
        val cos1 = Math.cos(wallArc)
        val endDistance = (distanceFromStartPoint + objectLength).toDouble()
        val lineEndX = (cos1 * endDistance + endX).toFloat()
        val endY = startPosition.y.toDouble()
        val lineEndY = (Math.sin(wallArc) * endDistance + endY).toFloat()
        val lineTolerance = ScreenUtils.dpToPx(40f) / 2.0f / scale
        // The indicator tolerance is the larger of the line tolerance and 0.4 of the object scale,
        // 40 in the door example.
        val indicatorTolerance = Math.max(lineTolerance, objectScale * 0.4f)
        val indicatorDistance = GeometryUtils2.distance(wallObject.getIndicatorPosition(), point)
        if (indicatorDistance <= indicatorTolerance) {
            return true
        }
        return GeometryUtils.distanceToLine(lineStartX, lineStartY, lineEndX, lineEndY, point.x, point.y) <= lineTolerance
    }

    /**
     * Tests the label of the wall passed in, not this one, with a radius of 50 divided by scale.
     * The result is false when that wall has no label centre, or when one of its openings' labels
     * lies nearer the point.
     */
    fun hitWallLabel(point: CGPoint, wallModel: WallModel, scale: Float): Boolean {
        val labelCenter = wallModel.wallsLabelCenterPoints ?: return false
        return Math.abs(GeometryUtils.vectorLength(CGVector(labelCenter, point))) < 50.0f / scale && wallModel.nearestLabel(point) === labelCenter
    }

    /** The centre of this wall's label or of one of its openings' labels nearest the point. */
    private fun nearestLabel(point: CGPoint): CGPoint? = (wallObjects.flatMap { it.getWallObjectLabelHashMap().values } + listOfNotNull(wallsLabelCenterPoints))
        .minByOrNull { Math.abs(GeometryUtils.vectorLength(CGVector(it, point))) }

    /**
     * A label in range is stored on the object as the touched label pair when it is the wall's
     * label nearest the point (of the wall's and all its openings' labels).
     */
    fun hitWallObjectLabelTest(point: CGPoint, wallObject: WallObject, scale: Float): Boolean {
        if (wallObject.getWallObjectLabelHashMap() != null && !wallObject.getWallObjectLabelHashMap().isEmpty()) {
            val nearest = nearestLabel(point)
            // Only entries holding the same instance as the nearest label can match, so a label
            // hidden behind a nearer one is never reported.
            for (entry in wallObject.getWallObjectLabelHashMap().entries.filter { it.value === nearest }) {
                if (Math.abs(GeometryUtils.vectorLength(CGVector(entry.value, point))) < 50.0f / scale) {
                    wallObject.setObjectMeasurementLabelTouchPositionPair(Pair.create(wallObject, entry.key))
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares the ends' x coordinates on the canvas with a tolerance of 10 units;
     * isAlignedVertical compares y the same way.
     */
    fun isAlignedHorizontal(): Boolean {
        return Math.abs(startPointModel!!.getCGPointF().x - endPointModel!!.getCGPointF().x) <= 10.0f
    }

    fun isAlignedVertical(): Boolean {
        return Math.abs(startPointModel!!.getCGPointF().y - endPointModel!!.getCGPointF().y) <= 10.0f
    }

    /**
     * True when the measured length matches the distance between the point models in UC
     * coordinates: the wall is drawn to its measure, and its values need no brackets.
     */
    fun isProportionalLength(): Boolean {
        return abs(measuredLength - length()) < 1e-4
    }

    /**
     * Like isProportionalLength, but against the stored end arrays through lengthWallView.
     */
    fun isProportionalLengthForWall(): Boolean {
        return abs(measuredLength - lengthWallView()) < 1e-4
    }

    /**
     * Distance between the point models in wall (UC) coordinates; lengthWallView gives the same
     * from the stored arrays, which may differ until updateWallPoints runs.
     */
    fun length(): Double {
        return distanceBetweenPoints(startPointModel!!.getUCPointF(), endPointModel!!.getUCPointF())
    }

    @java.lang.Deprecated(forRemoval = true, since = "1.0.6")
    fun lengthWallView(): Double {
        val startPoint = this.startPoint
        val start = UCPoint.Make(startPoint[0], startPoint[1])
        val endPoint = this.endPoint
        return distanceBetweenPoints(start, UCPoint.Make(endPoint[0], endPoint[1]))
    }

    /**
     * Returns the first object whose rect, built from this wall's outline and scale, holds the
     * point: windows first, then doors, openings and passages. Each list is in reverse SortByDate
     * order. Universal objects are not tested, and a null openings or passages list fails on the
     * assertion.
     */
    override fun objectAtPosition(point: CGPoint, objectViewModel: WallModel, scale: Float): WallObject? {
        val doors = ArrayList(objectViewModel.getAllDoors())
        val windows = ArrayList(objectViewModel.getAllWindows())
        val opening = ArrayList(objectViewModel.getAllOpenings()!!)
        val passages = ArrayList(objectViewModel.getAllPassages()!!)

        windows.sortWith(WallObject.SortByDate())
        doors.sortWith(WallObject.SortByDate())
        opening.sortWith(WallObject.SortByDate())
        passages.sortWith(WallObject.SortByDate())
        Collections.reverse(windows)
        Collections.reverse(doors)
        Collections.reverse(opening)
        Collections.reverse(passages)

        for (window in windows) {
            if (validPosition(point, window, scale)) {
                return window
            }
        }

        for (door in doors) {
            if (validPosition(point, door, scale)) {
                return door
            }
        }
        for (opening1 in opening) {
            if (validPosition(point, opening1, scale)) {
                return opening1
            }
        }
        for (passage in passages) {
            if (validPosition(point, passage, scale)) {
                return passage
            }
        }
        return null
    }

    /**
     * Clamps the object inside the wall outline, then stores the result as its start position and
     * as its distance from the wall start. Doors ignore their own y: they take outline point 1
     * minus half their scaled height, which needs allPoints. Doors have half their scaled
     * height subtracted again after clamping. A null object gives the origin and changes nothing.
     */
    override fun positionFromObject(arg: WallObject?): CGPoint {
        if (arg == null) {
            return CGPoint()
        }
        // x is clamped between outline point 0 and point 2 minus the scaled width: points at 100
        // and 500, scale 100 and width 0.9 turn x 450 into 410.
        val x = setObjectPosition(
            arg.getX(),
            calculateObjectPosition(this.allPoints, arg, ObjectPosition.LEFT),
            calculateObjectPosition(this.allPoints, arg, ObjectPosition.RIGHT)
        )

        var y = 0f
        y = if (arg is Door) {
            (allPoints!![1].getCGPointF().y - scaleFactor * arg.getObjectSize().height / 2.0).toFloat()
        } else {
            arg.getY()
        }

        if (arg is Window || arg is UniversalWallObject) {
            y = setObjectPosition(
                y,
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.TOP),
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.BOTTOM)
            )
        } else {
            y = (setObjectPosition(
                y,
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.TOP),
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.BOTTOM)
            ) - scaleFactor * arg.getObjectSize().height / 2.0).toFloat()
        }
        arg.setStartPosition(CGPoint.Make(x, y))
        arg.setDistanceFromStartPoint(calculateDistanceFromStartPointForSketchView(this.allPoints, x, arg))
        return CGPoint.Make(x, y)
    }

    /**
     * Recomputes stored wall coordinates for doors and windows only, with Measr.instance as the
     * context and no orientation change.
     */
    fun recalculateUCCoordinates() {
        Stream.concat<WallObject>(allDoors!!.stream(), allWindows!!.stream())
            .forEach { wallObject -> saveWallObjectsUCPPoints(wallObject, this, Measr.instance, false) }
    }

    /**
     * Calls positionFromObject, so building the rect also clamps and stores the object's start
     * position and distance; the rect size is the object size times scaleFactor.
     */
    fun rectFromObject(arg: WallObject): RectF {
        val objectSize = arg.getObjectSize()
        val position: PointF = positionFromObject(arg)
        return GeometryUtils.makeRect(
            position.x,
            position.y,
            (scaleFactor * objectSize.width).toFloat(),
            (scaleFactor * objectSize.height).toFloat()
        )
    }

    /**
     * Writes a wall and its objects. keepWallPoints skips copying this wall's point models into
     * its arrays; referencesOnThis selects whether this wall or wallModel gets wallModel's door,
     * window, opening and passage ids; skipObjectPoints or keepObjectPoints keeps the stored
     * object positions. Each object then gets its proposed size and offset measurements refreshed
     * and is saved.
     */
    fun saveWall(
        wallModel: WallModel,
        skipObjectPoints: Boolean,
        keepObjectPoints: Boolean,
        keepWallPoints: Boolean,
        referencesOnThis: Boolean,
        context: Context,
        orientationChanged: Boolean
    ) {
        if (!keepWallPoints) {
            updateWallPoints()
        }
        if (referencesOnThis) {
            addReference(MMModelType.DOOR, wallModel.allDoorReferenceIds)
            addReference(MMModelType.WINDOW, wallModel.allWindowReferenceIds)
            addReference(MMModelType.OPENING, wallModel.allOpeningReferenceIds)
            addReference(MMModelType.PASSAGE, wallModel.allPassageReferenceIds)
        } else {
            wallModel.addReference(MMModelType.DOOR, wallModel.allDoorReferenceIds)
            wallModel.addReference(MMModelType.WINDOW, wallModel.allWindowReferenceIds)
            wallModel.addReference(MMModelType.OPENING, wallModel.allOpeningReferenceIds)
            wallModel.addReference(MMModelType.PASSAGE, wallModel.allPassageReferenceIds)
        }
        wallModel.save()
        for (wallObject in wallModel.wallObjects) {
            if (!skipObjectPoints && !keepObjectPoints) {
                saveWallObjectsUCPPoints(wallObject, wallModel, context, orientationChanged)
            }
            // A stored-end length of 0 falls back to the point-model length, so offsets still have
            // a wall to measure against.
            var viewLength: Double? = wallModel.lengthWallView()
            if (viewLength == 0.0) {
                viewLength = null
            }
            val wallLength = viewLength ?: wallModel.length()
            val measuredHeight = wallModel.measuredHeight
            val size = wallObject.size
            val objectWidth = size[0]
            val objectHeight = size[1]
            val startPoint = wallObject.startPoint
            val left = startPoint[0]
            val bottom = startPoint[1]
            // Example: wall 4.0 long and 2.5 high, object at [1.0, 0.0] sized [0.9, 2.0] gives
            // right 4.0 − 1.0 − 0.9 = 2.1 and top 2.5 − 0.0 − 2.0 = 0.5.
            val right = wallLength - left - objectWidth
            val top = measuredHeight - bottom - objectHeight
            val objectMeasurements: AssociatedWallObjectMeasurements = wallObject.associatedMeasurements
            val values = listOf(
                objectMeasurements.width to objectWidth,
                objectMeasurements.height to objectHeight,
                objectMeasurements.left to left,
                objectMeasurements.right to right,
                objectMeasurements.top to top,
                objectMeasurements.bottom to bottom
            )
            // Keeps the proposed size and offset measurements in line with the object's geometry.
            for ((accessor, value) in values) {
                val measuredType = accessor.type
                var measurement = objectMeasurements.firstOrNull {
                    it.measuredElement == measuredType &&
                            it.measuredElementParams.state == MeasuredElementState.proposed
                }
                // A missing proposed entry is created as a manual distance measurement starting at
                // 0 and added before the value is written.
                if (measurement == null) {
                    measurement = AssociatedMeasurement()
                    measurement.setMeasuredElement(measuredType)
                    val params = MeasuredElementParams()
                    val mtMeasurement = MTMeasurement()
                    mtMeasurement.setCreatedDate(DateUtils.currentDateTime)
                    mtMeasurement.setModifiedDate(mtMeasurement.getCreatedDate())
                    mtMeasurement.setDeviceOperatorMode(MTDeviceOperatorMode.none)
                    mtMeasurement.setMeasurementMode(MTMeasurementMode.distance)
                    mtMeasurement.setMeasurementType(MTMeasurementType.manual)
                    mtMeasurement.setValue(0.0)
                    params.setMeasurement(mtMeasurement)
                    params.setState(MeasuredElementState.proposed)
                    measurement.setMeasuredElementParams(params)
                    objectMeasurements.add(measurement)
                }
                val mtMeasurement = measurement.measuredElementParams.measurement
                mtMeasurement.setModifiedDate(DateUtils.currentDateTime)
                mtMeasurement.setValue(value.toDouble())
                // When the accessor reports a measured association, every proposed entry of that
                // type is removed, including the one just updated, so the measured value is the
                // only one left.
                if (accessor.getMeasuredAssociation() != null) {
                    objectMeasurements.removeIf {
                        it.measuredElement == accessor.type &&
                                it.measuredElementParams.state == MeasuredElementState.proposed
                    }
                }
            }
            wallObject.save()
        }
    }

    fun setAllPoints(allPoints: MutableList<PointModel>?) {
        this.allPoints = allPoints
    }

    /**
     * A null list is stored as an empty measurement set, so associatedMeasurements is non-null
     * afterwards.
     */
    fun setAssociatedMeasurements(associatedMeasurements: List<AssociatedMeasurement>?) {
        this.associatedMeasurements = AssociatedWallMeasurements(
            associatedMeasurements
                ?: Collections.emptyList()
        )
    }

    fun setDraftOffset(x: Float, y: Float) {
        draftOffset.set(x, y)
    }

    fun setEndPoint(endPoint: FloatArray) {
        this.endPoint = endPoint
    }

    /**
     * 0 removes every proposed length entry; any other value makes the required length measurement
     * proposed and sets it as a manual distance in meters.
     */
    fun setEstimatedLength(estimatedLength: Double) {
        if (estimatedLength == 0.0) {
            val measurements = getAssociatedMeasurements()!!
            val length = measurements.length
            measurements.removeIf {
                it.measuredElement == length.type &&
                        it.measuredElementParams.state == MeasuredElementState.proposed
            }
        } else {
            val measuredElementParams = getAssociatedMeasurements()!!.requireLengthMeasurement().measuredElementParams
            measuredElementParams.setState(MeasuredElementState.proposed)
            val measurement = measuredElementParams.measurement
            measurement.setUnit(MTBaseUnit.meters)
            measurement.setValue(estimatedLength)
            measurement.setMeasurementType(MTMeasurementType.manual)
            measurement.setMeasurementMode(MTMeasurementMode.distance)
            measurement.setModifiedDate(DateUtils.currentDateTime)
        }
    }

    /**
     * An equal height (exact double comparison) records nothing. The entry with code 4 keeps the
     * old height, so executing it sets the height back through this method.
     */
    fun setMeasureHeight(measureHeight: Double) {
        if (this.measuredHeight == measureHeight) {
            return
        }
        UndoEntry.setUndoAction(4)
        undoManager?.branch()
        undoManager?.record(
            UndoEntry(
                this,
                "Set measured height",
                4,
                measuredHeight
            )
        )
        this.measuredHeight = measureHeight
        undoManager?.flush()
    }

    /**
     * Sets this wall's height, then for each given wall sets the height, writes it into the shared
     * measurement, stores that as the wall's height measurement, saves the wall with its points
     * kept and marks its doors and windows for redraw. If this wall is in the list its own
     * setMeasureHeight returns early, its height having been set already.
     */
    fun setMeasureHeightForRoom(height: Double, walls: List<WallModel>, mtMeasurement: MTMeasurement) {
        if (measuredHeight == height) {
            return
        }
        UndoEntry.setUndoAction(10)
        undoManager?.branch()
        undoManager?.record(
            UndoEntry(
                this,
                "Set Room height",
                10,
                measuredHeight,
                walls,
                mtMeasurement
            )
        )
        measuredHeight = height
        for (wall in walls) {
            wall.setMeasureHeight(height)
            mtMeasurement.setValue(height)
            wall.setMtMeasurementHeight(mtMeasurement)
            saveWall(wall, false, false, true, false, Measr.instance, false)
            updateWallObjectStatus(wall, false)
        }
        undoManager?.flush()
    }

    /**
     * With isCreateCopy false, flags every window and door of the given wall for redraw; openings,
     * passages and universal objects are not flagged, and true does nothing.
     */
    fun updateWallObjectStatus(wallModel: WallModel, isCreateCopy: Boolean) {
        if (!isCreateCopy) {
            for (window in wallModel.getAllWindows()) {
                window.setRedrawWallObject(true)
            }
            for (door in wallModel.getAllDoors()) {
                door.setRedrawWallObject(true)
            }
        }
    }

    /**
     * With reset true the entry is still recorded but no branch is opened and nothing is flushed;
     * the entry keeps the old length, reset flag and wall state so executing it restores all
     * three.
     */
    fun setMeasureLength(measureLength: Double, reset: Boolean, state: WallState?) {
        if (this.measuredLength == measureLength) {
            return
        }
        UndoEntry.setUndoAction(3)
        if (!reset) {
            undoManager?.branch()
        }
        undoManager?.record(
            UndoEntry(
                this,
                "Set measuredLength",
                3,
                measuredLength,
                reset,
                wallState
            )
        )
        this.measuredLength = measureLength
        wallState = state
        if (!reset) {
            undoManager?.flush()
        }
    }

    /**
     * Null removes measured height entries and leaves proposed ones; a measurement is added as a
     * measured height. Nothing happens when the wall has no associated measurements.
     */
    fun setMtMeasurementHeight(mtMeasurement: MTMeasurement?) {
        val associatedMeasurements = this.associatedMeasurements ?: return
        if (mtMeasurement == null) {
            val height = associatedMeasurements.height
            associatedMeasurements.removeIf {
                it.measuredElement == height.type &&
                        it.measuredElementParams.state == MeasuredElementState.measured
            }
        } else {
            this.addAssociatedMeasurements(
                AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(
                    MeasuredType.height,
                    mtMeasurement,
                    MeasuredElementState.measured,
                    getAssociatedMeasurements()
                )
            )
        }
    }

    /**
     * Records the current height measurement and height under code 9, then stores the new
     * measurement and height; an unchanged height records nothing, even if the measurement
     * differs.
     */
    fun setMtMeasurementHeightFromSketch(mtMeasurement: MTMeasurement?, height: Double) {
        if (measuredHeight == height) {
            return
        }
        undoManager?.branch()
        UndoEntry.setUndoAction(9)
        undoManager?.record(
            UndoEntry(
                this,
                "Set MTMeasured height",
                9,
                getMtMeasurementHeight(),
                measuredHeight
            )
        )
        setMtMeasurementHeight(mtMeasurement)
        measuredHeight = height
        undoManager?.flush()
    }

    /**
     * Adds the length measurement with the given state; nothing is removed first, so earlier
     * length entries stay.
     */
    fun setMtMeasurementLength(mtMeasurement: MTMeasurement, measuredElementState: MeasuredElementState) {
        addAssociatedMeasurements(
            AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(
                MeasuredType.length,
                mtMeasurement,
                measuredElementState,
                getAssociatedMeasurements()
            )
        )
    }

    /**
     * Clamps the point in place, changing the caller's object, within the same bounds
     * positionFromObject uses, then stores it as the object's start; without outline points the
     * point is stored unclamped.
     */
    override fun setPosition(point: CGPoint, arg: WallObject) {
        val allPoints = this.allPoints
        if (allPoints != null && allPoints.size > 0) {
            point.x = setObjectPosition(
                point.x,
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.LEFT),
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.RIGHT)
            )
            point.y = setObjectPosition(
                point.y,
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.TOP),
                calculateObjectPosition(this.allPoints, arg, ObjectPosition.BOTTOM)
            )
        }
        arg.setStartCGPoint(CGPoint(point.x, point.y))
    }

    fun setStartPoint(startPoint: FloatArray) {
        this.startPoint = startPoint
    }

    /**
     * Passes the manager on to every current wall object; objects added later get it from
     * addWallObjects or the create methods.
     */
    override fun setUndoManager(undoManager: UndoManager?) {
        super.setUndoManager(undoManager)
        val wallObjects: List<WallObject> = wallObjects
        wallObjects.forEach { wallObject -> wallObject.setUndoManager(undoManager) }
    }

    /**
     * Re-anchors an object vertically after one of its top, height or bottom measures changed,
     * running only while at least one of the three is unset. The chosen anchor keeps the edited
     * measure and recomputes the others from outline points 3 and 2 as the top and bottom lines.
     */
    fun updateWallObjectHeightMeasurements(arg: WallObject, customHeight: MeasurementType) {
        if (arg.top == null || arg.height == null || arg.bottom == null) {
            val glObjectPoints = allPoints
            if (customHeight == MeasurementType.OBJECT_MEASUREMENT_TOP_OF_HEIGHT) {
                if (arg.bottom != null && arg.height != null) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![2].getCGPointF().y - scaleFactor * arg.getMeasureBottom() - scaleFactor * arg.getObjectSize().height).toFloat()
                        )
                    )
                } else if (arg.bottom != null && arg.height == null) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                        )
                    )
                    // The height is only shrunk to fill the gap down to the bottom measure when
                    // that gap is positive.
                    if (glObjectPoints[2].getCGPointF().y - arg.getStartCGPoint().y - scaleFactor * arg.getMeasureBottom() > 0) {
                        arg.getObjectSize().setHeight(
                            glObjectPoints[2].getCGPointF().y / scaleFactor - arg.getStartCGPoint().y / scaleFactor - arg.getMeasureBottom()
                        )
                        arg.setMeasureHeight(
                            (glObjectPoints[2].getCGPointF().y / scaleFactor - arg.getStartCGPoint().y / scaleFactor - arg.getMeasureBottom()),
                            true
                        )
                    }
                } else if (arg.height != null && arg.bottom == null) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                        )
                    )
                    arg.setMeasureBottom(
                        glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getMeasureTop() - arg.getObjectSize().height
                    )
                } else if (arg is Door) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                        )
                    )
                    arg.getObjectSize().setHeight(
                        glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getMeasureTop()
                    )
                    arg.setMeasureHeight(
                        (glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getMeasureTop()),
                        true
                    )
                    arg.setMeasureBottomValue(0.0)
                } else {
                    // When the object would cross the bottom line it is placed on that line with
                    // bottom 0; otherwise it hangs from the top measure and bottom is computed
                    // from what is left.
                    if (scaleFactor * arg.getMeasureTop() > glObjectPoints!![2].getCGPointF().y - glObjectPoints[3].getCGPointF().y - scaleFactor * arg.getObjectSize().height) {
                        arg.setStartCGPoint(
                            CGPoint(
                                arg.getX(),
                                (glObjectPoints[2].getCGPointF().y - scaleFactor * arg.getObjectSize().height).toFloat()
                            )
                        )
                        arg.setMeasureBottomValue(0.0)
                    } else {
                        arg.setStartCGPoint(
                            CGPoint(
                                arg.getX(),
                                (glObjectPoints[3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                            )
                        )
                        arg.setMeasureBottom(
                            glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getMeasureTop() - arg.getObjectSize().height
                        )
                    }
                }
            } else if (customHeight == MeasurementType.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) {
                if (arg.top != null && arg.height != null) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                        )
                    )
                } else if (arg.top != null && arg.height == null) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                        )
                    )
                    if (glObjectPoints[2].getCGPointF().y - arg.getStartCGPoint().y - scaleFactor * arg.getMeasureBottom() > 0) {
                        arg.getObjectSize().setHeight(
                            glObjectPoints[2].getCGPointF().y / scaleFactor - arg.getStartCGPoint().y / scaleFactor - arg.getMeasureBottom()
                        )
                        arg.setMeasureHeight(
                            (glObjectPoints[2].getCGPointF().y / scaleFactor - arg.getStartCGPoint().y / scaleFactor - arg.getMeasureBottom()),
                            true
                        )
                    }
                } else if (arg.height != null && arg.top == null) {
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![2].getCGPointF().y - scaleFactor * arg.getMeasureBottom() - scaleFactor * arg.getObjectSize().height).toFloat()
                        )
                    )
                    arg.setMeasureTop(
                        arg.getStartCGPoint().y / scaleFactor - glObjectPoints[0].getCGPointF().y / scaleFactor
                    )
                } else {
                    // Mirror of the top case: an object that would cross the top line is placed on
                    // it with top 0, otherwise it stands on the bottom measure and top is
                    // computed.
                    if (scaleFactor * arg.getMeasureBottom() > glObjectPoints!![2].getCGPointF().y - glObjectPoints[3].getCGPointF().y - scaleFactor * arg.getObjectSize().height) {
                        arg.setStartCGPoint(
                            CGPoint(
                                arg.getX(),
                                glObjectPoints[3].getCGPointF().y
                            )
                        )
                        arg.setMeasureTopValue(0.0)
                    } else {
                        arg.setStartCGPoint(
                            CGPoint(
                                arg.getX(),
                                (glObjectPoints[2].getCGPointF().y - scaleFactor * arg.getMeasureBottom() - scaleFactor * arg.getObjectSize().height).toFloat()
                            )
                        )
                        arg.setMeasureTop(
                            arg.getStartCGPoint().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor
                        )
                    }
                }
            } else if (customHeight == MeasurementType.OBJECT_HEIGHT) {
                if (arg.top != null && arg.bottom == null) {
                    // A door with only a top measure is left as it is.
                    if (arg is Door) return
                    arg.getObjectSize().setHeight(arg.getMeasureHeight())
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                        )
                    )
                    arg.setMeasureBottom(
                        glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getMeasureTop() - arg.getObjectSize().height
                    )
                } else if (arg.bottom != null && arg.top == null) {
                    arg.getObjectSize().setHeight(arg.getMeasureHeight())
                    arg.setStartCGPoint(
                        CGPoint(
                            arg.getX(),
                            (glObjectPoints!![2].getCGPointF().y - scaleFactor * arg.getMeasureBottom() - scaleFactor * arg.getObjectSize().height).toFloat()
                        )
                    )
                    arg.setMeasureTop(
                        arg.getStartCGPoint().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor
                    )
                } else {
                    arg.getObjectSize().setHeight(arg.getMeasureHeight())
                    if (arg is Door) {
                        arg.setStartCGPoint(
                            CGPoint(
                                arg.getX(),
                                (glObjectPoints!![2].getCGPointF().y - scaleFactor * arg.getObjectSize().height).toFloat()
                            )
                        )
                        arg.setMeasureTop(
                            glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getObjectSize().height
                        )
                        arg.setMeasureBottomValue(0.0)
                    } else {
                        // Example: lines at 100 and 600, scale 100, top 1.0, height 2.0: 200 does
                        // not exceed 400, so the start y is 200 and bottom 6 − 1 − 1 − 2 = 2.0. A
                        // height of 4.5 exceeds it, so the start y is 150 and top becomes 0.5.
                        if (scaleFactor * arg.getObjectSize().height > glObjectPoints!![2].getCGPointF().y - glObjectPoints[3].getCGPointF().y - scaleFactor * arg.getMeasureTop()) {
                            arg.setStartCGPoint(
                                CGPoint(
                                    arg.getX(),
                                    (glObjectPoints[2].getCGPointF().y - scaleFactor * arg.getObjectSize().height).toFloat()
                                )
                            )
                            arg.setMeasureTop(
                                glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getObjectSize().height
                            )
                        } else {
                            arg.setStartCGPoint(
                                CGPoint(
                                    arg.getX(),
                                    (glObjectPoints[3].getCGPointF().y + scaleFactor * arg.getMeasureTop()).toFloat()
                                )
                            )
                            arg.setMeasureBottom(
                                glObjectPoints[2].getCGPointF().y / scaleFactor - glObjectPoints[3].getCGPointF().y / scaleFactor - arg.getMeasureTop() - arg.getObjectSize().height
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Width anchoring is done by WallLayoutHelper between outline points 0 and 2; allPoints must
     * be set.
     */
    fun updateWallObjectWidthMeasurements(arg: WallObject, customWidth: MeasurementType) {
        WallLayoutHelper.applyDimensionAnchor(
            scaleFactor, customWidth, allPoints!![0], allPoints!![2], arg
        )
    }

    /**
     * Copies the point models' wall coordinates into the existing arrays in place, so walls
     * sharing these arrays through the copy constructor see the change; nothing is copied unless
     * both ends are set.
     */
    fun updateWallPoints() {
        val start = startPointModel
        if (start != null && endPointModel != null) {
            startPoint[0] = start.getUCPointF().x
            startPoint[1] = startPointModel!!.getUCPointF().y
            endPoint[0] = endPointModel!!.getUCPointF().x
            endPoint[1] = endPointModel!!.getUCPointF().y
        }
    }

    /**
     * Hit test by containment in the object's rect, which also clamps and stores its position
     * through rectFromObject.
     */
    fun validPosition(point: CGPoint, arg: WallObject, scale: Float): Boolean {
        val rect = rectFromObject(arg)
        return rect.contains(point.x, point.y)
    }

    /**
     * Returns −1 when this wall's start is strictly nearer to this wall's sketch origin than the
     * other wall's start, otherwise 0; it never returns a positive value.
     */
    override fun compareTo(o: WallModel): Int {
        val touchPoint = PointModel(CGPoint(sketchOriginX, sketchOriginY))
        return if (GeometryUtils.vectorLength(
                CGVector(
                    startPointModel!!.getCGPointF(),
                    touchPoint.getCGPointF()
                )
            ) < GeometryUtils.vectorLength(
                CGVector(
                    o.startPointModel!!.getCGPointF(),
                    touchPoint.getCGPointF()
                )
            )
        ) -1 else 0
    }

    /**
     * Referenced doors and windows are deleted by id and the measurements behind this wall's
     * associated measurements are deleted before the wall itself.
     */
    override fun delete(): Boolean {
        deleteReferencedDoors()
        deleteReferencedWindows()
        deleteAssociatedMeasurements()
        return super.delete()
    }

    /**
     * Copies the wall through the base item, then duplicates each referenced door and window and
     * adds the copies' ids to the new wall. Each associated measurement gets a new UUID and is
     * saved, and the copy is saved; a failed copy gives null and nothing else runs.
     */
    override fun duplicate(): WallModel? {
        val wall = super.duplicate() as WallModel?
        if (wall == null) {
            return null
        }

        val duplicatedDoorIds = ArrayList<String>()
        for (doorId in wall.allDoorReferenceIds) {
            val duplicatedDoor: MMBaseItem? = Door.duplicate(doorId)
            if (duplicatedDoor != null) {
                duplicatedDoorIds.add(duplicatedDoor.getUUID())
            }
        }
        wall.addReference(MMModelType.DOOR, duplicatedDoorIds)

        val duplicatedWindowIds = ArrayList<String>()
        for (windowId in wall.allWindowReferenceIds) {
            val duplicatedWindow: MMBaseItem? = Window.duplicate(windowId)
            if (duplicatedWindow != null) {
                duplicatedWindowIds.add(duplicatedWindow.getUUID())
            }
        }
        wall.addReference(MMModelType.WINDOW, duplicatedWindowIds)

        val measurements = wall.associatedMeasurements
        if (measurements != null) {
            for (measurement in measurements) {
                val mtMeasurement = measurement.measuredElementParams.measurement
                mtMeasurement.setUUID(ColorUtils.generateUuid())
                mtMeasurement.save()
            }
        }

        wall.save()
        return wall
    }

    /**
     * Reading estimatedLength asserts that associatedMeasurements is non-null, so toString fails
     * on a wall without them.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("WallModel{")
        sb.append("startPoint=").append(Arrays.toString(startPoint))
        sb.append(", endPoint=").append(Arrays.toString(endPoint))
        sb.append(", startPointModel=").append(startPointModel)
        sb.append(", endPointModel=").append(endPointModel)
        sb.append(", wallLength=").append(wallLength)
        sb.append(", orientedArc=").append(orientedArc)
        sb.append(", isWallTapped=").append(isWallTapped)
        sb.append(", isDiagonal=").append(isDiagonal)
        sb.append(", wallState=").append(wallState)
        sb.append(", measuredLength=").append(measuredLength)
        sb.append(", estimatedLength=").append(estimatedLength)
        sb.append(", measuredHeight=").append(measuredHeight)
        sb.append(", associatedMeasurements=").append(associatedMeasurements)
        sb.append(", startArc=").append(startArc)
        sb.append(", endArc=").append(endArc)
        sb.append(", measureStartArc=").append(measureStartArc)
        sb.append(", wallArc=").append(wallArc)
        sb.append(", contentOffset=").append(contentOffset)
        sb.append(", zoomScale=").append(zoomScale)
        sb.append(", draftOffset=").append(draftOffset)
        sb.append(", currentWallPosition=").append(currentWallPosition)
        sb.append(", allDoors=").append(allDoors)
        sb.append(", allPassage=").append(allPassage)
        sb.append(", allOpening=").append(allOpening)
        sb.append(", allWindows=").append(allWindows)
        sb.append(", doorReferenceIds=").append(doorReferenceIds)
        sb.append(", windowReferenceIds=").append(windowReferenceIds)
        sb.append(", openingReferenceIds=").append(openingReferenceIds)
        sb.append(", passageReferenceIds=").append(passageReferenceIds)
        sb.append(", allPoints=").append(allPoints)
        sb.append(", scaleFactor=").append(scaleFactor)
        sb.append(", unit=").append(unit)
        sb.append(", wallsLabelCenterPoints=").append(wallsLabelCenterPoints)
        sb.append(", rect=").append(rect)
        sb.append(", sketchOriginX=").append(sketchOriginX)
        sb.append(", sketchOriginY=").append(sketchOriginY)
        sb.append(", isInEditMode=").append(isInEditMode)
        sb.append(", isEditable=").append(isEditable)
        sb.append(", deviceScreen=").append(deviceScreen)
        sb.append(", isAntiClockWise=").append(isAntiClockWise)
        sb.append(", wallViewLandscape=").append(wallViewLandscape)
        sb.append('}')
        return sb.toString()
    }

    companion object {
        private val PERSISTENCE: Persistence<WallModel> = getWallModelPersistence()
        /**
         * One step of recalculateUCCoordinates for a single object: its screen position back to
         * wall coordinates, with the application context and the orientation unchanged.
         */
        @JvmStatic
        fun saveObjectUCPoints(wallObject: WallObject, wallModel: WallModel) {
            wallModel.saveWallObjectsUCPPoints(wallObject, wallModel, Measr.instance, false)
        }

        private val PROVIDER: Provider<WallModel> = Providers.getWallModelProvider()

        /**
         * Deletes the stored wall with the given UUID through the wall provider.
         */
        @JvmStatic
        fun delete(uuid: String): Boolean {
            return OverviewItem.delete(uuid, PROVIDER)
        }

        /**
         * Distance from a point to the infinite line through the wall's canvas ends; NaN when the
         * point or wall is null or an end is missing.
         */
        @JvmStatic
        fun distanceBetween(wall: WallModel?, currentPoint: CGPoint?): Double {
            if (currentPoint != null && wall != null && wall.hasStartAndEndPoint()) {
                val start = wall.startPointModel!!.getCGPointF()
                val end = wall.endPointModel!!.getCGPointF()
                return GeometryUtils.distanceToLine(start.x, start.y, end.x, end.y, currentPoint.x, currentPoint.y)
            }
            return Double.NaN
        }

        /**
         * Euclidean distance in doubles: (1, 1) to (4, 5) gives 5.
         */
        @JvmStatic
        fun distanceBetweenPoints(x1: Float, y1: Float, x2: Float, y2: Float): Double {
            val dx = (x2 - x1).toDouble()
            val dy = (y2 - y1).toDouble()
            return Math.sqrt(dy * dy + dx * dx)
        }

        @JvmStatic
        fun distanceBetweenPoints(start: PointF, end: PointF): Double {
            return distanceBetweenPoints(start.x, start.y, end.x, end.y)
        }

        /**
         * NaN when either argument is null, which getDistanceToWallTouchPos and hitLineTest
         * compare against their tolerance.
         */
        private fun getDistance(currentPoint: CGPoint?, model: PointModel?): Double {
            return if (currentPoint != null && model != null) {
                model.distanceToPosition(currentPoint.x, currentPoint.y)
            } else Double.NaN
        }

        /**
         * Loads a stored wall by UUID through the wall provider; the objects on it are loaded
         * later by addWallObjects.
         */
        @JvmStatic
        fun load(uuid: String): WallModel? {
            return OverviewItem.load(uuid, PROVIDER)
        }

        @JvmStatic
        fun duplicate(uuid: String): WallModel? {
            return OverviewItem.duplicate(uuid, PROVIDER)
        }
    }

    /**
     * Undo command for one wall change: it keeps the target wall, an action code and the values
     * needed to reverse the change. Each mutator records the code of its inverse (addDoor records
     * 6, deleteDoor records 5), while setters record their own code with the old value.
     */
    class UndoEntry(
        private val target: WallModel,
        val actionName: String,
        private val action: Int,
        vararg details: Any?
    ) : UndoManager.Command {
        private val details: Array<out Any?>

        /**
         * Calls the matching public method on the target with the stored values cast back to their
         * types; those methods record new entries themselves when an undo manager is set, and an
         * unknown code does nothing.
         */
        override fun execute() {
            when (action) {
                SET_END_POINT -> target.endPointModel = details[0] as PointModel
                SET_START_POINT -> target.startPointModel = details[0] as PointModel
                SET_WALL_LENGTH -> target.setMeasureLength(details[0] as Double, details[1] as Boolean, details[2] as WallState?)
                SET_WALL_HEIGHT -> target.setMeasureHeight(details[0] as Double)
                ADD_DOOR -> target.addDoor(details[0] as Door)
                DELETE_DOOR -> target.deleteDoor(details[0] as Door)
                ADD_WINDOW -> target.addWindow(details[0] as Window)
                DELETE_WINDOW -> target.deleteWindow(details[0] as Window)
                SET_ROOFSLOPE -> target.roofSlope = details[0] as GeometricShape?
                SET_ROOM_HEIGHT -> target.setMeasureHeightForRoom(
                    (details[0] as Double),
                    (details[1] as List<WallModel>),
                    (details[2] as MTMeasurement)
                )
                SET_MT_WALL_HEIGHT -> target.setMtMeasurementHeightFromSketch((details[0] as MTMeasurement?), (details[1] as Double))
                DELETE_OPENING -> target.deleteOpening(details[0] as Opening)
                DELETE_PASSAGE -> target.deletePassage(details[0] as Passage)
                ADD_OPENING -> target.addOpening(details[0] as Opening)
                ADD_PASSAGE -> target.addPassage(details[0] as Passage)
            }
        }

        companion object {
            private const val SET_END_POINT = 1
            private const val SET_START_POINT = 2
            private const val SET_WALL_LENGTH = 3
            private const val SET_WALL_HEIGHT = 4
            private const val ADD_DOOR = 5
            private const val DELETE_DOOR = 6
            private const val ADD_WINDOW = 7
            private const val DELETE_WINDOW = 8
            const val SET_MT_WALL_HEIGHT = 9
            private const val SET_ROOFSLOPE = 15
            private const val SET_ROOM_HEIGHT = 10
            const val DELETE_OPENING = 11
            const val DELETE_PASSAGE = 12
            private const val ADD_OPENING = 13
            private const val ADD_PASSAGE = 14

            /**
             * One value shared by every entry and every wall: the code of the last change started,
             * set before recording.
             */
            private var undoAction = 0

            @JvmStatic
            fun getUndoAction(): Int {
                return undoAction
            }

            @JvmStatic
            fun setUndoAction(undoAction: Int) {
                Companion.undoAction = undoAction
            }
        }

        init {
            this.details = details
        }
    }
}

/**
 * The value of an end point that is not set yet: null, without the check a non-null type would
 * get.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> noPointModelYet(): T = null as T
