/*
 * View binding of the account deletion area that activity_user_account_edit includes; the area is
 * a single view, so the binding only holds its root.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LytAccountDeletionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LytAccountDeletionViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LytAccountDeletionViewBinding bind(@NonNull View rootView) {
    return new LytAccountDeletionViewBinding(rootView);
  }
}
