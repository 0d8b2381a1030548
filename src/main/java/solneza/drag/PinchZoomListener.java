/*
 * Zooms around the pinch focus point and clamps the resulting scale between 1 and maxScale.
 */
package solneza.drag;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import app.model.TranslationControl;

public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @NonNull
    public final TranslationControl transform;
    public final float minScale;
    public final float maxScale;

    public PinchZoomListener(
            @NonNull TranslationControl transform,
            float maxScale) {
        this.transform = transform;
        minScale = 1.0F;
        this.maxScale = maxScale;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        final TranslationControl transform = this.transform;
        final float scale = transform.getTranslationScale();
        // Focus distance in content units, e.g. scale 2, dx 100 and focusX 300 give px -100;
        // factor 1.5 makes newZoom 3 and tx 100 + 1 * -100 = 0, so content unit 100 stays under
        // the focus.
        float px = transform.getTranslationDx() - detector.getFocusX();
        float py = transform.getTranslationDy() - detector.getFocusY();
        px /= scale;
        py /= scale;
        float tx;
        float ty;
        float newZoom = scale * detector.getScaleFactor();
        // keep the focus point in place while zooming
        tx = transform.getTranslationDx() + (newZoom - scale) * px;
        ty = transform.getTranslationDy() + (newZoom - scale) * py;
        newZoom = Math.min(newZoom, maxScale);
        newZoom = Math.max(minScale, newZoom);
        // Nothing is written when the clamped zoom equals the current one, e.g. at maxScale with a
        // scale factor above 1.
        if (scale != newZoom) {
            transform.setTranslation(newZoom, tx, ty);
            transform.setTranslationDy(newZoom);
        }
        return true;
    }

}
