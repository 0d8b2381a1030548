package com.bosch.ptmt.cysano.gesture.gesturehandling.picture;

import android.view.ScaleGestureDetector;

import com.bosch.ptmt.cysano.gesture.gesturehandling.IScrollable;

/**
 * Applies pinch gestures to an IScrollable, keeping the point under the fingers in place. The
 * scrollable limits the zoom itself.
 */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final IScrollable scrollable;

    public ScaleListener(IScrollable scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = scrollable.getTranslationScale();
        if (scale <= 0) {
            scale = 1;
        }
        float newZoom = scale * detector.getScaleFactor();
        // screen = translation + zoom * point, so the focus point stays where it is on screen
        float tx = detector.getFocusX() - newZoom * (detector.getFocusX() - scrollable.getTranslationDx()) / scale;
        float ty = detector.getFocusY() - newZoom * (detector.getFocusY() - scrollable.getTranslationDy()) / scale;
        scrollable.setTranslation(newZoom, tx, ty);
        scrollable.delegateDoScrolling(newZoom);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        scrollable.delegateEndScrolling(scrollable.getTranslationScale());
    }
}
