package app.cysano.listeners;

import android.widget.PopupWindow;

import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

/**
 * Listener attached to a {@link PopupWindow}.
 * It clears the foreground of {@code binding.contentLayout} when the popup
 * is dismissed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    /** Back reference to the hosting {@link NoteAttachableActivity}. */
    public final NoteAttachableActivity activity;

    /**
     * 0️⃣ Constructor – injects the activity instance.
     *
     * @param activity The owning activity.
     */
    public PopupDismissListener(NoteAttachableActivity activity) {
        // Only the activity is kept. Its binding is read when the popup closes, so contentLayout
        // must still be available at that point.
        this.activity = activity;
    }

    /* ------------------------------------------------------------------
     * 1️⃣ Dismiss handling
     * ------------------------------------------------------------------ */

    /**
     * Called when the popup closes.
     * <p>
     * The foreground drawable of {@code binding.contentLayout} is removed.
     */
    @Override
    public void onDismiss() {
        // Remove the foreground overlay.
        this.activity.binding.contentLayout.setForeground(null);
    }
}
