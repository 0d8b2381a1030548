/*
 * Binds the views of a layout whose root is a FrameLayout holding a text field, a done image and
 * an error notification. bind looks up each child by id in a fixed order and stops at the first
 * missing one, throwing with that id's resource name; otherwise it wraps the root, cast to
 * FrameLayout. The fields are final and set once by the private constructor.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cysano.R;

/**
 * View binding for the decimal value input of the wall view (valueInputLayout): one text field, a done button and an error notification.
 */
public final class ValueInputViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BoschTextField input;

  @NonNull
  public final AppCompatImageView imgDone;

  @NonNull
  public final BoschNotificationText valueInputErrorNotification;

  private ValueInputViewBinding(@NonNull FrameLayout root, @NonNull BoschTextField input, @NonNull AppCompatImageView imgDone, @NonNull BoschNotificationText valueInputErrorNotification) {
    this.root = root;
    this.input = input;
    this.imgDone = imgDone;
    this.valueInputErrorNotification = valueInputErrorNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ValueInputViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one throw; id holds the last id tried, so
    // the message names the view that was missing, e.g. img_done when input was found but img_done
    // was not.
    missingId: {
      id = R.id.input;
      BoschTextField input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.img_done;
      AppCompatImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.value_input_error_notification;
      BoschNotificationText valueInputErrorNotification = ViewBindings.findChildViewById(rootView, id);
      if (valueInputErrorNotification == null) {
        break missingId;
      }

      return new ValueInputViewBinding((FrameLayout) rootView, input, imgDone, valueInputErrorNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
