package com.bosch.ptmt.cysano.gesture.gesturehandling;

/**
 * A view whose zoom and pan a pinch gesture drives (see picture.ScaleListener). dx and dy are in
 * screen pixels.
 */
public interface IScrollable {
    float getTranslationScale();

    float getTranslationDx();

    float getTranslationDy();

    void setTranslation(float zoomScale, float dx, float dy);

    void delegateDoScrolling(float scale);

    void delegateEndScrolling(float scale);
}
