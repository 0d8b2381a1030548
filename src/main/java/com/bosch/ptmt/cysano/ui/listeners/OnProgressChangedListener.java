package com.bosch.ptmt.cysano.ui.listeners;

import android.widget.SeekBar;

/**
 * A SeekBar listener for callers that only follow the progress, so it can be given as a lambda;
 * touch start and stop are ignored.
 */
@FunctionalInterface
public interface OnProgressChangedListener extends SeekBar.OnSeekBarChangeListener {
    @Override
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    default void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(SeekBar seekBar) {
    }
}
