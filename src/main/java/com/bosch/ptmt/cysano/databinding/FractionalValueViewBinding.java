/*
 * Wraps an already inflated layout rooted at a RelativeLayout that holds two NumberPickers,
 * backward and forward image views and a done text. There is no inflate method; callers pass the
 * inflated root to bind, which looks up img_backward, img_forward, numberPicker_denominator,
 * numberPicker_numerator and txt_done in that order and throws naming the first id it cannot find.
 * The found views and the cast root go into public final fields set once by the private
 * constructor, and getRoot returns that same root.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bosch.ptmt.cysano.R;

/**
 * View binding for the fraction number picker of the wall view (lytNumberPicker): back/forward arrows, two pickers and done.
 */
public final class FractionalValueViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView imgBackward;

  @NonNull
  public final AppCompatImageView imgForward;

  @NonNull
  public final NumberPicker numberPickerDenominator;

  @NonNull
  public final NumberPicker numberPickerNumerator;

  @NonNull
  public final TextView txtDone;

  /**
   * Denominator comes before numerator here and in bind; both are NumberPickers, so swapping the
   * two arguments compiles silently and crosses the fields.
   */
  private FractionalValueViewBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView imgBackward, @NonNull AppCompatImageView imgForward, @NonNull NumberPicker numberPickerDenominator, @NonNull NumberPicker numberPickerNumerator, @NonNull TextView txtDone) {
    this.root = root;
    this.imgBackward = imgBackward;
    this.imgForward = imgForward;
    this.numberPickerDenominator = numberPickerDenominator;
    this.numberPickerNumerator = numberPickerNumerator;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FractionalValueViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labelled block with id left at the failing view's id,
    // so the exception below can name it.
    missingId: {
      id = R.id.img_backward;
      AppCompatImageView imgBackward = ViewBindings.findChildViewById(rootView, id);
      if (imgBackward == null) {
        break missingId;
      }

      id = R.id.img_forward;
      AppCompatImageView imgForward = ViewBindings.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.numberPicker_denominator;
      NumberPicker numberPickerDenominator = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerDenominator == null) {
        break missingId;
      }

      id = R.id.numberPicker_numerator;
      NumberPicker numberPickerNumerator = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerNumerator == null) {
        break missingId;
      }

      id = R.id.txt_done;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FractionalValueViewBinding((RelativeLayout) rootView, imgBackward, imgForward, numberPickerDenominator, numberPickerNumerator, txtDone);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // :id/txt_done when the done text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
