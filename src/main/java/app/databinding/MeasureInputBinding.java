/*
 * Binds a relative-layout input screen: apply and reset buttons, two text inputs, a navigation bar
 * and two included layouts that get their own bindings. bind searches the hierarchy in a fixed
 * order, builds nested bindings as it goes, and constructs the holder only when every step
 * succeeds; the constructor on its own just stores references.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.horizon.widgets.CustomTextInputEditText;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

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

  /**
   * Looks up each child by ID; the first one not found is named in the exception.
   */
  @NonNull
  public static MeasureInputBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break id names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_apply;
      BoschButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      BoschButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.et_height;
      CustomTextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.et_width;
      CustomTextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // Only presence is checked here; resolving the included layout's children is left to
      // InputFieldsBinding.bind.
      id = R.id.fractionalValueInputLayout;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      InputFieldsBinding headerBinding = InputFieldsBinding.bind(headerView);

      // Same pattern as the header: the footer view must exist before
      // NumberPickerDialogBinding.bind receives it, because a null breaks out first.
      id = R.id.lyt_number_picker;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      NumberPickerDialogBinding footerBinding = NumberPickerDialogBinding.bind(footerView);

      id = R.id.meon_navigation_bar;
      MeonNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MeasureInputBinding((RelativeLayout) rootView, firstButton, secondButton, firstInput,
          secondInput, headerBinding, footerBinding, navigationBar);
    }
    // Example: with both buttons and et_height present but et_width absent, the break happens with
    // id set to R.id.et_width, so the message ends with its package:id/et_width name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
