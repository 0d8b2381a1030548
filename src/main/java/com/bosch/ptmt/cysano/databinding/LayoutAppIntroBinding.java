/*
 * View binding of the layout_app_intro layout (the app introduction screen): the LinearLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.R;

/**
 * Binds the layout_app_intro screen: the LinearLayout root with a toolbar, an image view, a start
 * button and header and description TextViews. Both inflate overloads finish in bind. bind
 * searches for the five children in a fixed order and throws a NullPointerException naming the
 * first one missing, so a built binding never holds a null field.
 */
public final class LayoutAppIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeonNavigationBar appIntroToolbar;

  @NonNull
  public final BoschImageView boschImageView;

  @NonNull
  public final BoschButton btnStart;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  /**
   * Private, so only bind creates instances, after all five views were found.
   */
  private LayoutAppIntroBinding(@NonNull LinearLayout rootView, @NonNull MeonNavigationBar appIntroToolbar, @NonNull BoschImageView boschImageView, @NonNull BoschButton btnStart, @NonNull TextView txtDescription, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.appIntroToolbar = appIntroToolbar;
    this.boschImageView = boschImageView;
    this.btnStart = btnStart;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the screen's root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppIntroBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // The order is appIntroToolbar, boschImageView, btn_start, txt_description, txt_header, and id
    // changes before each search. Example: if btn_start is missing, the two before it were found,
    // the two after it are never searched, and the message ends in id/btn_start.
    missingId: {
      id = R.id.appIntroToolbar;
      MeonNavigationBar appIntroToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appIntroToolbar == null) {
        break missingId;
      }

      id = R.id.boschImageView;
      BoschImageView boschImageView = ViewBindings.findChildViewById(rootView, id);
      if (boschImageView == null) {
        break missingId;
      }

      // This id's resource name differs in form from its field name btnStart, so an error message
      // shows btn_start, not the field name.
      id = R.id.btn_start;
      BoschButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAppIntroBinding((LinearLayout) rootView, appIntroToolbar, boschImageView, btnStart, txtDescription, txtHeader);
    }
    // Reached only via a break, so id identifies the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
