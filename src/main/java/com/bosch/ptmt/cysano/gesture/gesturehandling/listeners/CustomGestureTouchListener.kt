/*
 * Receives touch boundaries from CustomGestureDetector. onUp is called on every ACTION_UP, after
 * any drag end, but not on CANCEL.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.listeners

import android.view.MotionEvent

interface CustomGestureTouchListener {

    /**
     * Case for an all-inclusive touch listener interface, so any handling for any touch listener can be performed in ONE place.
     *
     * E.g. needed in cases where you have to remove actions taking place due to timed behavior when starting any
     * kind of touch event, before an expected end to the process is triggered, but when also interested in capturing both the start <b>and</b>
     * the end of gesture.
     */
    fun onDown(e: MotionEvent) {}

    fun onUp(e: MotionEvent) {}
}
