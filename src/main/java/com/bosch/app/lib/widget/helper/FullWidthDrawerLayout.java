/*
 * A drawer layout whose measuring pass lets drawers take the full size of the parent. onMeasure
 * sorts each visible child by its layout gravity using the two static helpers. A child with no
 * gravity is content, a child with any horizontal gravity is a drawer, and anything else is
 * rejected with an exception.
 */
package com.bosch.app.lib.widget.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class FullWidthDrawerLayout extends DrawerLayout {
    /**
     * Relative START and END are resolved against the child's layout direction first. Only the
     * horizontal bits are then tested, so any horizontal component counts, while a purely vertical
     * gravity such as TOP yields false.
     */
    private static boolean isSideGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection());
        return (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    /**
     * Compares the raw gravity with zero without resolving it, so only NO_GRAVITY matches.
     */
    private static boolean isNoGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == 0;
    }

    public FullWidthDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public FullWidthDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWidthDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.onMeasure is not called, so this pass replaces DrawerLayout's own measurement. The
     * layout must be given exact width and height specs, and it adopts those sizes unchanged as
     * its measured size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException(
                    "Required to measure this Layout with MeasureSpec.EXACTLY."
            );
        }

        setMeasuredDimension(widthSize, heightSize);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // GONE children are not measured at all and cannot trigger the gravity exception.
            if (child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams childLayoutParams = (LayoutParams) child.getLayoutParams();

            // This test runs before the side test, so a child with no gravity is always treated as
            // content. Content is measured exactly to the parent size minus its margins. For
            // example, a width of 1080 with left and right margins of 16 gives a child width of
            // 1048.
            if (isNoGravity(child)) {
                int childWidthSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - childLayoutParams.leftMargin - childLayoutParams.rightMargin,
                        MeasureSpec.EXACTLY
                );
                int childHeightSpec = MeasureSpec.makeMeasureSpec(
                        heightSize - childLayoutParams.topMargin - childLayoutParams.bottomMargin,
                        MeasureSpec.EXACTLY
                );
                child.measure(childWidthSpec, childHeightSpec);
            } else if (isSideGravity(child)) {
                // In this branch the drawer is measured with the parent's own specs, so its
                // margins have no effect on its size.
                final int childGravity =
                        Gravity.getAbsoluteGravity(
                                ((LayoutParams) child.getLayoutParams()).gravity,
                                child.getLayoutDirection());
                // Drawers get the full parent size
                child.measure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Reached for a visible child whose gravity is nonzero but has no horizontal bits,
                // such as TOP or BOTTOM alone. Measuring stops at that child.
                throw new IllegalStateException(
                        "Wrong gravity for child "
                                + child
                                + ". The layout_gravity must be: Gravity.LEFT, Gravity.RIGHT or Gravity.NO_GRAVITY");
            }
        }
    }
}
