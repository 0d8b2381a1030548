/*
 * Lets a view pass on whether a user touch has started.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling;

public interface IUserTouchEnabled {
    void delegateOnTouchStarted(boolean touchStarted);
}
