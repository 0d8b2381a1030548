/*
 * Receives gesture callbacks; each drag callback gets the starting event alongside the current
 * one, and onDragEnd gets only the ending event.
 */
package app.model

import android.view.MotionEvent

interface GestureEventListener {
    fun onDown(motionEvent: MotionEvent)
    fun onUp(motionEvent: MotionEvent)
    fun onDoubleTap(motionEvent: MotionEvent)
    fun onLongPressed(motionEvent: MotionEvent)
    fun onSingleTapConfirmed(motionEvent: MotionEvent)
    fun onSingleTapUp(motionEvent: MotionEvent)
    fun onDragBegin(motionEventBegin: MotionEvent, motionEvent: MotionEvent)
    fun onDragEnd(motionEventEnd: MotionEvent)
    fun onDragging(motionEventBegin: MotionEvent, motionEvent: MotionEvent)
}
