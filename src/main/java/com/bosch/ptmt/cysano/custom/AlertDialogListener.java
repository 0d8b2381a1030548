package com.bosch.ptmt.cysano.custom;

/**
 * Receives the button presses of a MeasureOnAlertDialog.
 */
public interface AlertDialogListener {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
