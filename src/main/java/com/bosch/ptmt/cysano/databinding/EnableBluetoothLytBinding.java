/*
 * View binding of the Bluetooth-off layout included in the Bluetooth tool lists: the root only, since no caller reaches into its children.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EnableBluetoothLytBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private EnableBluetoothLytBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableBluetoothLytBinding bind(@NonNull View rootView) {
    return new EnableBluetoothLytBinding(rootView);
  }
}
