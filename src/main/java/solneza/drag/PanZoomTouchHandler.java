/*
 * Pans the view by dragging. onMove records the touch point and the negated content offset as the
 * drag origin. onScrollDrag adds the finger's displacement from that point to the origin and
 * applies the sum as the new translation at the current zoom. isEnabled pushes the current zoom
 * scale to the transform and returns true. The mode field picks between branches whose bodies are
 * identical in the constructor, isEnabled and onMove.
 */
package solneza.drag;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.model.CGPoint;

import app.model.TouchHandler;
import app.model.TranslationControl;
import app.model.ZoomableView;

public final class PanZoomTouchHandler implements TouchHandler {

    @NonNull
    public final TranslationControl transform;
    @NonNull
    public final ZoomableView zoomSource;
    /**
     * When false, onMove returns false without recording a drag origin.
     */
    public final boolean enabled;
    /**
     * Negated content offset at touch-down; it is the base translation that the drag displacement
     * is added to.
     */
    @NonNull
    public final CGPoint startOffset;
    /**
     * Touch-down position in screen coordinates from which the drag displacement is measured.
     */
    @NonNull
    public final CGPoint lastPoint;

    /**
     * Only 1 and 0 are named cases; any other value takes the default branch.
     */
    public final int mode;

    public PanZoomTouchHandler(
            @NonNull final ZoomableView zoomSource,
            @NonNull final TranslationControl transform,
            final boolean enabled,
            final int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                startOffset = new CGPoint();
                lastPoint = new CGPoint();
                this.zoomSource = zoomSource;
                this.transform = transform;
                this.enabled = enabled;
            }
            break;
            case 0:
            default: {
                startOffset = new CGPoint();
                lastPoint = new CGPoint();
                this.zoomSource = zoomSource;
                this.transform = transform;
                this.enabled = enabled;
            }
            break;
        }
    }

    @Override
    public boolean isEnabled() {
        switch (mode) {
            case 1: {
                transform.setTranslationDx(zoomSource.getZoomScale());
                return true;
            }
            case 0:
            default: {
                transform.setTranslationDx(zoomSource.getZoomScale());
                return true;
            }
        }
    }

    @Override
    public boolean onMove(final float x, final float y, @NonNull final CGPoint point) {
        switch (mode) {
            case 1: {
                if (!enabled) {
                    return false;
                }
                // lastPoint and startOffset have to be recorded here before onScrollDrag, which
                // measures every move against them.
                lastPoint.set(point);
                startOffset.
                        set(-zoomSource.getContentOffset().x, -zoomSource.getContentOffset().y);
            }
            break;
            case 0:
            default: {
                if (!enabled) {
                    return false;
                }
                lastPoint.set(point);
                startOffset.
                        set(-zoomSource.getContentOffset().x, -zoomSource.getContentOffset().y);
            }
            break;
        }
        return true;
    }

    @Override
    public boolean onScrollDrag(@NonNull final MotionEvent event, final float dx, final float dy) {
        switch (mode) {
            case 1:
            default: {
                if (!enabled) {
                    return false;
                }
                // Touch-down at (50, 50) with content offset (-10, 0) gives startOffset (10, 0); a
                // finger now at (80, 40) moves 30 and -10, so the translation becomes (40, -10).
                final float dragX = event.getX() - lastPoint.x;
                final float dragY = event.getY() - lastPoint.y;
                final float nDx = startOffset.x + dragX;
                final float nDy = startOffset.y + dragY;
                // The zoom scale is passed unchanged, so a drag pans without zooming.
                transform.setTranslation(zoomSource.getZoomScale(), nDx, nDy);
                transform.setTranslationDy(zoomSource.getZoomScale());
            }
            break;
            case 0: {
                // Same displacement arithmetic as the branch above, measured from the point and
                // offset recorded in onMove.
                final float dragX = event.getX() - lastPoint.x;
                final float dragY = event.getY() - lastPoint.y;
                final float nDx = startOffset.x + dragX;
                final float nDy = startOffset.y + dragY;
                transform.setTranslation(zoomSource.getZoomScale(), nDx, nDy);
                transform.setTranslationDy(zoomSource.getZoomScale());
            }
            break;
        }
        return true;
    }

}
