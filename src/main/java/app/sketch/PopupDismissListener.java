/*
 * Removes any foreground drawable from the fragment's content layout when the popup window is
 * dismissed.
 */
package app.sketch;

import android.widget.PopupWindow;

public final class PopupDismissListener
implements PopupWindow.OnDismissListener {
    public final SketchFragment owner;

    public PopupDismissListener(SketchFragment sketchFragment) {
        this.owner = sketchFragment;
    }

    @Override
    public final void onDismiss() {
        this.owner.binding.contentLayout.setForeground(null);
    }
}
