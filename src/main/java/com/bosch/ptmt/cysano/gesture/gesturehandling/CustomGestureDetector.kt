/*
 * Wraps an Android GestureDetector that is fed raw MotionEvents through dispatchTouchEvent, and
 * turns its callbacks into calls on three listeners. Single taps, confirmed taps, double taps and
 * long presses go to the tap listener. Scrolls become drag begin, drag and drag end on the drag
 * listener. ACTION_UP also goes to the touch listener. The dragInProgress flag links the paths:
 * onScroll sets it once the movement passes the threshold, and UP or CANCEL clear it and end the drag
 * before the inner detector sees the event. Every event of a gesture must pass through
 * dispatchTouchEvent, or a drag is never closed.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import com.bosch.ptmt.cysano.gesture.gesturehandling.listeners.CustomGestureDragListener
import com.bosch.ptmt.cysano.gesture.gesturehandling.listeners.CustomGestureTapListener
import com.bosch.ptmt.cysano.gesture.gesturehandling.listeners.CustomGestureTouchListener
import com.bosch.ptmt.cysano.utils.Dimensions
import kotlin.math.abs

/**
 * Custom [GestureDetector] used to detect and handle single,double,long,scroll (as repeated triggers),
 * touch scroll (as streaming-like events and begin/end detection) and touch up gestures.
 *
 */
class CustomGestureDetector @JvmOverloads constructor(
    context: Context,
    private val tapListener: CustomGestureTapListener,
    private val dragListener: CustomGestureDragListener,
    private val touchListener: CustomGestureTouchListener,
    private val isLongPressSupported: Boolean = true,
    private val dragRecognitionThreshold: Int = DRAG_RECOGNITION_THRESHOLD
) : GestureDetector.SimpleOnGestureListener() {
    companion object {
        private const val TAG = "CustomGestureDetector"
        /**
         * Given in dp and converted to pixels in onScroll with Dimensions.dpToPx.
         */
        private const val DRAG_RECOGNITION_THRESHOLD = 8
    }

    /**
     * True from the first scroll step that passes the threshold until the next UP or CANCEL. It
     * decides whether onScroll reports a drag begin or a continuing drag.
     */
    private var dragInProgress = false

    /**
     * Uses a main-looper Handler, so the detector's delayed callbacks, such as long press and
     * single tap confirmed, run on the main thread.
     */
    private val gestureDetector = GestureDetector(context, this, Handler(Looper.getMainLooper()))

    init {
        // When false, onLongPress is never called and onLongTap never reaches the tap listener.
        gestureDetector.setIsLongpressEnabled(isLongPressSupported)
    }

    /**
     * Entry point of touch-related input
     */
    fun dispatchTouchEvent(ev: MotionEvent) {
        ev.let {
            // Any other action, such as DOWN or MOVE, goes only to the inner detector below.
            when (it.action) {
                MotionEvent.ACTION_UP -> {
                    logDispatchedTouchEvent("UP")
                    // Runs before touchListener.onUp and before the inner detector handles the UP,
                    // so listeners get the drag end first.
                    checkForOngoingDrag(it)
                    touchListener.onUp(it)
                }
                MotionEvent.ACTION_CANCEL -> {
                    logDispatchedTouchEvent("CANCEL")
                    checkForOngoingDrag(it)
                }
            }
            // handle gestures
            gestureDetector.onTouchEvent(it)
        }
    }

    private fun logDispatchedTouchEvent(touchEvent: String) {
        Log.v(TAG, "dispatchTouchEvent: $touchEvent")
    }

    /**
     * Checks for ongoing drag and calls the dragListener if so.
     */
    private fun checkForOngoingDrag(ev: MotionEvent) {
        if (dragInProgress) {
            Log.d(TAG, "-DRAG END-" + ev.actionIndex)
            dragInProgress = false
            dragListener.onDragEnd(ev)
        }
    }

    /**
     * Called when a tap occurs with the up motion event that triggered it.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        logDispatchedTouchEvent("SINGLE TAP UP")
        tapListener.onTap(event)
        // Returning false does not stop onSingleTapConfirmed or onDoubleTap from being reported
        // later.
        return false
    }

    /**
     * Called when a long press occurs with the initial on down motion event that triggered it.
     */
    override fun onLongPress(event: MotionEvent) {
        logDispatchedTouchEvent("LONG PRESS")
        tapListener.onLongTap(event)
    }

    /**
     * Called when a drag occurs with the initial on down motion event of every drag movement and then the current motion
     * event. The onDown here is used to pass the screen coordinates at the beginning of every scroll event
     */
    override fun onScroll(onDownEvent: MotionEvent?, scrollEvent: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        logDispatchedTouchEvent("SCROLL")
        if (!dragInProgress) {
            // The movement is measured from the down event when it is known, so the threshold
            // applies to the total movement. For example, at threshold 8 and density 2, a total
            // movement of 16 px or more starts a drag, however slow the steps are.
            val movedX = if (onDownEvent != null) scrollEvent.x - onDownEvent.x else distanceX
            val movedY = if (onDownEvent != null) scrollEvent.y - onDownEvent.y else distanceY
            if (abs(movedX) >= Dimensions.dpToPx(dragRecognitionThreshold) || abs(movedY) >= Dimensions.dpToPx(dragRecognitionThreshold)) {
                Log.d(TAG, "-DRAG BEGIN-" + scrollEvent.actionIndex)
                dragInProgress = true
                // If onDownEvent is null, the flag is still set but no begin is delivered.
                onDownEvent?.let { dragListener.onDragBegin(it, scrollEvent) }
            }
        } else {
            Log.d(TAG, "-DRAGGING-" + scrollEvent.actionIndex)
            onDownEvent?.let { dragListener.onDrag(it, scrollEvent) }
        }
        return true
    }

    /**
     * Notified of a double-tap event.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        logDispatchedTouchEvent("DOUBLE TAP")
        tapListener.onDoubleTap(event)
        return true
    }

    /**
     * Notified when a tap occurs with the up motion event that triggered it.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        logDispatchedTouchEvent("SINGLE TAP CONFIRMED")
        tapListener.onSingleTapConfirmed(event)
        return true
    }
}
