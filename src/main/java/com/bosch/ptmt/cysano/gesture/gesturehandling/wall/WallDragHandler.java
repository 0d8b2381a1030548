/*
 * Begin records the pan offset and claims the drag, each move recomputes the offset from the
 * finger's screen position, and end releases it. Moves use only the MotionEvent's screen
 * coordinates and ignore the translated ones passed in.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.wall;

import android.view.MotionEvent;

import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

/**
 * Pans the wall view with a drag that did not start on a wall object. The pan is the translation
 * at drag begin plus the finger's screen movement since the touch start.
 */
public class WallDragHandler implements IDragHandler {
    private final WallModel wall;
    private final IObjectSelector objectSelector;
    /**
     * When false, every drag begin is declined, so State offers the drag to later handlers.
     */
    private final boolean isWallDrag;
    /**
     * The values are copied at begin, so later setTranslation calls do not shift the base of the
     * pan.
     */
    private final CGSize startTranslation = new CGSize();
    private boolean dragging;

    public WallDragHandler(WallModel wall, IObjectSelector objectSelector, boolean isWallDrag) {
        this.wall = wall;
        this.objectSelector = objectSelector;
        this.isWallDrag = isWallDrag;
    }

    @Override
    public boolean handleDragBegin(CGPoint translatedPosition, float translationScale, float constScreenScale) {
        // A null wall also declines the drag, leaving it to other handlers.
        if (!isWallDrag || wall == null) {
            return false;
        }
        CGSize translation = objectSelector.getTranslation();
        startTranslation.set(translation.getWidth(), translation.getHeight());
        dragging = true;
        return true;
    }

    @Override
    public boolean handleDrag(MotionEvent ev, float translatedX, float translatedY) {
        if (!dragging) {
            return false;
        }
        CGPoint touchStart = objectSelector.getTouchStart();
        // Example: start translation (10, 20), touch start (100, 100), finger at (130, 90) gives
        // translation (40, 10).
        objectSelector.setTranslation(startTranslation.getWidth() + ev.getX() - touchStart.x,
                startTranslation.getHeight() + ev.getY() - touchStart.y);
        return true;
    }

    @Override
    public boolean handleDragEnd() {
        // Reports whether a drag was running and resets the flag, so an end without a begin
        // returns false.
        boolean wasDragging = dragging;
        dragging = false;
        return wasDragging;
    }
}
