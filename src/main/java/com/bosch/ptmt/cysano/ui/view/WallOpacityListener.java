/*
 * Turns seek bar progress into a global opacity fraction and asks the wall drawing to redraw.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.widget.SeekBar;

import app.util.MarkupDefaults;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.cysano.ui.listeners.OnProgressChangedListener;

public final class WallOpacityListener implements OnProgressChangedListener {

    public final WallViewActivity activity;

    public WallOpacityListener(WallViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WallDrawView wallDrawView;
        // Progress 40 stores 0.4 in a static MarkupDefaults field, which every reader of that
        // field then sees.
        MarkupDefaults.defaultFraction = progress / 100f;
        wallDrawView = activity.wallDrawView;
        // When the activity has no draw view, only the stored fraction changes.
        if (wallDrawView != null) {
            wallDrawView.invalidate();
        }
    }
}
