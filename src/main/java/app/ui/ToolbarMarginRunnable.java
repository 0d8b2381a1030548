/*
 * Sets the bottom margin of the drawing fragment's relativeLayout to the action bar's measured
 * height while actions are visible, or to zero when they are hidden.
 */
package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ToolbarMarginRunnable implements Runnable {
    public final DrawingFragment fragment;
    public final boolean isActionsVisible;
    public final ConstraintLayout actionBar;

    public ToolbarMarginRunnable(DrawingFragment sketchFragment, boolean isActionsVisible, ConstraintLayout constraintLayout) {
        this.fragment = sketchFragment;
        this.isActionsVisible = isActionsVisible;
        this.actionBar = constraintLayout;
    }

    @Override
    public final void run() {
        DrawingFragment sketchFragment = this.fragment;
        // getMeasuredHeight is 0 until the bar has been measured, so this must run after a measure
        // pass.
        int measuredHeight = this.isActionsVisible ? this.actionBar.getMeasuredHeight() : 0;
        // New params replace any earlier ones on the toolbar.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // Only the bottom margin is set; width and height wrap content.
        layoutParams.setMargins(0, 0, 0, measuredHeight);
        sketchFragment.binding.relativeLayout.setLayoutParams(layoutParams);
    }
}
