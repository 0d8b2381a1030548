package app.gesture;

/**
 * Handles the gestures of a gesture handling view; the views keep one and hand it on.
 */
public interface GestureHandler {

}
