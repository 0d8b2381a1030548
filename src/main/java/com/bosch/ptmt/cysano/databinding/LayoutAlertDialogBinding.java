/*
 * Gives typed access to the views of the layout_alert_dialog layout: title and content labels and
 * a positive and a negative button, each inside its own clickable layout.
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

import com.bosch.ptmt.cysano.R;

/**
 * Both inflate overloads end in bind, which searches below the LinearLayout root for six required
 * views: two TextView buttons, their two LinearLayouts, and the content and title labels. The
 * first lookup that returns null stops binding with a NullPointerException naming that view, so a
 * constructed binding never holds a null field.
 */
public final class LayoutAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout layoutNegative;

  @NonNull
  public final LinearLayout layoutPositive;

  @NonNull
  public final TextView lblContent;

  @NonNull
  public final TextView lblTitle;

  /**
   * Private, so instances come only from bind, after all six lookups succeeded.
   */
  private LayoutAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull LinearLayout layoutNegative,
      @NonNull LinearLayout layoutPositive, @NonNull TextView lblContent,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.layoutNegative = layoutNegative;
    this.layoutPositive = layoutPositive;
    this.lblContent = lblContent;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the dialog root's layout attributes are not applied from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by hand, so attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertDialogBinding bind(@NonNull View rootView) {
    // Written before each search, so after a break it names the view that failed.
    int id;
    // The order is btn_negative, btn_positive, layout_negative, layout_positive, lbl_content,
    // lbl_title. Example: if lbl_content is missing, the first four were found, lbl_title is never
    // searched, and the message ends in id/lbl_content.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.layout_negative;
      LinearLayout layoutNegative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNegative == null) {
        break missingId;
      }

      id = R.id.layout_positive;
      LinearLayout layoutPositive = ViewBindings.findChildViewById(rootView, id);
      if (layoutPositive == null) {
        break missingId;
      }

      id = R.id.lbl_content;
      TextView lblContent = ViewBindings.findChildViewById(rootView, id);
      if (lblContent == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAlertDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          layoutNegative, layoutPositive, lblContent, lblTitle);
    }
    // Reached only through a break; getResourceName turns the id into a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
