/*
 * Declares the hook through which the dependency graph injects a FirmwareUpdateActivity.
 */
package com.bosch.ptmt.cysano.ui.fota;

public interface FirmwareUpdateActivity_GeneratedInjector {
  void injectFirmwareUpdateActivity(FirmwareUpdateActivity firmwareUpdateActivity);
}
