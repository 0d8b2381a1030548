/*
 * Pre-draw listener that hides the wall view's floating button when too much of the given view
 * lies below the visible window frame. On each draw it compares the hidden part of the view with
 * 15% of the view's height.
 */
package listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WallViewActivity activity;
    public final View view;

    public WallViewPreDrawListener(WallViewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {

            WallViewActivity wallViewActivity = activity;
        wallViewActivity.getClass();
            Rect rect = new Rect();
            View view = this.view;
            view.getWindowVisibleDisplayFrame(rect);
            // The bottom of the window's visible area, as given by getWindowVisibleDisplayFrame.
            int visibleBottom = rect.bottom;
            int height = view.getHeight();
            double fullHeight = (double) height;
            double threshold = 0.15d * fullHeight;
            // Example: a height of 2000 and a visible bottom of 1600 give a hidden height of 400.
            // That is above the threshold of 300, so the button is hidden.
            double hiddenHeight = (double) (height - visibleBottom);
            // more than 15% of the view covered, e.g. by the soft keyboard
            if (hiddenHeight > threshold) {
                // This listener only ever hides the button.
                wallViewActivity.binding.floatingButton.setVisibility(View.GONE);
            }

        // Returning true lets every draw pass go ahead.
        return true;
    }
}
