/*
 * Shows a circular, zoomed copy of a picture or sketch next to the finger, moving the whole view
 * by rewriting its top and left layout margins. setPicture or setSketch first inflates the inner
 * content view and sets the screen size and the two candidate corners. updateView then picks one
 * corner from the rotation and touch position, places the loupe there, and shifts the inner view
 * so the touched content point lands in the circle's centre. The corners, screen size, scroll
 * values and clip circle are shared state that updateView, updateScreenSize, setPicture and
 * resetValues all overwrite.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import com.bosch.ptmt.cysano.enums.DisplayMode;
import app.util.AndroidUtils;
import app.util.GeometryUtils;
import app.util.ScreenUtils;

/**
 * View that represents the magnifying glass, showing a zoomed view of the picture/plan under the finger
 */
public class MagnifierView extends FrameLayout {

    /**
     * Fill colour for the disc that onDraw paints under the content.
     */
    public Paint paint;
    /**
     * Circle rebuilt by updateClipCircle; the same instance is handed to the inner views.
     */
    public Path clipPath;
    /**
     * Radius last used to build clipPath; it starts at 0, so the first non-zero radius always
     * builds the path.
     */
    public float clipRadius;

    // The width and height of the zoom view
    public int magnifierWidth;
    /**
     * Start as the ol_magnifier bitmap size; in sketch mode updateView divides them by the sketch
     * zoom.
     */
    public int magnifierHeight;

    // Base width and height of the zoom view
    public int baseWidth;
    /**
     * Unscaled bitmap size, used to centre the loupe on the point given to applyMargins.
     */
    public int baseHeight;

    //Coordinate where look glass will be on canvas
    public CGPoint originCorner;
    /**
     * Stays null until updateScreenSize, setPicture or resetValues runs, so one of those must come
     * before updateView.
     */
    public CGPoint alternateCorner;

    // Screen width and Height
    public int screenWidth;
    public int screenHeight;

    //magnifier model for picture
    public MMSolneZa solneZa;

    // The margin offset to consider when positioning the magnifier
    public int marginOffset = 0;
    /**
     * 8dp converted to pixels; sketch mode divides it by the zoom to get marginOffset.
     */
    public float marginDp;

    // The view rendering the picture inside the magnifier
    public SolneZaBaseView photoView;

    //Model for Sketch
    public MMSketch sketch;
    //view for sketch
    public FreeHandDrawing freeHandDrawing;
    /**
     * Last content offset or scroll position read from the sketch; updateView compares against
     * these to detect a scroll.
     */
    public float scrollX;
    public float scrollY;

    public MagnifierView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MagnifierView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * If the drawable is null or has no bitmap, both sizes stay 0, and so do the base sizes copied
     * from them.
     */
    public final void initialize(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clipPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE0EBF7);
        freeHandDrawing = findViewById(R.id.plan_base_view);

