package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.horizon.widgets.CustomTextInputEditText;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Keeps direct references to the views of one layout; getRoot returns the top-level
 * RelativeLayout. Nothing here looks views up, so each field is exactly what the caller passed in.
 */
public final class MeasureInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BoschButton firstButton;

  @NonNull
  public final BoschButton secondButton;

  @NonNull
  public final CustomTextInputEditText firstInput;

  @NonNull
  public final CustomTextInputEditText secondInput;

  @NonNull
  public final InputFieldsBinding headerBinding;

  @NonNull
  public final NumberPickerDialogBinding footerBinding;

  @NonNull
  public final MeonNavigationBar navigationBar;

  /**
   * Arguments are positional and two pairs share a type. Swapping firstButton with secondButton,
   * or firstInput with secondInput, still compiles but wires the wrong view.
   */
  public MeasureInputBinding(@NonNull RelativeLayout rootView, @NonNull BoschButton firstButton,
      @NonNull BoschButton secondButton, @NonNull CustomTextInputEditText firstInput,
      @NonNull CustomTextInputEditText secondInput, @NonNull InputFieldsBinding headerBinding,
      @NonNull NumberPickerDialogBinding footerBinding, @NonNull MeonNavigationBar navigationBar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
