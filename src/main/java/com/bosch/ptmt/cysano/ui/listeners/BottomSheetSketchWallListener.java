package com.bosch.ptmt.cysano.ui.listeners;

/**
 * An interface which represents the base function that a bottomSheet must implement to be notified
 * when any changes happen to it state and fetch the data from it.
 */
public interface BottomSheetSketchWallListener {

    /**
     * A callback method that provides the name to be used as measurement
     * @param name String measurement name.
     */
    void onAddMeasurement(String name);

    /**
     * A callback methods that must be called when the BottomSheetDialog is being dismissed programmatically.
     */
    void onDismissListener();
}
