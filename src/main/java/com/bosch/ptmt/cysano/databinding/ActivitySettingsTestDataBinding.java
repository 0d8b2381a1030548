/*
 * View binding for activity_settings_test_data: the fragment container that holds the test-data
 * screen, which is also the root.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.R;

/**
 * View binding whose layout is a single FragmentContainerView. The root and the only named view
 * are the same object, so bind needs no child lookup.
 */
public final class ActivitySettingsTestDataBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView layoutSettingsTestData;

  private ActivitySettingsTestDataBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView layoutSettingsTestData) {
    this.rootView = rootView;
    this.layoutSettingsTestData = layoutSettingsTestData;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsTestDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsTestDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach, so the root is added below
    // only if asked.
    View root = inflater.inflate(R.layout.activity_settings_test_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsTestDataBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming the parameter before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FragmentContainerView, or ClassCastException follows. It is passed twice
    // because root and layoutSettingsTestData are one view.
    FragmentContainerView layoutSettingsTestData = (FragmentContainerView) rootView;
    return new ActivitySettingsTestDataBinding(layoutSettingsTestData, layoutSettingsTestData);
  }
}
