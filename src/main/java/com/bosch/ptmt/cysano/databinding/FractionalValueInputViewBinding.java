/*
 * Wraps an already inflated layout rooted at a FrameLayout; there is no inflate method, so the
 * caller inflates or includes the layout and then passes its root to bind. bind looks up the three
 * text fields, the ok image and the error notification under that root in that order, and throws
 * naming the first id it cannot find. The root and the five children end up in public final fields
 * fixed by the private constructor, and getRoot returns the same FrameLayout as the root field.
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
 * View binding for the feet/inch/fraction input of the wall view (fractionalValueInputLayout): three text fields, an ok button and an error notification.
 */
public final class FractionalValueInputViewBinding implements ViewBinding {
  /**
   * Public and the same object getRoot returns, so either may be used.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BoschTextField input1;

  @NonNull
  public final BoschTextField input2;

  @NonNull
  public final BoschTextField input3;

  @NonNull
  public final AppCompatImageView imgOk;

  @NonNull
  public final BoschNotificationText valueInputErrorNotification;

  /**
   * input1, input2 and input3 share one type and are taken positionally, so swapping two arguments
   * would still compile but bind the wrong field.
   */
  private FractionalValueInputViewBinding(@NonNull FrameLayout root, @NonNull BoschTextField input1, @NonNull BoschTextField input2, @NonNull BoschTextField input3, @NonNull AppCompatImageView imgOk, @NonNull BoschNotificationText valueInputErrorNotification) {
    this.root = root;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.imgOk = imgOk;
    this.valueInputErrorNotification = valueInputErrorNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FractionalValueInputViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the throw below with id still set to the id of the lookup that failed.
    missingId: {
      id = R.id.input1;
      BoschTextField input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      BoschTextField input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      BoschTextField input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      // The lookup key is R.id.img_ok; the field name imgOk plays no part in finding the view.
      id = R.id.img_ok;
      AppCompatImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.value_input_error_notification;
      BoschNotificationText valueInputErrorNotification = ViewBindings.findChildViewById(rootView, id);
      if (valueInputErrorNotification == null) {
        break missingId;
      }

      // The cast runs only after all five lookups pass; a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new FractionalValueInputViewBinding((FrameLayout) rootView, input1, input2, input3, imgOk, valueInputErrorNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
