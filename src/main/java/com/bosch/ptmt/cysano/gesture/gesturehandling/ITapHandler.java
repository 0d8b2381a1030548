/*
 * Handles single, double and long taps; returning true consumes the tap, so State stops asking
 * later handlers.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling;

import com.bosch.ptmt.cysano.model.CGPoint;

public interface ITapHandler {
    boolean handleTap(CGPoint touchPoint, float translationScale, float constScreenScale);

    boolean handleDoubleTap(CGPoint touchPoint, float translationScale);

    boolean handleLongTap(CGPoint touchPoint, float translationScale);
}
