/*
 * View binding of the custom button drawer included in the sketch screen (custom_button_drawer): the FrameLayout root and its LinearLayout with id custom_bottom_sheet_layout.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutCustomButtonDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customBottomSheetLayout;

  private LayoutCustomButtonDrawerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout customBottomSheetLayout) {
    this.rootView = rootView;
    this.customBottomSheetLayout = customBottomSheetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomButtonDrawerBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    missingId: {
      id = R.id.custom_bottom_sheet_layout;
      LinearLayout customBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBottomSheetLayout == null) {
        break missingId;
      }

      return new LayoutCustomButtonDrawerBinding((FrameLayout) rootView, customBottomSheetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
