/*
 * Hilt's fragment component implements this entry point to inject DevicePageDialogFragment.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DevicePageDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevicePageDialogFragment_GeneratedInjector {
  /**
   * Called from Hilt_DevicePageDialogFragment.inject(), guarded so it runs once per instance,
   * after the fragment is cast to this type.
   */
  void injectDevicePageDialogFragment(DevicePageDialogFragment devicePageDialogFragment);
}
