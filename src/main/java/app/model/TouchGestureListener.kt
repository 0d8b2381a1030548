/*
 * Wraps a GestureDetector so that scroll events become drag begin, dragging and drag end calls on
 * a GestureEventListener, while tap, double-tap and long-press events are passed on. The owner
 * must route every touch event through dispatchTouchEvent, which ends any drag on up or cancel
 * before the detector sees the event. The dragging flag is set in onScroll once movement passes a
 * threshold, and is cleared by endDrag, which reports the end once.
 */
package app.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import app.util.ScreenUtils
import kotlin.math.abs

/**
 * 一個包裝 Android GestureDetector 的工具類。
 *
 * 功能包括：
 * - 分辨拖曳（Drag）與手指放開等手勢行為。
 * - Log 記錄觸控事件流程。
 */
class TouchGestureListener @JvmOverloads constructor(
    context: Context,
    @JvmField val listener: GestureEventListener,
    enableLongPress: Boolean = true
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Built with a main-looper handler, so the detector's delayed callbacks, such as long press
     * and confirmed single tap, run on the main thread.
     */
    @JvmField
    val detector =
        GestureDetector(context, this, Handler(Looper.getMainLooper())).apply {
            setIsLongpressEnabled(enableLongPress)
        }

    @JvmField
    var dragging = false

    /**
     * 請於 dispatchTouchEvent() 中呼叫此方法。
     */
    fun dispatchTouchEvent(ev: MotionEvent) {
        // Compares the raw action, so a secondary finger lifting matches neither case; on up, the
        // drag end is reported before onUp.
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                logEvent("UP")
                endDrag(ev)
                listener.onUp(ev)
            }

            MotionEvent.ACTION_CANCEL -> {
                logEvent("CANCEL")
                endDrag(ev)
            }
        }
        detector.onTouchEvent(ev)
    }

    fun endDrag(ev: MotionEvent) {
        if (dragging) {
            Log.d("a", "-DRAG END-" + ev.actionIndex)
            dragging = false
            listener.onDragEnd(ev)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        logEvent("DOUBLE TAP")
        listener.onDoubleTap(e)
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * A new down closes any drag still marked as running before the listener's onDown.
     */
    override fun onDown(e: MotionEvent): Boolean {
        logEvent("DOWN")
        endDrag(e)
        listener.onDown(e)
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        logEvent("LONG PRESS")
        listener.onLongPressed(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        logEvent("SCROLL")
        if (!dragging) {
            // The displacement from the down event must reach 8dp on either axis; without e1 the
            // step since the previous scroll event is used.
            val dx = if (e1 != null) e2.x - e1.x else distanceX
            val dy = if (e1 != null) e2.y - e1.y else distanceY
            // If dpToPx(8) gives 16 px, a move of dx 10 and dy -17 starts a drag, because only one
            // axis has to reach the threshold.
            if (abs(dx) >= ScreenUtils.dpToPx(8f) || abs(dy) >= ScreenUtils.dpToPx(8f)) {
                Log.d("a", "-DRAG BEGIN-" + e2.actionIndex)
                dragging = true
                // Without e1 the flag is still set but onDragBegin is skipped, and later scrolls
                // without e1 skip onDragging too.
                e1?.let { listener.onDragBegin(it, e2) }
            }
        } else {
            Log.d("a", "-DRAGGING-" + e2.actionIndex)
            e1?.let { listener.onDragging(it, e2) }
        }
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        logEvent("SINGLE TAP CONFIRMED")
        listener.onSingleTapConfirmed(e)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        logEvent("SINGLE TAP UP")
        listener.onSingleTapUp(e)
        return false
    }

    companion object {
        @JvmStatic
        fun logEvent(msg: String) {
            Log.v("a", "dispatchTouchEvent: $msg")
        }
    }
}
