/*
 * View binding for the activity_settings_base layout: the navigation bar of a settings sub-screen
 * and the container its fragment is added to.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Plain view binding, not data binding, for activity_settings_base. bind looks up each view once
 * and keeps it in a final field. There are no variables, dirty flags or rebinding.
 */
public final class ActivitySettingsBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MeonNavigationBar navigationBar;

  /**
   * Private, so every instance comes from bind, which has already checked that both views exist.
   */
  private ActivitySettingsBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MeonNavigationBar navigationBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params generated by that parent, while
    // attach stays false. The next step attaches it, so bind always receives a detached-or-added
    // root the same way.
    View root = inflater.inflate(R.layout.activity_settings_base, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block: each failed lookup breaks out to the exception below, and success returns
    // from inside it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      MeonNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingsBaseBinding((LinearLayout) rootView, fragmentContainer,
          navigationBar);
    }
    // Reached only after a break, with id holding the first failed lookup. For example, if
    // fragment_container is found and navigation_bar is not, getResourceName gives the full
    // "package:id/navigation_bar" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
