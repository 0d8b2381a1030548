package app.util;

import android.view.View;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Undoes what the sorting popup set up when it opened: removes the dimming overlay from the
 * coordinator and gives the anchor view back its original elevation.
 */
public final class OverlayDismissListener implements PopupWindow.OnDismissListener {
    public final CoordinatorLayout coordinatorLayout;
    public final View overlayView;
    public final View anchorView;
    public final float anchorElevation;

    public OverlayDismissListener(CoordinatorLayout coordinatorLayout, View overlayView, View anchorView, float anchorElevation) {
        this.coordinatorLayout = coordinatorLayout;
        this.overlayView = overlayView;
        this.anchorView = anchorView;
        this.anchorElevation = anchorElevation;
    }

    @Override
    public void onDismiss() {
        coordinatorLayout.removeView(overlayView);
        anchorView.setZ(anchorElevation);
    }
}
