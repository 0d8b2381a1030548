/*
 * Declares the hook through which ManualSyncActivity receives its injected dependencies; the
 * activity component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.manual_sync;

public interface ManualSyncActivity_GeneratedInjector {
  void injectManualSyncActivity(ManualSyncActivity manualSyncActivity);
}
