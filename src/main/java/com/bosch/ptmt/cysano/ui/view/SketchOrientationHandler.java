/*
 * Shows its children turned by an orientation angle. Each child is laid out in the bounding box of
 * the group's area rotated by that angle, drawn rotated back by the same angle around the centre,
 * and sent touches mapped through rotationMatrix. onMeasure reads the angle from each child's
 * OrientationLayoutParams and marks the layout dirty when it changes. onLayout then rebuilds
 * rotationMatrix and boundsRect, which both dispatchTouchEvent and the child layout depend on. At
 * a quarter turn, width and height are swapped during measuring, so the child is measured in the
 * rotated space.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util.AndroidUtils;

public class SketchOrientationHandler extends ViewGroup {

    public int orientation;
    public final Matrix rotationMatrix = new Matrix();
    public final Rect boundsRect = new Rect();
    public final float[] touchPoints = new float[2];
    public final float[] mappedPoints = new float[2];
    public boolean layoutDirty = true;

    public SketchOrientationHandler(Context context) {
        this(context, null);
    }

    public SketchOrientationHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the flag that lets a ViewGroup skip its own drawing.
        setWillNotDraw(false);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type is rejected, and addView then converts it through
        // generateLayoutParams(p), whose copy leaves rotation at 0.
        return p instanceof OrientationLayoutParams;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Drawing with the negative angle turns the content back. For example, orientation 90
        // turns the canvas a quarter turn the other way around the centre.
        canvas.rotate(-orientation, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The raw view coordinates are kept before the event is changed in place by the transform
        // below.
        touchPoints[0] = event.getX();
        touchPoints[1] = event.getY();

        // rotationMatrix is built in onLayout, so until the first layout it is the identity and
        // touches pass through unchanged.
        event.transform(rotationMatrix);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new OrientationLayoutParams(p);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new OrientationLayoutParams(getContext(), attrs);
    }

    public View getView() {
        // Returns the first child, or null when the group is empty.
        return getChildAt(0);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are recomputed when marked dirty (initially and after a rotation change) or when the
        // size changes. For example 800x400 at 90° gives left 200, top -200, right 600, bottom 600.
        if (layoutDirty || changed) {
            RectF rect = new RectF(); // unrotated view rect
            RectF boundsRectF = new RectF(); // rotated bounds rect
            rect.set(0, 0, r - l, b - t);
            rotationMatrix.setRotate(orientation, rect.centerX(), rect.centerY());
            rotationMatrix.mapRect(boundsRectF, rect);
            boundsRectF.round(boundsRect); // can retrieve the rotated rect here
            layoutDirty = false;
        }

        // Every child gets the same rotated bounds, which may extend outside the group, as with
        // the negative top in the example above.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.layout(boundsRect.left, boundsRect.top, boundsRect.right, boundsRect.bottom);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With several children, the last one decides the orientation and the measured size.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                OrientationLayoutParams lp = (OrientationLayoutParams) childView.getLayoutParams();
                // recompute layout on rotation changes
                if (orientation != lp.rotation) {
                    orientation = lp.rotation;
                    layoutDirty = true;
                }
                // abs covers negative angles: 270 % 180 and -90 % 180 both give ±90.
                if (Math.abs(orientation % 180) == 90) {
                    // The specs are swapped, so the child measures against the parent's height as
                    // its width. For example, in a 400x800 parent at 90°, the child measures
                    // 800x400 and the group reports 400x800 again.
                    measureChild(childView, heightMeasureSpec, widthMeasureSpec);
                    setMeasuredDimension(resolveSize(childView.getMeasuredHeight(), widthMeasureSpec), resolveSize(childView.getMeasuredWidth(), heightMeasureSpec));
                } else {
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                    setMeasuredDimension(resolveSize(childView.getMeasuredWidth(), widthMeasureSpec), resolveSize(childView.getMeasuredHeight(), heightMeasureSpec));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public static final class OrientationLayoutParams extends ViewGroup.LayoutParams {
        public int rotation;

        public OrientationLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public OrientationLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Params inflated from XML take the current display rotation. Params copied from other
            // params keep rotation 0.
            rotation = AndroidUtils.getDisplayRotationNormalized(context);
        }
    }
}
