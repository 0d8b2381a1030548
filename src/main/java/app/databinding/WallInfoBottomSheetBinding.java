/*
 * Binds a bottom sheet layout whose ConstraintLayout root holds an action bar, a details
 * RecyclerView and a title. bind finds these by id and throws if any required view is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class WallInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalItemsView actionBar;

  @NonNull
  public final RecyclerView wallInfoDetails;

  @NonNull
  public final TextView wallInfoTitle;

  public WallInfoBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalItemsView actionBar, @NonNull RecyclerView wallInfoDetails, @NonNull TextView wallInfoTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.wallInfoDetails = wallInfoDetails;
    this.wallInfoTitle = wallInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Five ids are checked in order: bottomSheetActionBar, dragView, view, wall_info_details,
    // wall_info_title. The id is set before each lookup, so the exception names the first one
    // missing. Example: a layout without dragView fails with that name even if the other four
    // exist.
    missingId: {
      id = R.id.bottomSheetActionBar;
      HorizontalItemsView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // dragView and view must both exist for bind to succeed, though the binding keeps neither.
      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wall_info_details;
      RecyclerView wallInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (wallInfoDetails == null) {
        break missingId;
      }

      id = R.id.wall_info_title;
      TextView wallInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (wallInfoTitle == null) {
        break missingId;
      }

      return new WallInfoBottomSheetBinding((ConstraintLayout) rootView, actionBar, wallInfoDetails,
          wallInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
