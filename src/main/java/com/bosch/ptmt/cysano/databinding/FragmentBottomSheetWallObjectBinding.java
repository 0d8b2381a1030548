package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the wall-object drawer of the wall view (wallObjectBottomDrawer); the screen uses only its root.
 */
public final class FragmentBottomSheetWallObjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  private FragmentBottomSheetWallObjectBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBottomSheetWallObjectBinding bind(@NonNull View rootView) {
    return new FragmentBottomSheetWallObjectBinding((ConstraintLayout) rootView);
  }
}
