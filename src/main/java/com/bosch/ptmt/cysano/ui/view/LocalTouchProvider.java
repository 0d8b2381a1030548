package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.model.CGPoint;

/**
 * Supplies a touch point in the implementer's local coordinates.
 */
public interface LocalTouchProvider {

    /**
     * The touch point in local coordinates.
     *
     * @see CGPoint
     */
    CGPoint getLocalTouchPoint();

}
