/*
 * View binding of the navigation bar included at the top of dialog sheets (dialog_navigation_bar):
 * back and close icons, title, bottom border and the drag handle shown on phone sheets.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;

public final class DialogNavigationBarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set once by the constructor and never reassigned, so callers may keep
   * them for the binding's lifetime.
   */
  @NonNull
  public final BoschImageView imgBack;

  @NonNull
  public final BoschImageView imgClose;

  @NonNull
  public final View navigationBorder;

  @NonNull
  public final BoschLabel screenTitle;

  @NonNull
  public final View scrollHandle;

  /**
   * Private, so bind is the only way to get an instance and every field comes from a successful
   * lookup.
   */
  private DialogNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoschImageView imgBack, @NonNull BoschImageView imgClose,
      @NonNull View navigationBorder, @NonNull BoschLabel screenTitle, @NonNull View scrollHandle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.navigationBorder = navigationBorder;
    this.screenTitle = screenTitle;
    this.scrollHandle = scrollHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every child by id; the first one not found is named in the exception.
   */
  @NonNull
  public static DialogNavigationBarBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress; a failed check breaks out of the labelled
    // block with id unchanged, which is how the code after the block knows what to report.
    int id;
    missingId: {
      // Lookups run in the order imgBack, imgClose, navigationBorder, screenTitle, scrollHandle;
      // reordering them changes which id is reported when several are missing.
      id = R.id.imgBack;
      BoschImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }
      id = R.id.imgClose;
      BoschImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }
      id = R.id.navigationBorder;
      View navigationBorder = ViewBindings.findChildViewById(rootView, id);
      if (navigationBorder == null) {
        break missingId;
      }
      id = R.id.screenTitle;
      BoschLabel screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }
      id = R.id.scrollHandle;
      View scrollHandle = ViewBindings.findChildViewById(rootView, id);
      if (scrollHandle == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new DialogNavigationBarBinding((ConstraintLayout) rootView, imgBack, imgClose,
          navigationBorder, screenTitle, scrollHandle);
    }
    // getResourceName gives the full package:type/entry name, so a missing imgBack yields a
    // message ending in :id/imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
