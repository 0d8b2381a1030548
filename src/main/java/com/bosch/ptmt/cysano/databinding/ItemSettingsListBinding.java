/*
 * View binding of the item_settings_list layout (one row of a settings-style selection list): the ConstraintLayout root and its views with ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * Binds one item_settings_list row: the ConstraintLayout root, a nested ConstraintLayout found by
 * id as clLanguage, a check ImageView and a TextView. Both inflate overloads end in bind. bind
 * looks the three children up in order and throws a NullPointerException naming the first missing
 * one, so every field of a built binding is set.
 */
public final class ItemSettingsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is found below the root by findChildViewById, which does not match the root itself, so it
   * is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ImageView ivCheckedLanguage;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Private, so instances exist only after bind found all three children.
   */
  private ItemSettingsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLanguage, @NonNull ImageView ivCheckedLanguage, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.clLanguage = clLanguage;
    this.ivCheckedLanguage = ivCheckedLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsListBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // The order is cl_language, iv_checked_language, tv_language. Example: if cl_language is
    // missing, the first break leaves id at R.id.cl_language, the other two are never searched,
    // and the message ends in id/cl_language.
    missingId: {
      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.iv_checked_language;
      ImageView ivCheckedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemSettingsListBinding((ConstraintLayout) rootView, clLanguage, ivCheckedLanguage, tvLanguage);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
