package com.bosch.ptmt.cysano.ui.listeners;

import android.app.Dialog;

/**
 * Receives the events of the warning dialogs built by DialogUtils: the "don't show again" box
 * and the positive button (with the dialog, which the listener closes).
 */
public interface DialogListener {
    void onCheckStateCallback(boolean isChecked);

    void onPositiveClickCallback(Dialog dialog);

    /**
     * The negative button was pressed; the warning dialogs have none, so this does nothing unless
     * overridden.
     */
    default void onNegativeClickCallback(Dialog dialog) {
    }
}
