/*
 * Declares the hook through which MeasurementGroupDetailsActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details;

public interface MeasurementGroupDetailsActivity_GeneratedInjector {
  void injectMeasurementGroupDetailsActivity(MeasurementGroupDetailsActivity measurementGroupDetailsActivity);
}
