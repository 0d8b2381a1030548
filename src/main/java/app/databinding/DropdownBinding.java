/*
 * Holds a dropdown layout's root view with its confirm button, value text and dropdown widget as
 * final fields, so callers reach each child directly instead of searching the hierarchy; the
 * constructor only stores the references it is given, and getRoot returns the root for attaching
 * or display.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschDropdown;

public final class DropdownBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final BoschDropdown dropdown;

  public DropdownBinding(@NonNull View rootView, @NonNull Button confirmButton,
      @NonNull TextView valueText, @NonNull BoschDropdown dropdown) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.valueText = valueText;
    this.dropdown = dropdown;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
