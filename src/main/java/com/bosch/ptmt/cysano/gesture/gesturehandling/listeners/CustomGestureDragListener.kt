/*
 * Receives the drag phases that CustomGestureDetector derives from scroll steps: one begin,
 * repeated drags, and an end on UP or CANCEL. Empty defaults let implementers override only the
 * phases they need.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.listeners

import android.view.MotionEvent

interface CustomGestureDragListener {

    /**
     * @param down the initial on down motion event
     * @param move the current move event
     */
    fun onDragBegin(down: MotionEvent, move: MotionEvent) {}

    /**
     * @param down the initial on down motion event
     * @param move the current move event
     */
    fun onDrag(down: MotionEvent, move: MotionEvent) {}

    /**
     * @param e the ActionUp or ActionCancel motion event ending the drag
     */
    fun onDragEnd(e: MotionEvent) {}
}
