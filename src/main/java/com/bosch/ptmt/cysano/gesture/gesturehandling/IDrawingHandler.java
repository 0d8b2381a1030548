/*
 * Tells whether a touch point, at the given scales, selects a drawing or an object.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling;

import com.bosch.ptmt.cysano.model.CGPoint;

public interface IDrawingHandler {
    boolean isDrawingOrObjectSelected(CGPoint touchPoint, float translationScale, float constScreenScale);
}
