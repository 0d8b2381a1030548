package com.bosch.ptmt.cysano.gesture;

import app.gesture.GestureHandler;

/**
 * Default gesture handler, used when no dedicated one is supplied.
 */
public final class DefaultGestureHandler implements GestureHandler {

}
