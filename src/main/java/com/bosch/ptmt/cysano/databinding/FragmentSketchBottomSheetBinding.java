/*
 * Binds the fragment_sketch_bottom_sheet layout to typed fields for a drag view, a close image, a
 * RecyclerView list, a notification text and a title, all under a ConstraintLayout root that also
 * serves as bottomSheetLayout. inflate builds the layout and hands it to bind. bind resolves each
 * child by ID and throws a NullPointerException naming the first absent ID, so every field of a
 * returned binding is non-null.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.ptmt.cysano.R;

public final class FragmentSketchBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final View dragView;

  @NonNull
  public final ImageView imgCloseSketch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final BoschNotificationText notificationBracketValues;

  @NonNull
  public final TextView sketchTitle;

  private FragmentSketchBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull View dragView,
      @NonNull ImageView imgCloseSketch, @NonNull RecyclerView list,
      @NonNull BoschNotificationText notificationBracketValues, @NonNull TextView sketchTitle) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.dragView = dragView;
    this.imgCloseSketch = imgCloseSketch;
    this.list = list;
    this.notificationBracketValues = notificationBracketValues;
    this.sketchTitle = sketchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSketchBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSketchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and the addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sketch_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSketchBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view error can be raised.
      ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

      // Lookups run in a fixed order, and the first null breaks out of the block with id holding
      // that view's ID.
      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.img_close_sketch;
      ImageView imgCloseSketch = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseSketch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.notification_bracket_values;
      BoschNotificationText notificationBracketValues = ViewBindings.findChildViewById(rootView, id);
      if (notificationBracketValues == null) {
        break missingId;
      }

      id = R.id.sketch_title;
      TextView sketchTitle = ViewBindings.findChildViewById(rootView, id);
      if (sketchTitle == null) {
        break missingId;
      }

      return new FragmentSketchBottomSheetBinding((ConstraintLayout) rootView, bottomSheetLayout,
          dragView, imgCloseSketch, list, notificationBracketValues, sketchTitle);
    }
    // Reached only through a break; id is the ID that failed, turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