        BitmapDrawable drawable;
        drawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ol_magnifier);

        if (drawable != null && drawable.getBitmap() != null) {
            magnifierHeight = drawable.getBitmap().getHeight();
            magnifierWidth = drawable.getBitmap().getWidth();
        }

        // A FrameLayout skips onDraw by default, so without this the background disc would not be
        // drawn.
        setWillNotDraw(false);
        baseWidth = magnifierWidth;
        baseHeight = magnifierHeight;
        marginDp = ScreenUtils.dpToPx(8);
        originCorner = new CGPoint(0, 0);
    }

    /**
     * Left margin = x - baseWidth/2 makes (x, y) the loupe's centre, e.g. x = 500 with baseWidth
     * 200 gives 400; parents without margin layout params leave the view unmoved.
     */
    public final void applyMargins(int x, int y) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.setMargins(x - baseWidth / 2, y - baseHeight / 2, 0, 0);
            requestLayout();
        }
    }

    /**
     * Places the loupe on a circle around the given point, keeping it away from the top and left edges.
     */
    public final void positionLoupe(float x, float y) {
        // With a 200px bitmap: snapThreshold 100, loupeRadius 160, and deviation about 113 (radius
        // times cos 45°).
        final float snapThreshold = magnifierWidth / 2f;
        final float loupeRadius = 60 + snapThreshold;
        final float radiusSquared = loupeRadius * loupeRadius;

        // Offset along each axis for a loupe placed diagonally at the loupe radius
        final float deviation = (float) (0.7071067811865476 * loupeRadius);

        // Keeps the clip circle matched to half the current loupe width.
        updateClipCircle(snapThreshold);

        y -= 0;

        float dx, dy;

        // A diagonal placement would push the loupe centre above snapThreshold, so dy shrinks
        // until the centre sits exactly at y = snapThreshold; e.g. y = 150 gives dy = 50 and dx =
        // √(25600 − 2500) ≈ 152.
        if ((y - deviation) < snapThreshold) {
            dy = y - snapThreshold;
        } else {
            dy = deviation;
        }

        // dx is chosen so (dx, dy) stays on the circle of loupeRadius; a finger within
        // snapThreshold of the top gives dy ≤ 0, and the loupe then sits one full radius to the
        // side.
        dx = dy > 0 ? (float) Math.sqrt(radiusSquared - dy * dy) : loupeRadius;

        // The same clamp for the left edge, recomputing dy from the shortened dx.
        if ((x - dx) < snapThreshold) {
            dx = x - snapThreshold;

            dy = dx > 0 ? (float) Math.sqrt(radiusSquared - dx * dx) : loupeRadius;

            // When both edges clamp, the offset toward the corner is stretched back to
            // loupeRadius; a zero vector cannot be scaled, so the 45° diagonal is used instead.
            if ((y - dy) < snapThreshold) {
                CGVector diff = CGVector.Make(dx, y - snapThreshold);
                if (diff.dx == 0 && diff.dy == 0) {
                    diff = CGVector.Make(deviation, deviation);
                } else {
                    GeometryUtils.setVectorLength(diff, loupeRadius);
                }
                dx = (float) diff.dx;
                dy = (float) diff.dy;
            }
        }
        // The loupe centre lands at (x − dx, y − dy), up and to the left of the point when both
        // offsets are positive.
        applyMargins((int) (x - dx), (int) (y - dy + 0));
    }

    /**
     * Updates the position of the zoom view and refreshes it to the new values
     *
     * @param touchX    the X position of the touch event
     * @param touchY    the Y position of the touch event
     * @param zoomScale the zoom scale
     */
    public final void updateView(float touchX, float touchY, float zoomScale) {
        boolean lookingInALloDirection;
        // Content appears 1.5 times the current zoom inside the loupe, e.g. zoom 2 gives 3.
        float sketchToImgDistScale = 1.5f * zoomScale;
        if (solneZa != null) {

            // Only when both axes of the sketch offset have changed are the corners shifted by
            // that offset over the zoom, capped at 3000.
            if (sketch != null && sketch.getContentOffset() != null && freeHandDrawing != null
                    && scrollX != this.sketch.getContentOffset().x && scrollY != this.sketch.getContentOffset().y) {
                this.scrollX = this.sketch.getContentOffset().x;
                this.scrollY = this.sketch.getContentOffset().y;

                alternateCorner.x += this.scrollX / zoomScale;
                alternateCorner.y += this.scrollY / zoomScale;

                alternateCorner.x = Math.min(alternateCorner.x, 3000);
                alternateCorner.y = Math.min(alternateCorner.y, 3000);

                originCorner.x += this.scrollX / zoomScale;
                originCorner.y += this.scrollY / zoomScale;

                originCorner.x = Math.min(originCorner.x, 3000);
                originCorner.y = Math.min(originCorner.y, 3000);
            }

            // Tablets in landscape always use the alternate corner; otherwise the rotation and
            // touch position decide.
            if (AndroidUtils.isTablet(getContext()) && AndroidUtils.isLandscapeConfig(getContext())) {
                lookingInALloDirection = false;
            } else {
                switch (AndroidUtils.getDisplayRotationNormalized(getContext())) {
                    case -90:
                        lookingInALloDirection = (alternateCorner.x + magnifierWidth > touchX && alternateCorner.y + magnifierHeight > touchY);
                        break;
                    case 90:
                        lookingInALloDirection = ((screenWidth - magnifierWidth) > touchX || ((screenHeight - magnifierHeight) > touchY));
                        break;
                    default:
                        lookingInALloDirection = (screenWidth - magnifierWidth < touchX && alternateCorner.y + magnifierHeight > touchY);
                        break;
                }
            }

            // True places the loupe at the origin corner, false at the alternate corner.
            if (lookingInALloDirection) {
                positionLoupe(originCorner.x, originCorner.y);
            } else {
                positionLoupe(alternateCorner.x, alternateCorner.y);
            }

            // Subtracting the negated offset adds it: touchX 300, offset x −100, zoom 2 gives a
            // content x of 100.
            PointF point = CGPoint.Make((touchX - -solneZa.getContentOffset().x) / zoomScale,
                    (touchY - -solneZa.getContentOffset().y) / zoomScale);

            // Scaling that point by 3 gives 300, and adding −300 + 100 (half of a 200px base)
            // moves it to 100, the loupe's centre.
            float dx = -point.x * sketchToImgDistScale + baseWidth / 2f;
            float dy = -point.y * sketchToImgDistScale + baseWidth / 2f;

            // Translate drawing base view.
            if (photoView != null) {
                photoView.setTranslation(sketchToImgDistScale, dx, dy);
            }

            if (freeHandDrawing != null) {
                freeHandDrawing.setTranslation(sketchToImgDistScale, dx, dy);
            }
        }

        // Sketch mode: without a sketch the method returns here and the view's visibility is left
        // as it was.
        if (freeHandDrawing != null) {
            if (sketch == null) {
                return;
            }
            // Recomputes the corners from the current rotation each call, dropping any shift made
            // above.
            updateScreenSize();
            PointF orginCrnr = new CGPoint();
            PointF alternatecea = new CGPoint();
            scrollX = this.sketch.getScrollPosition().x;
            scrollY = this.sketch.getScrollPosition().y;
            // Corners become sketch coordinates: (scroll + corner) / sketch zoom − draw padding.
            alternatecea.x = (scrollX + alternateCorner.x) / this.sketch.getZoomScale() - this.sketch.getDrawViewPadding().x;
            alternatecea.y = (scrollY + alternateCorner.y) / this.sketch.getZoomScale() - this.sketch.getDrawViewPadding().y;
            orginCrnr.x = (scrollX + originCorner.x) / this.sketch.getZoomScale() - this.sketch.getDrawViewPadding().x;
            orginCrnr.y = (scrollY + originCorner.y) / this.sketch.getZoomScale() - this.sketch.getDrawViewPadding().y;
            // The view is scaled by 1/zoom, and its working width, height and margin shrink to
            // match, e.g. zoom 2 and baseWidth 200 give magnifierWidth 100.
            this.setScaleX(1 / this.sketch.getZoomScale());
            this.setScaleY(1 / this.sketch.getZoomScale());
            this.magnifierWidth = (int) ((1 / this.sketch.getZoomScale()) * baseWidth);
            this.magnifierHeight = (int) ((1 / this.sketch.getZoomScale()) * baseHeight);
            marginOffset = (int) ((1 / this.sketch.getZoomScale()) * marginDp);

            // Landscape uses the same test as the default rotation.
            if (AndroidUtils.isLandscapeConfig(getContext())) {
                lookingInALloDirection = (alternatecea.x - magnifierWidth - marginOffset < touchX && alternatecea.y
                        + magnifierHeight + marginOffset > touchY);
            } else {
                switch (AndroidUtils.getDisplayRotationDegrees(getContext())) {
                    case -90:
                        lookingInALloDirection = (alternatecea.x + magnifierWidth + marginOffset > touchX && alternatecea.y
                                + magnifierHeight + marginOffset > touchY);
                        break;
                    case 90:
                        lookingInALloDirection = ((screenWidth - magnifierWidth) > touchX || ((screenHeight - magnifierHeight) > touchY));
                        break;
                    default:
                        lookingInALloDirection = (alternatecea.x - magnifierWidth - marginOffset < touchX && alternatecea.y
                                + magnifierHeight + marginOffset > touchY);
                        break;
                }
            }

            // The origin corner aligns the loupe to its right and below; the alternate corner
            // aligns it to its left and below.
            if (lookingInALloDirection) {
                setPosition(orginCrnr.x, orginCrnr.y, true);
            } else {
                setPosition(alternatecea.x, alternatecea.y, false);
            }

            // Unlike the picture branch, no content offset is added here.
            PointF point = CGPoint.Make(touchX / zoomScale, touchY / zoomScale);

            float dx = -point.x * sketchToImgDistScale + baseWidth / 2f;
            float dy = -point.y * sketchToImgDistScale + baseWidth / 2f;

            // Translate drawing base view.
            if (photoView != null) {
                photoView.setTranslation(sketchToImgDistScale, dx, dy);
            }

            if (freeHandDrawing != null) {
                freeHandDrawing.setTranslation(sketchToImgDistScale, dx, dy);
            }
        }
        setVisibility(VISIBLE);
    }

    /**
     * The path is rebuilt only when the radius changes; the circle is centred at (r, r) with
     * radius r − 7, inset 7px inside a 2r square.
     */
    public final void updateClipCircle(float clipRad) {
        if (clipRadius != clipRad) {
            clipRadius = clipRad;
            clipPath.rewind();
            clipPath.addCircle(clipRadius, clipRadius, (clipRadius - 7), Path.Direction.CW);
            clipPath.close();
            if (photoView != null) {
                photoView.setClipPath(clipPath);
            }
            if (freeHandDrawing != null) {
                freeHandDrawing.setClipPath(clipPath);
            }
        }
    }

    /**
     * Sets the screen size and resets both corners to screen corners for the current orientation,
     * with no margin.
     */
    public final void updateScreenSize() {
        //Retrieve device dimensions
        Point deviceDim = new Point();
        AndroidUtils.fillScreenSize(getContext(), deviceDim);
        screenWidth = deviceDim.x;
        screenHeight = deviceDim.y;

        if (AndroidUtils.isLandscapeConfig(getContext())) {
            originCorner = new CGPoint(0, 0);
            alternateCorner = new CGPoint(screenWidth, 0);
        } else {
            switch (AndroidUtils.getDisplayRotationDegrees(getContext())) {
                case -90:
                    originCorner = new CGPoint(0, screenHeight);
                    alternateCorner = new CGPoint(0, 0);

                    break;
                case 90:
                    originCorner = new CGPoint(screenWidth, screenHeight);
                    alternateCorner = new CGPoint(screenWidth, 0);

                    break;
                default:
                    originCorner = new CGPoint(0, 0);
                    alternateCorner = new CGPoint(screenWidth, 0);

                    break;
            }
        }

    }


    /**
     * Moves the loupe to the touch and shows it; the same as updateView.
     */
    public final void showAtPosition(float touchX, float touchY, float zoomScale) {
        updateView(touchX, touchY, zoomScale);
    }

    /**
     * Puts the loupe back to its resting place after a drag: an 8dp margin, the origin corner at
     * the top left and the alternate corner at the top right.
     */
    public final void resetValues() {
        // The alternate corner uses whatever screenWidth the last updateScreenSize or setPicture
        // stored.
        marginDp = ScreenUtils.dpToPx(8);
        originCorner = new CGPoint(marginDp, marginDp);
        alternateCorner = new CGPoint(screenWidth, marginDp);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // ViewGroup draws children after onDraw, so this disc always lies beneath the inner
        // content.
        canvas.drawPath(clipPath, paint);
        super.onDraw(canvas);
    }

    /**
     * The corners here are inset by an 8dp margin, and in landscape the screen width and height
     * are swapped.
     */
    public void setPicture(MMSolneZa photo, Context context) {
        final float originalMargin = ScreenUtils.dpToPx(8);
        originCorner = new CGPoint(originalMargin, originalMargin);

        Point deviceDim = new Point();
        AndroidUtils.fillScreenSize(context, deviceDim);
        screenWidth = deviceDim.x;
        screenHeight = deviceDim.y;
        if (AndroidUtils.isLandscapeConfig(context)) {
            screenWidth = deviceDim.y;
            screenHeight = deviceDim.x;
        }
        if (!(AndroidUtils.isLandscapeConfig(context) && AndroidUtils.isTablet(context))) {
            switch (AndroidUtils.getDisplayRotationNormalized(context)) {
                case -90:
                    originCorner = new CGPoint(originalMargin, screenHeight);
                    alternateCorner = new CGPoint(originalMargin, originalMargin);

                    break;
                case 90:
                    originCorner = new CGPoint(screenWidth, screenHeight);
                    alternateCorner = new CGPoint(screenWidth, originalMargin);

                    break;
                default:
                    originCorner = new CGPoint(originalMargin, originalMargin);
                    alternateCorner = new CGPoint(screenWidth, originalMargin);

                    break;
            }
        } else {
            originCorner = new CGPoint(originalMargin, screenHeight);
            alternateCorner = new CGPoint(originalMargin, originalMargin);
        }

        // The inflated layout must contain picture_base_view, since its methods are called
        // directly.
        LayoutInflater.from(context).inflate(R.layout.magnifier_view, this);
        this.solneZa = photo;
        photoView = findViewById(R.id.picture_base_view);
        photoView.setPictureModel(photo);
        photoView.setDisplayMode(DisplayMode.MAGNIFIER);
    }

    /**
     * e.g. magnifierWidth 100 and marginOffset 4 give offset 54, so a corner at x = 0 with
     * alignRight puts the centre at 54; the clip radius uses the unscaled baseWidth.
     */
    public void setPosition(float x, float y, boolean alignRight) {
        final float offset = magnifierWidth / 2f + marginOffset;
        final float halfWidth = baseWidth / 2f;
        updateClipCircle(halfWidth);
        PointF ptn;
        if (alignRight) {
            ptn = CGPoint.Make(x + offset, y + offset);
        } else {
            ptn = CGPoint.Make(x - offset, y + offset);
        }
        applyMargins((int) ptn.x, (int) ptn.y);
    }

    /**
     * Runs updateScreenSize first so both corners exist before updateView reads them.
     */
    public void setSketch(MMSketch drawing, Context context) {
        updateScreenSize();
        LayoutInflater.from(context).inflate(R.layout.magnifier_plan, this);
        this.sketch = drawing;
        freeHandDrawing = findViewById(R.id.plan_base_view);
        freeHandDrawing.setSketch(this.sketch);
        freeHandDrawing.setDisplayMode(DisplayMode.MAGNIFIER);
    }
}
