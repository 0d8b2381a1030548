/*
 * Clears the foreground drawable of the owning drawing fragment's root view whenever a popup
 * window it listens to closes.
 */
package app.ui;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {
    public final DrawingFragment owner;
    public DismissListener(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        var staticOverlay = owner.binding.rootView;
        staticOverlay.setForeground(null);
    }
}
