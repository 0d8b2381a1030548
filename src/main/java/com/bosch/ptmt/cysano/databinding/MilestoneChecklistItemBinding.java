/*
 * View binding of the milestone_checklist_item layout (a checked item of a milestone description): the LinearLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * ViewBinding for milestone_checklist_item: inflate creates the layout and bind fills the icon and
 * text fields once, which stay fixed for the life of the instance.
 */
public final class MilestoneChecklistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkedItemIcon;

  @NonNull
  public final TextView checkedItemText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MilestoneChecklistItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkedItemIcon, @NonNull TextView checkedItemText) {
    this.rootView = rootView;
    this.checkedItemIcon = checkedItemIcon;
    this.checkedItemText = checkedItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent supplies layout parameters.
   */
  @NonNull
  public static MilestoneChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilestoneChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.milestone_checklist_item, parent, false);
    // The layout is inflated with attachToRoot false and added here, so bind always receives the
    // layout's own root rather than the parent LayoutInflater would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilestoneChecklistItemBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Labeled block: a null lookup breaks to the throw below with id still holding the id that
    // failed; for example, icon found and text missing leaves id as R.id.checked_item_text, and
    // the message names that resource.
    missingId: {
      id = R.id.checked_item_icon;
      // findChildViewById searches below rootView, so the root's own id is not matched.
      ImageView checkedItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedItemIcon == null) {
        break missingId;
      }

      id = R.id.checked_item_text;
      TextView checkedItemText = ViewBindings.findChildViewById(rootView, id);
      if (checkedItemText == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast needs the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new MilestoneChecklistItemBinding((LinearLayout) rootView, checkedItemIcon, checkedItemText);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
