/*
 * Gives typed access to the horizontal_action_item layout: a FloatingActionButton, two labels and
 * an image inside a ConstraintLayout root, which is also exposed as singleActionItemWrapper.
 * inflate builds the view and passes it to bind. bind checks each required child by ID and throws
 * a NullPointerException naming the first one that is missing.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HorizontalActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabItem;

  @NonNull
  public final BoschLabel fabItemText;

  @NonNull
  public final BoschLabel item;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ConstraintLayout singleActionItemWrapper;

  private HorizontalActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabItem, @NonNull BoschLabel fabItemText,
      @NonNull BoschLabel item, @NonNull ImageView itemImage,
      @NonNull ConstraintLayout singleActionItemWrapper) {
    this.rootView = rootView;
    this.fabItem = fabItem;
    this.fabItemText = fabItemText;
    this.item = item;
    this.itemImage = itemImage;
    this.singleActionItemWrapper = singleActionItemWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, addView attaches it by
    // hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.horizontal_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the absent view; a layout
    // without item_image, for example, reaches the throw with id equal to R.id.item_image.
    missingId: {
      id = R.id.fab_item;
      FloatingActionButton fabItem = ViewBindings.findChildViewById(rootView, id);
      if (fabItem == null) {
        break missingId;
      }

      id = R.id.fab_item_text;
      BoschLabel fabItemText = ViewBindings.findChildViewById(rootView, id);
      if (fabItemText == null) {
        break missingId;
      }

      id = R.id.item;
      BoschLabel item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed, so a missing child is reported
      // before a wrong root type could show up as ClassCastException.
      ConstraintLayout singleActionItemWrapper = (ConstraintLayout) rootView;

      return new HorizontalActionItemBinding((ConstraintLayout) rootView, fabItem, fabItemText,
          item, itemImage, singleActionItemWrapper);
    }
    // Turns the failing ID into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
