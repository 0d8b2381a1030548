package com.bosch.ptmt.cysano.ui.sketch

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.bosch.ptmt.cysano.Taps
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Touches on a canvas view (the floor plan, the wall view, a photo), where a user taps or draws rather than taps a
 * labelled control: MotionEvents in the view's own coordinates, handed to the view as the window would.
 */
object CanvasTouches {

    /** A finger down and up at (x, y). */
    fun tap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        send(view, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        Taps.idle()
    }

    /** Two taps at (x, y), the second 100 ms after the first one's lift: a double tap. */
    fun doubleTap(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        send(view, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        send(view, MotionEvent.obtain(down + 150, down + 150, MotionEvent.ACTION_DOWN, x, y, 0))
        send(view, MotionEvent.obtain(down + 150, down + 200, MotionEvent.ACTION_UP, x, y, 0))
        Taps.idle()
    }

    /** A finger held down at (x, y) past the long-press timeout, then lifted. */
    fun longPress(view: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        send(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        Taps.idle()
    }

    /** A finger drawn through the given corners in 10-pixel steps, then lifted. */
    fun drag(view: View, vararg corners: Pair<Float, Float>) {
        val down = SystemClock.uptimeMillis()
        var time = down
        val (startX, startY) = corners.first()
        send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, startX, startY, 0))
        var x = startX
        var y = startY
        for ((toX, toY) in corners.drop(1)) {
            val steps = (maxOf(Math.abs(toX - x), Math.abs(toY - y)) / 10f).toInt().coerceAtLeast(1)
            val fromX = x
            val fromY = y
            for (step in 1..steps) {
                time += 10
                x = fromX + (toX - fromX) * step / steps
                y = fromY + (toY - fromY) * step / steps
                send(view, MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, x, y, 0))
            }
        }
        send(view, MotionEvent.obtain(down, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        Taps.idle()
    }

    /** The element of the given kind that shows on the screen (a photo on the workspace, a text box's editor). */
    fun <T : View> find(activity: Activity, type: Class<T>): T =
        descendants(activity.window.decorView).firstOrNull { type.isInstance(it) && it.isShown }?.let { type.cast(it) }
            ?: throw AssertionError("No ${type.simpleName} shows. On screen: ${Taps.texts()}")

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun send(view: View, event: MotionEvent) {
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
