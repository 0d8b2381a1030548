/*
 * View binding of the fragment_milestone_screen_dialog layout (the default milestone dialog): the LinearLayout root and its views with ids.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * Every view field is final and assigned once in the private constructor, so instances come only
 * from bind, either directly or through inflate.
 */
public final class FragmentMilestoneScreenDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvMainAction;

  @NonNull
  public final TextView tvSecondaryAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the id names, which is also the order bind looks
   * them up in.
   */
  private FragmentMilestoneScreenDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contentList, @NonNull ImageView ivIcon, @NonNull TextView tvHeading, @NonNull TextView tvMainAction, @NonNull TextView tvSecondaryAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.ivIcon = ivIcon;
    this.tvHeading = tvHeading;
    this.tvMainAction = tvMainAction;
    this.tvSecondaryAction = tvSecondaryAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilestoneScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilestoneScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_milestone_screen_dialog, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through inflate's own attach flag, lets bind receive the
      // layout root instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilestoneScreenDialogBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // The labeled block lets a failed lookup skip the constructor call and reach the shared error
    // path, with id still set to the view that failed. For example, if content_list and iv_icon
    // are found but tv_heading is not, the break leaves id at R.id.tv_heading and the message ends
    // in "<package>:id/tv_heading".
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_main_action;
      TextView tvMainAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAction == null) {
        break missingId;
      }

      id = R.id.tv_secondary_action;
      TextView tvSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; all six views are
      // known to be non-null at this point.
      return new FragmentMilestoneScreenDialogBinding((LinearLayout) rootView, contentList, ivIcon, tvHeading, tvMainAction, tvSecondaryAction, tvTitle);
    }
    // This String shares the name missingId with the label, which Java allows because labels and
    // variables are separate namespaces. getResourceName throws Resources.NotFoundException for an
    // id the resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
