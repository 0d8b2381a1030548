/*
 * View binding of the item_settings_measurement_unit layout (one measurement unit option row): the LinearLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * Binds one item_settings_measurement_unit row: the LinearLayout root, two TextViews bound as name
 * and hint, and a selection ImageView. Both inflate overloads finish in bind. bind searches for
 * the three children in a fixed order and throws a NullPointerException naming the first one
 * missing, so a built binding has all fields set.
 */
public final class ItemSettingsMeasurementUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView imageSelected;

  /**
   * Private, so only bind constructs it, after every lookup succeeded.
   */
  private ItemSettingsMeasurementUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView hint, @NonNull ImageView imageSelected) {
    this.rootView = rootView;
    this.name = name;
    this.hint = hint;
    this.imageSelected = imageSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsMeasurementUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsMeasurementUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_measurement_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsMeasurementUnitBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // The order is name, hint, image_selected, with id updated before each search. Example: name
    // and hint found but image_selected missing leaves id at R.id.image_selected, and the message
    // ends in id/image_selected.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSettingsMeasurementUnitBinding((LinearLayout) rootView, name, hint, imageSelected);
    }
    // Reached only by a break, so id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
