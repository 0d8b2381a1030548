/*
 * Declares the entry point, installed in the fragment component, through which dependencies are
 * injected into a BluetoothDialogListFragment.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BluetoothDialogListFragment_GeneratedInjector {
  void injectBluetoothDialogListFragment(BluetoothDialogListFragment bluetoothDialogListFragment);
}
