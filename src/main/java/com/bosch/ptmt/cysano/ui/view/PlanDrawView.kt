package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.moagrius.widget.ScalingScrollView
import com.moagrius.widget.ScrollView
import app.drawing.DrawingCallbacks
import app.drawing.DrawingListener
import app.util.UndoManager
import com.bosch.ptmt.cysano.enums.ActionMode
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import com.bosch.ptmt.cysano.enums.DisplayMode
import app.model.GestureEventListener
import app.model.TouchGestureListener
import app.sketch.drag.DrawWallDragHandler
import app.sketch.drag.SketchDragTool
import app.sketch.drag.SketchToolState
import app.sketch.drag.WallSelectTool

class PlanDrawView : FreeHandDrawing, GestureEventListener, ScalingScrollView.ScaleChangedListener, ScrollView.ScrollChangeListener 
{
    private var magnifierView: MagnifierView? = null
    private lateinit var drawDiagonals: SketchDragTool
    private var hitWall = false
    private var touchCaptured = false
    private val touchPoint = CGPoint()
    private val touchRadius = 15f
    private lateinit var drawWalls: DrawWallDragHandler
    private lateinit var drawingWallHandler: SketchToolState
    var roomDrawingStateListener: DrawingCallbacks? = null
    // Screens that follow the drawing; each finished drag refreshes their bracket hint and tells
    // them when no wall is left.
    @JvmField
    val listeners = ArrayList<DrawingListener>()
    private lateinit var tapWallHandler: WallSelectTool

    override fun setSketch(sketch: MMSketch) {

        super.setSketch(sketch)
        // The sketch and magnifier must be set before the mode is assigned below, because the
        // actionMode setter calls initHandlers, which reads both.
        this.sketch = sketch
        (parent as? ViewGroup)?.let {
            magnifierView = it.findViewById(R.id.magnifier_view)
            magnifierView?.setSketch(sketch, context)
        }
        magnifierView = magnifierView
        // The handlers are built through the mode setter when no mode exists yet. With an
        // existing mode they are rebuilt directly for the new sketch.
        if (super.actionMode == null) {
            actionMode = ActionMode.DRAW
        } else {
            initHandlers(sketch)
        }
    }

    private val gestureDetector = TouchGestureListener(context, this, false)

    private val items = ArrayList<Any>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDoubleTap(event: MotionEvent) {
    }

    override fun onLongPressed(event: MotionEvent) {

    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

        sketch.scrollPosition = CGPoint(l, t)
    }

    override fun onUp(event: MotionEvent) {

    }

    override fun onSingleTapConfirmed(event: MotionEvent) {

    }

