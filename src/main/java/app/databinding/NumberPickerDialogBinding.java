/*
 * Binds the views of a number picker dialog: separate numerator and denominator pickers, backward
 * and forward icons and a done label. The static bind method takes an already inflated root and
 * resolves each required child by id. It either returns a binding holding them or throws, naming
 * the first id that was missing; the constructor only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

public final class NumberPickerDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backwardButton;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final NumberPicker numberPickerDenominator;

  @NonNull
  public final NumberPicker numberPickerNumerator;

  @NonNull
  public final TextView txtDone;

  /**
   * Each argument becomes a final field and nothing is checked here, so a hand-built instance gets
   * no missing-view error.
   */
  public NumberPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backwardButton, @NonNull AppCompatImageView forwardButton,
      @NonNull NumberPicker numberPickerDenominator,
      @NonNull NumberPicker numberPickerNumerator, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.backwardButton = backwardButton;
    this.forwardButton = forwardButton;
    this.numberPickerDenominator = numberPickerDenominator;
    this.numberPickerNumerator = numberPickerNumerator;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The backward and forward icons are found under img_backward and img_forward, not under
      // their field names.
      id = R.id.img_backward;
      AppCompatImageView backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.img_forward;
      AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding
      id = R.id.lyt_control_keypad;
      RelativeLayout lytControlKeypad = ViewBindings.findChildViewById(rootView, id);
      if (lytControlKeypad == null) {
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

      return new NumberPickerDialogBinding((RelativeLayout) rootView, backwardButton, forwardButton,
          numberPickerDenominator, numberPickerNumerator, txtDone);
    }
    // Lookups run in a fixed order, so with several views missing only the first is reported.
    // Example: if only txt_done is absent, every earlier lookup succeeds, id still holds
    // R.id.txt_done, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
