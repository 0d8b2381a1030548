/*
 * View binding of the item_country layout (one country row): the LinearLayout root (the root doubles as itemLayout) and its views with ids.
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
 * Binds one item_country row: the LinearLayout root, exposed a second time as itemLayout, a label
 * TextView and a check ImageView. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming the first child it cannot find, and the final fields never change
 * after construction.
 */
public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * Private, so only bind creates instances, and only after both children were found.
   */
  private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView languageLabel, @NonNull ImageView checkedIcon) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.languageLabel = languageLabel;
    this.checkedIcon = checkedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row's layout attributes get no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, because findChildViewById searches only
      // below rootView. As a result, itemLayout and getRoot() return the same object, and a root
      // of another type fails here with ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // The label is looked up before the icon. For example, if the label exists but the icon does
      // not, id is R.id.checked_icon and the message ends in id/checked_icon.
      id = R.id.language_label;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      // This casts the same root again, so rootView and itemLayout hold one object.
      return new ItemCountryBinding((LinearLayout) rootView, itemLayout, languageLabel, checkedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