    fun onGestureCancelled() {

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    // GestureEventListener
    override fun onDown(event: MotionEvent) {

    }

    override fun onDragBegin(startPos: MotionEvent, motionEvent: MotionEvent) {

        touchPoint.set(startPos.x, startPos.y)
        if (DisplayMode.DIAGONALS == displayMode) {
            drawDiagonals.onMove(sketch.zoomScale, touchRadius, touchPoint)
        } else {
            drawWalls.onMove(sketch.zoomScale, touchRadius, touchPoint)
        }
        // Listeners get 1 when a drag starts and 2 when it ends.
        roomDrawingStateListener?.onDrawingModeChanged(1)
        
        // Feeds the current event back through dispatchTouchEvent, so hit state and the gesture
        // detector also see it.
        dispatchTouchEvent(motionEvent)
    }

    override fun onDragging(startPos: MotionEvent, currentPos: MotionEvent) {

        if (displayMode == DisplayMode.DIAGONALS) {
            drawDiagonals.onScrollDrag(currentPos, currentPos.x, currentPos.y)
        } else {
            drawWalls.onScrollDrag(currentPos, currentPos.x, currentPos.y)
        }
        invalidate()
    }

    override fun onDragEnd(pos: MotionEvent) {
        if (displayMode == DisplayMode.DIAGONALS) {
            drawDiagonals.isEnabled()
        } else {
            drawWalls.isEnabled()
        }
        roomDrawingStateListener?.onDrawingModeChanged(2)
        listeners.forEach { listener ->
            listener.updateBracketHint()
            if (sketch.allWalls.isEmpty()) listener.onSketchCleared()
        }
        invalidate()
    }

    override fun onSingleTapUp(event: MotionEvent) {

        touchPoint.set(event.x, event.y)
        drawPlanViewDelegates.forEach { it.onSingleTapDetected() }

        when (displayMode) {
            
            DisplayMode.DIAGONALS -> {
                tapWallHandler.isNearLine(sketch.zoomScale, touchPoint)
            }
            else -> tapWallHandler.isNearLine(sketch.zoomScale, touchPoint)
        }
        // In wall-object mode the tap places the chosen object on the wall it hit (the one the
        // tap marked, or the one holding the object it hit), as the wall view does.
        val drawingViewModel = viewModel
        val mode = drawingViewModel?.addObjectMode?.value
        if (mode is AddObjectMode.WallObject) {
            val wall = sketch.allWalls.firstOrNull { it.isWallTapped || it.wallObjects.any { o -> o.isObjectTapped } }
            if (wall != null) {
                val wallTouchPoint = drawingViewModel.convertGlobalToWallTouchPoint(sketch.createPointWithPosition(CGPoint(touchPoint)).ucPointF, wall)
                drawingViewModel.handleWallObjectAdd(mode, wallTouchPoint, wall, wall.wallObjects.any { it.isObjectTapped })
            }
            drawingViewModel.resetAddObjectModeIfNeeded(wall != null, false)
        } else if (mode is AddObjectMode.RoomObject) {
            // In room-object mode the tap places the chosen object in the room it lies in.
            drawingViewModel.handleRoomObjectAdd(mode, CGPoint(touchPoint), sketch.createPointWithPosition(CGPoint(touchPoint)).ucPointF, roomRegion)
            drawingViewModel.resetAddObjectModeIfNeeded(false, roomRegion?.contains(touchPoint.x.toInt(), touchPoint.y.toInt()) == true)
        } else if (mode == null || mode == AddObjectMode.None) {
            // Otherwise a tapped wall goes to the screen: its label opens the length input, the wall its dialog; a
            // tapped opening's figure opens that figure's input, the opening its sheet.
            sketch.allWalls.firstOrNull { it.isWallTapped }?.let { wall ->
                if (sketch.isWallLabelTapped) roomWallTapListener?.onWallLabelTap(wall) else roomWallTapListener?.onWallTap(wall)
            } ?: sketch.allWalls.firstNotNullOfOrNull { wall -> wall.wallObjects.firstOrNull { it.isObjectTapped }?.let { wall to it } }?.let { (wall, tapped) ->
                if (sketch.isWallObjectLabelTapped) roomWallTapListener?.onWallObjectLabelTap(wall, tapped.objectMeasurementLabelTouchPositionPair)
                else roomWallTapListener?.onWallObjectTap(wall, tapped)
            }
        }
        invalidate()
    }

    /** ----------------------------------------
     *
     * ScaleChangeListener Implementation
     *
     */

    override fun onScaleEnd(scalingScrollView: ScalingScrollView, scale: Float, startScale: Float) {

    }

    override fun onOffsetChanged(scalingScrollView: ScalingScrollView, x: Int, y: Int) {

        sketch.contentOffset = CGPoint(x, y)
    }

    override fun onScaleChanged(scalingScrollView: ScalingScrollView, zoom: Float, previousScale: Float) {

        // Hit tests read sketch.zoomScale, so the touch tolerance follows the current zoom.
        sketch.zoomScale = zoom
        invalidate()
    }

    private var scalingScrollView: ScalingScrollView? = null
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        super.onLayout(changed, left, top, right, bottom)

        // Expects to sit two levels below a ScalingScrollView. Otherwise no scroll or zoom updates
        // reach the sketch, and intercept requests are skipped.
        scalingScrollView = parent.parent as? ScalingScrollView
        scalingScrollView?.let {
            it.setScaleChangedListener(this)
            it.setScrollChangeListener(this)
        }
    }

