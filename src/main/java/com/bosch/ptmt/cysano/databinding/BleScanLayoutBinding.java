/*
 * View binding of the scan layout included in the Bluetooth tool lists: the root only, since no caller reaches into its children.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BleScanLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BleScanLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BleScanLayoutBinding bind(@NonNull View rootView) {
    return new BleScanLayoutBinding(rootView);
  }
}
