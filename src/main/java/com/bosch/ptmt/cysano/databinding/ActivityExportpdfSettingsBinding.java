/*
 * Gives typed access to the views of the activity_exportpdf_settings layout, whose root is a
 * ConstraintLayout holding a FrameLayout with ID frame_layout. Inflating always goes through bind,
 * which resolves that child once and stores it with the root.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

public final class ActivityExportpdfSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout exportPdfSettings;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityExportpdfSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout exportPdfSettings, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.exportPdfSettings = exportPdfSettings;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportpdfSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportpdfSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned view as the
    // layout root. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_exportpdf_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportpdfSettingsBinding bind(@NonNull View rootView) {
    // exportPdfSettings and rootView are the same view, cast from the passed root, which must be a
    // ConstraintLayout.
    ConstraintLayout exportPdfSettings = (ConstraintLayout) rootView;

    int id = R.id.frame_layout;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
    // If frame_layout is absent, binding stops with the missing ID's resource name, so callers
    // never see a null frameLayout.
    if (frameLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityExportpdfSettingsBinding((ConstraintLayout) rootView, exportPdfSettings,
        frameLayout);
  }
}