    /** ----------------------------------------
     *
     *   Touch Events handling
     *
     */

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {

        val x = motionEvent.x
        val y = motionEvent.y
        touchPoint.set(x, y)

        if (displayMode == DisplayMode.DIAGONALS) {
            tapWallHandler.isNearLine(sketch.zoomScale, touchPoint)
        }
        when (motionEvent.action) {
            // Wall hit-testing runs only on ACTION_DOWN; the resulting hitWall value then decides
            // routing for every later event of the same gesture.
            MotionEvent.ACTION_DOWN -> {
                drawingWallHandler?.let {
                    it.zoomScale = sketch.zoomScale
                    val touchPos = CGPoint(touchPoint)
                    var hit = false
                    // Scanning stops at the first wall whose line, end points, objects or labels
                    // are hit, so one hit is enough to claim the touch.
                    for (wall in it.plan.allWalls) {
                        val lineHit = wall.hitLineTest(touchPos, it.zoomScale).let { side ->
                            side == AngleSide.CENTER || side == AngleSide.START || side == AngleSide.END || side == AngleSide.WALL
                        }
                        val objectHit = wall.hitObjectTest(touchPos)
                            && wall.wallObjects.any { wallObj -> 
                                wall.hitTest(touchPos, wallObj, it.zoomScale) 
                            }
                        if (objectHit) objectTapY = motionEvent.rawY - IntArray(2).also { scalingScrollView?.getLocationOnScreen(it) }[1]
                        val labelHit = wall.hitWallLabel(touchPos, wall, it.plan.zoomScale)
                        val objectLabelHit = wall.wallObjects.any { wallObj ->
                            wall.hitWallObjectLabelTest(touchPos, wallObj, it.plan.zoomScale)
                        }
                        if (lineHit || objectHit || labelHit || objectLabelHit) {
                            hit = true
                            break
                        }
                    }
                    // The touch is handled here when it hits a wall element, starts at a free wall edge,
                    // or the plan has no walls yet.
                    hitWall = hit
                            || it.plan.allWalls.isNotEmpty() 
                            && it.viewModel.checkIfWallDrawnFromFreeEdge(it.plan.createPointWithPosition(touchPos), it.plan) 
                            || it.plan.allWalls.isEmpty()
                            // In room-object mode a finger inside the room is kept too, so its tap places the object there.
                            || it.viewModel.addObjectMode.value is AddObjectMode.RoomObject && roomRegion?.contains(touchPoint.x.toInt(), touchPoint.y.toInt()) == true
                }
            }
        }

        when {
            // After a captured gesture, the first event that misses the walls is still consumed
            // and ends the capture, so the plan does not start scrolling halfway through that
            // event sequence.
            !hitWall && touchCaptured -> {

                when (displayMode) {
                    
                    DisplayMode.DIAGONALS -> {
                        tapWallHandler.isNearLine(sketch.zoomScale, touchPoint)
                    }
                    else -> tapWallHandler.isNearLine(sketch.zoomScale, touchPoint)
                }

                invalidate()
                touchCaptured = false
                return true
            }
            // Returning false and allowing interception hands the gesture to the
            // ScalingScrollView, which then scrolls or zooms the plan.
            !hitWall -> {
                scalingScrollView?.requestDisallowInterceptTouchEvent(false)
                return false
            }
            else -> {
                // Blocks the parent from intercepting, so drag moves go to drawing instead of
                // scrolling the plan.
                touchCaptured = true
                scalingScrollView?.requestDisallowInterceptTouchEvent(true)
                if (planClickable) {
                    gestureDetector.dispatchTouchEvent(motionEvent)
                }
            }
        }

        return true
    }

    fun initHandlers(sketch: MMSketch) {
        // drawWalls is only created once the magnifier has been found in setSketch. Without it,
        // drawWalls stays uninitialized and any drag outside diagonals mode would throw.
        magnifierView?.let {
            drawWalls = DrawWallDragHandler(sketch, it, (actionMode != ActionMode.DRAW), 
                guidingLines, LocalSettings.getInstance(), viewModel)
        }
        drawingWallHandler = SketchToolState(sketch, viewModel)
        tapWallHandler = WallSelectTool(sketch)
        drawDiagonals = SketchDragTool(sketch, viewModel)
    }

    // Every mode change rebuilds all four handlers, so state held by the previous handlers is
    // discarded.
    override var actionMode: ActionMode
        get() = super.actionMode
        set(value) {
            super.actionMode = value
            initHandlers(sketch)
        }


