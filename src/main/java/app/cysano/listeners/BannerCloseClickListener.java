package app.cysano.listeners;

import android.view.View;

import app.state.SessionHolder;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

/**
 * A simple click listener attached to the “close” button of the information banner.
 * <p>
 * When the user taps the close button and the current banner label is
 * "Storage_banner", the label is changed to "banner_close".
 */
public final class BannerCloseClickListener implements View.OnClickListener {

    // -------------------------------------------------------------
    // Click handling
    // -------------------------------------------------------------

    /**
     * Invoked when the banner’s close button is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // equals is called on the label, so the label must not be null here. Any label other than
        // Storage_banner is left as it is.
        if (SessionHolder.label.equals("Storage_banner")) {
            SessionHolder.label = "banner_close";
        }
    }
}
