/*
 * Receives the tap callbacks that CustomGestureDetector forwards from the platform detector. Every
 * method has an empty default, so implementers override only what they need.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.listeners

import android.view.MotionEvent

interface CustomGestureTapListener {

    /**
     * Simpler than onSingleTapConfirmed in the sense that it fires right away, without waiting for a possible double tap.
     */
    fun onTap(e: MotionEvent) {}

    /**
     * More reliable than tap in the sense that it waits for the double tap time out, so as to be certain whether the gesture is a single or a
     * double tap.
     */
    fun onSingleTapConfirmed(e: MotionEvent) {}
    fun onDoubleTap(e: MotionEvent) {}
    /**
     * Called only when the detector was built with long press support enabled.
     */
    fun onLongTap(e: MotionEvent) {}
}
