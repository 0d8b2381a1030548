/*
 * Holds the dialog layout's child views in final fields so callers reach them without further
 * lookups. inflate builds the layout and passes its root to bind. bind looks up each required
 * child by ID and builds the binding. If any child is absent, bind throws an exception naming the
 * missing view's resource name.
 */
package com.bosch.app.lib.ext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.ext.R;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding of the Bosch alert dialog layout (bosch_dialog): the alert marker and icon, the
 * title, headline, content and alert code labels, the custom view container, the close button and
 * the three action buttons in their flex group.
 */
public final class BoschDialogBinding implements ViewBinding {
  /**
   * The view inflated from the layout, returned by getRoot; every other field is a view found
   * below it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BoschLabel alertCodeLabel;

  @NonNull
  public final View alertColorMarker;

  @NonNull
  public final ImageView alertIcon;

  /**
   * Bound from the ID buttonGroup, so the field name and the layout ID differ.
   */
  @NonNull
  public final FlexboxLayout buttonFlexLayout;

  @NonNull
  public final BoschButton closeButton;

  @NonNull
  public final BoschLabel contentLabel;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final BoschLabel headlineLabel;

  @NonNull
  public final BoschButton optionalButton;

  @NonNull
  public final BoschButton primaryButton;

  @NonNull
  public final BoschButton secondaryButton;

  @NonNull
  public final BoschLabel titleLabel;

  /**
   * Takes views already found; it checks nothing itself, so bind is the route that guarantees
   * every field is a real child.
   */
  public BoschDialogBinding(@NonNull View rootView, @NonNull BoschLabel alertCodeLabel, @NonNull View alertColorMarker, @NonNull ImageView alertIcon, @NonNull FlexboxLayout buttonFlexLayout, @NonNull BoschButton closeButton, @NonNull BoschLabel contentLabel, @NonNull FrameLayout customViewContainer, @NonNull BoschLabel headlineLabel, @NonNull BoschButton optionalButton, @NonNull BoschButton primaryButton, @NonNull BoschButton secondaryButton, @NonNull BoschLabel titleLabel) {
    this.rootView = rootView;
    this.alertCodeLabel = alertCodeLabel;
    this.alertColorMarker = alertColorMarker;
    this.alertIcon = alertIcon;
    this.buttonFlexLayout = buttonFlexLayout;
    this.closeButton = closeButton;
    this.contentLabel = contentLabel;
    this.customViewContainer = customViewContainer;
    this.headlineLabel = headlineLabel;
    this.optionalButton = optionalButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static BoschDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoschDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the dialog view itself and not the parent;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.bosch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID; the first one not found is named in the exception.
   */
  @NonNull
  public static BoschDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this labelled block and skips the return, falling through to the throw
    // below with id still set.
    missingId: {
      id = R.id.alertCodeLabel;
      // findChildViewById searches below rootView and returns null when no descendant has the ID;
      // the same pattern repeats for each of the twelve children.
      BoschLabel alertCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (alertCodeLabel == null) {
        break missingId;
      }

      id = R.id.alertColorMarker;
      View alertColorMarker = ViewBindings.findChildViewById(rootView, id);
      if (alertColorMarker == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      FlexboxLayout buttonFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlexLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      BoschButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentLabel;
      BoschLabel contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      id = R.id.headlineLabel;
      BoschLabel headlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (headlineLabel == null) {
        break missingId;
      }

      id = R.id.optionalButton;
      BoschButton optionalButton = ViewBindings.findChildViewById(rootView, id);
      if (optionalButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      BoschButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      BoschButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      BoschLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new BoschDialogBinding(rootView, alertCodeLabel, alertColorMarker, alertIcon, buttonFlexLayout, closeButton, contentLabel, customViewContainer, headlineLabel, optionalButton, primaryButton, secondaryButton, titleLabel);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, the order of the lookups above decides which one is
    // reported, here the first in that order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
