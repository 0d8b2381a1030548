/*
 * Receives a drag's begin, moves and end; State sends moves and end only to the handler that
 * accepted the begin.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling;

import android.view.MotionEvent;

import com.bosch.ptmt.cysano.model.CGPoint;

public interface IDragHandler {
    boolean handleDragBegin(CGPoint translatedPosition, float translationScale, float constScreenScale);

    boolean handleDrag(MotionEvent ev, float translatedX, float translatedY);

    boolean handleDragEnd();
}
