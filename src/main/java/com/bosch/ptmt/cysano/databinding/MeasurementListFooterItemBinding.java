/*
 * Wraps the measurement_list_footer_item layout: a LinearLayout root holding an image and a value
 * text. Both inflate overloads end in bind, which finds the two children by id beneath the root
 * and builds the holder. The first absent id ends binding with a NullPointerException whose
 * message carries that id's resource name.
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

public final class MeasurementListFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final TextView footerValue;

  private MeasurementListFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView footerImage, @NonNull TextView footerValue) {
    this.rootView = rootView;
    this.footerImage = footerImage;
    this.footerValue = footerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means any layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; addView below does it only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.measurement_list_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementListFooterItemBinding bind(@NonNull View rootView) {
    int id;
    // The footer image is checked first, so if both views are absent the error names footer_image.
    missingId: {
      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.footer_value;
      TextView footerValue = ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new MeasurementListFooterItemBinding((LinearLayout) rootView, footerImage, footerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix joined with the full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
