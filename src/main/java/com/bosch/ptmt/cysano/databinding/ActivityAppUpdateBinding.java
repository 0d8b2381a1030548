/*
 * Gives typed access to the views of the activity_app_update layout. Both inflate overloads end in
 * bind, which takes the root as a ConstraintLayout and looks up the navigation bar child once. The
 * returned object then only holds those references.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appUpdateActivity;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  private ActivityAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appUpdateActivity, @NonNull MeonNavigationBar meonNavigationBar) {
    this.rootView = rootView;
    this.appUpdateActivity = appUpdateActivity;
    this.meonNavigationBar = meonNavigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The root is added by hand when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // The root doubles as appUpdateActivity, so both fields refer to the same view. The cast
    // throws ClassCastException for any other root type.
    ConstraintLayout appUpdateActivity = (ConstraintLayout) rootView;

    int id = R.id.meon_navigation_bar;
    MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
    // A missing navigation bar stops binding here, with its resource name in the message, instead
    // of leaving a null field.
    if (meonNavigationBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityAppUpdateBinding((ConstraintLayout) rootView, appUpdateActivity,
        meonNavigationBar);
  }
}
