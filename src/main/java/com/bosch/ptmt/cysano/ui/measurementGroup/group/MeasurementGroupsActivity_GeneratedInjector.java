/*
 * Declares the hook through which MeasurementGroupsActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group;

public interface MeasurementGroupsActivity_GeneratedInjector {
  void injectMeasurementGroupsActivity(MeasurementGroupsActivity measurementGroupsActivity);
}
