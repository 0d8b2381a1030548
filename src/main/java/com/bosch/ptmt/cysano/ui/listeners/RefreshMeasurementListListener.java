/*
 * A screen whose measurement list can be asked to load its measurements again.
 */
package com.bosch.ptmt.cysano.ui.listeners;

public interface RefreshMeasurementListListener {
    void refreshMeasurementsList();
}
