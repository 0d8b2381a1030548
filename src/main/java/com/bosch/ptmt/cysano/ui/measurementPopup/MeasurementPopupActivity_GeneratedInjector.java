/*
 * Declares the hook through which the graph injects the members of a MeasurementPopupActivity.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup;

public interface MeasurementPopupActivity_GeneratedInjector {
  void injectMeasurementPopupActivity(MeasurementPopupActivity measurementPopupActivity);
}