    /** Told by the plan view about single taps on the plan. */
    interface DrawPlanViewDelegate {
        fun onSingleTapDetected()

        /** The selected text box changed; previous is the one selected before. */
        fun onSelectedTextBoxChanged(selectedTextBox: MMTextBox?, previousSelectedTextBox: MMTextBox?, isSelectedForDragging: Boolean) {
        }
    }

    private val drawPlanViewDelegates = ArrayList<DrawPlanViewDelegate>()

    fun addDrawPlanViewDelegate(delegate: DrawPlanViewDelegate) {
        if (!drawPlanViewDelegates.contains(delegate)) drawPlanViewDelegates.add(delegate)
    }

    /** Y in the scroller (on screen) of the last touch that went down on a wall object, or null before any. */
    var objectTapY: Float? = null

    /** Clears the tap and selection state of every wall and wall object. */
    fun deselectAllWalls() {
        sketch.allWalls?.forEach { wall ->
            wall.isWallTapped = false
            wall.wallObjects.forEach { it.isObjectTapped = false }
        }
        sketch.setWallTapped(false)
        selectedWall = null
        invalidate()
    }

    fun setIsWallTapped(isWallTapped: Boolean) {
        sketch.setWallTapped(isWallTapped)
        invalidate()
    }

    /**
     * Turns the selected door's swing by a quarter in the wall view's order: inside left, outside left,
     * outside right, inside right, and back; its wall is stored, as the wall view's Rotate does. Other
     * objects are left as they are.
     */
    fun setRotationTypeForDoor(wallObject: WallObject?) {
        if (wallObject !is Door) return
        val order = listOf(
            WallObjectType.InsideLeftShadow, WallObjectType.OutsideLeftShadow,
            WallObjectType.OutsideRightShadow, WallObjectType.InsideRightShadow
        )
        val index = order.indexOf(wallObject.doorType)
        wallObject.doorType = order[(index + 1) % order.size]
        viewModel?.let { vm -> vm.selectedWallModel?.let { vm.saveWall(it, false) } }
        invalidate()
    }

    /**
     * Scales the sketch's points from the wall's start so the wall is drawn at its measured length (the other walls
     * keep their proportions), then fits the whole room, its figures included, below the top bar, centred there.
     */
    fun scaleThePlan(wallModel: WallModel, scroller: ScalingScrollView) {
        val factor = wallModel.measuredLength / wallModel.length()
        val pivot = wallModel.startPointModel.ucPointF
        // Unrecorded: the length's undo step restores the walls it copied before the length, and its redo the scaled ones.
        if (wallModel.measuredLength > 0 && factor.isFinite()) UndoManager.runUnrecorded(sketch.undoManager) {
            sketch.allWalls.flatMap { listOf(it.startPointModel, it.endPointModel) }.distinct().forEach {
                val point = it.ucPointF
                it.setFromUCPoint((pivot.x + (point.x - pivot.x) * factor).toFloat(), (pivot.y + (point.y - pivot.y) * factor).toFloat())
            }
            // The walls' drawn lengths, and their saved start and end points, which place openings, follow at once.
            sketch.recalculateWallFields(sketch.allWalls)
            sketch.allWalls.forEach { it.updateWallPoints() }
        }
        fitRoomToView(scroller)
        invalidate()
    }

    /** Back to zoom 1 with the room centred, as a plan without a measured wall is shown. */
    fun applyDefaultScale(settings: Settings) {
        val scroller = scalingScrollView ?: return
        scroller.setScale(1f)
        centerViewport(scroller)
        invalidate()
    }

    /** Zooms onto the one measured wall, as measuring it does (see scaleThePlan). */
    fun rescaleToWall(wallModel: WallModel, settings: Settings) {
        scalingScrollView?.let { scaleThePlan(wallModel, it) }
    }

    /** Scrolls so the centre of the room is in the middle of the scroller, keeping the zoom. */
    fun centerViewport(scroller: ScalingScrollView) {
        val center = sketch.centerPointOfRoom ?: return
        val scale = scroller.scale
        scroller.scrollTo(
            (center.x * scale - scroller.width / 2f).toInt(),
            (center.y * scale - scroller.height / 2f).toInt()
        )
    }
}
