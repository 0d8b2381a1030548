/*
 * Entry point installed in Hilt's fragment component, through which DeviceInfoDialogFragment
 * receives its dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeviceInfoDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceInfoDialogFragment_GeneratedInjector {
  /**
   * Hilt_DeviceInfoDialogFragment.inject() calls this once per instance.
   */
  void injectDeviceInfoDialogFragment(DeviceInfoDialogFragment deviceInfoDialogFragment);
}
