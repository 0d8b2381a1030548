package com.bosch.ptmt.cysano.ui.drawing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.Keyboard
import kotlin.math.abs
import kotlin.math.hypot

/** What a user does on the floor plan's walls: tap one, give its length; and on the plan: pan and pinch it. */
object PlanTouches {

    /** A finger on the middle of the wall. */
    fun tapWall(drawing: DrawingActivity, wall: WallModel) {
        val start = wall.startPointModel.cgPointF
        val end = wall.endPointModel.cgPointF
        CanvasTouches.tap(drawing.binding.planDrawView, (start.x + end.x) / 2, (start.y + end.y) / 2)
    }

    /**
     * A finger on the opening's body ([part] of its width from its start; its middle unless told), where the plan draws
     * it on its wall, through the window (once the screen has drawn the opening, as a device does before the user sees it).
     */
    fun tapWallObject(drawing: DrawingActivity, wall: WallModel, wallObject: WallObject, part: Float = 0.5f) {
        drawing.binding.planDrawView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        val (start, end) = wall.startPointModel.cgPointF to wall.endPointModel.cgPointF
        val along = (wallObject.distanceFromStartPoint + wallObject.objectSize.width * wall.getWallLength() / wall.length() * part) / wall.getWallLength()
        val at = onScreen(drawing, CGPoint((start.x + (end.x - start.x) * along).toFloat(), (start.y + (end.y - start.y) * along).toFloat()))
        CanvasTouches.tap(drawing.window.decorView, at.x, at.y)
    }

    /**
     * A tap on the wall opens its dialog; its length ("–" while unmeasured) opens the input, where the length goes.
     * The input ignores an edit within half a second (real time) of the one before, as a double tap, so the user
     * doesn't tap that fast.
     */
    fun typeLength(drawing: DrawingActivity, wall: WallModel, length: String) {
        tapWall(drawing, wall)
        waitForSheet()
        Thread.sleep(500)
        Taps.tap("– m")
        Keyboard.enter(length)
    }

    /**
     * The user waits for a sheet to end its slide: a finger on it while it still moves catches the sheet instead of
     * its item (the slide runs as Compose lays the sheet out, which Taps.idle does).
     */
    fun waitForSheet() = repeat(3) { Taps.idle() }

    /** The screen draws a frame, as a device does: what its window shows. */
    fun frame(activity: Activity): Bitmap = Drawn.frame(activity.window.decorView)

    /** The texts [view] draws in a frame, each at the point it is drawn at in the view. */
    fun drawnTexts(view: View): Map<String, PointF> = LinkedHashMap<String, PointF>().also { texts ->
        view.draw(object : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts[text] = floatArrayOf(x, y).also { matrix.mapPoints(it) }.let { PointF(it[0], it[1]) }
            }
        })
    }

    /** What [view] draws in a frame: each text, and each line (as ""), with the box it takes in the view and its colour. */
    fun drawnBoxes(view: View): List<Triple<String, RectF, Int>> = ArrayList<Triple<String, RectF, Int>>().also { drawn ->
        view.draw(object : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                val ink = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
                val left = x - paint.measureText(text) * (if (paint.textAlign == Paint.Align.CENTER) 0.5f else 0f)
                drawn += Triple(text, RectF(left + ink.left, y + ink.top, left + ink.right, y + ink.bottom).also { matrix.mapRect(it) }, paint.color)
            }
            override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) {
                val box = RectF(minOf(x0, x1), minOf(y0, y1), maxOf(x0, x1), maxOf(y0, y1)).apply { inset(-paint.strokeWidth / 2, -paint.strokeWidth / 2) }
                drawn += Triple("", box.also { matrix.mapRect(it) }, paint.color)
            }
        })
    }

    /** The plan's zoom on screen: the scale its views are drawn at. */
    private fun zoom(drawing: DrawingActivity): Float =
        generateSequence<View>(drawing.binding.planDrawView) { it.parent as? View }.fold(1f) { scale, view -> scale * view.scaleX }

    /** Where a point of the plan shows in the window: the plan's corner there plus the point at the plan's zoom. */
    fun onScreen(drawing: DrawingActivity, point: CGPoint): PointF {
        val corner = IntArray(2).also { drawing.binding.planDrawView.getLocationInWindow(it) }
        return PointF(corner[0] + point.x * zoom(drawing), corner[1] + point.y * zoom(drawing))
    }

    /** Where the wall's middle shows in the window. */
    fun middleOnScreen(drawing: DrawingActivity, wall: WallModel): PointF {
        val (start, end) = wall.startPointModel.cgPointF to wall.endPointModel.cgPointF
        return onScreen(drawing, CGPoint((start.x + end.x) / 2, (start.y + end.y) / 2))
    }

    /** How long the wall shows in the window, at the plan's zoom. */
    fun lengthOnScreen(drawing: DrawingActivity, wall: WallModel): Float {
        val (start, end) = wall.startPointModel.cgPointF to wall.endPointModel.cgPointF
        return hypot(end.x - start.x, end.y - start.y) * zoom(drawing)
    }

    /** A finger on the window drawn from [from] to [to] in 10-pixel steps, held still, then lifted (so it doesn't fling). */
    fun pan(drawing: DrawingActivity, from: PointF, to: PointF) {
        val steps = (maxOf(abs(to.x - from.x), abs(to.y - from.y)) / 10f).toInt().coerceAtLeast(1)
        val points = listOf(from) + (1..steps).map { PointF(from.x + (to.x - from.x) * it / steps, from.y + (to.y - from.y) * it / steps) }
        fingers(drawing, points.map { listOf(it) })
    }

    /**
     * Two fingers on the window, the first at ([x], [y]) and the second [from] to its right: the second is drawn in 10
     * steps until it is [to] from the first, held still, then both are lifted (a pinch; the first finger stays, so the
     * plan doesn't fling when it is lifted).
     */
    fun pinch(drawing: DrawingActivity, x: Float, y: Float, from: Float, to: Float) {
        fingers(drawing, (0..10).map { step -> listOf(PointF(x, y), PointF(x + from + (to - from) * step / 10, y)) })
    }

    /**
     * Fingers through the window: the first frame puts them down one after the other, each later frame moves them
     * 10 ms on, the last frame is held 100 ms, then they are lifted the other way round.
     */
    private fun fingers(drawing: DrawingActivity, frames: List<List<PointF>>) {
        val root = drawing.window.decorView
        val down = SystemClock.uptimeMillis()
        var time = down
        val count = frames.first().size
        fun send(action: Int, at: List<PointF>) {
            val properties = at.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = at.map { MotionEvent.PointerCoords().apply { x = it.x; y = it.y; pressure = 1f; size = 1f } }
            val event = MotionEvent.obtain(down, time, action, at.size, properties.toTypedArray(), coords.toTypedArray(),
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        fun pointer(action: Int, index: Int) = action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        send(MotionEvent.ACTION_DOWN, frames.first().take(1))
        for (finger in 1 until count) send(pointer(MotionEvent.ACTION_POINTER_DOWN, finger), frames.first().take(finger + 1))
        for (frame in frames.drop(1)) {
            time += 10
            send(MotionEvent.ACTION_MOVE, frame)
        }
        time += 100
        send(MotionEvent.ACTION_MOVE, frames.last())
        time += 10
        for (finger in count - 1 downTo 1) send(pointer(MotionEvent.ACTION_POINTER_UP, finger), frames.last().take(finger + 1))
        send(MotionEvent.ACTION_UP, frames.last().take(1))
        Taps.idle()
    }
}
