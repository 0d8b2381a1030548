/*
 * Binds the dialog builder settings panel. bind looks up each required dropdown, switch and button
 * by id in a fixed order and passes them to the constructor. The constructor stores every view,
 * and it also stores nine of the switches under a second field name. The first id that is not
 * found ends the lookups, and bind throws instead of returning.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschDropdown;
import com.bosch.app.lib.widget.BoschSwitch;
import com.bosch.ptmt.cysano.R;

public final class SettingsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BoschDropdown alertCodeDropdown;

  @NonNull
  public final BoschDropdown alertTypeDropdown;

  @NonNull
  public final BoschSwitch firstSwitch;

  @NonNull
  public final BoschDropdown contentDropdown;

  @NonNull
  public final BoschDropdown customViewDropdown;

  @NonNull
  public final BoschDropdown headlineDropdown;

  @NonNull
  public final BoschSwitch secondSwitch;

  @NonNull
  public final BoschSwitch thirdSwitch;

  @NonNull
  public final BoschSwitch fourthSwitch;

  @NonNull
  public final BoschSwitch fifthSwitch;

  @NonNull
  public final BoschSwitch sixthSwitch;

  @NonNull
  public final BoschSwitch seventhSwitch;

  @NonNull
  public final BoschSwitch eighthSwitch;

  @NonNull
  public final BoschSwitch ninthSwitch;

  @NonNull
  public final BoschSwitch tenthSwitch;

  @NonNull
  public final BoschDropdown optionalButtonDropdown;

  @NonNull
  public final BoschDropdown primaryButtonDropdown;

  @NonNull
  public final BoschDropdown secondaryButtonDropdown;

  @NonNull
  public final BoschDropdown titleDropdown;

  /** The button that shows a dialog built from the panel (the constructor's btnSettingsBack). */
  @NonNull
  public final BoschButton showDialogButton;

  // The dialog builder screen reads the switches by what they configure; these name the same views
  // as secondSwitch..tenthSwitch, which lie in the layout's alphabetical id order.
  @NonNull
  public final BoschSwitch isCancelableSwitch;

  @NonNull
  public final BoschSwitch isCloseableSwitch;

  @NonNull
  public final BoschSwitch onCanceledSwitch;

  @NonNull
  public final BoschSwitch onClosedSwitch;

  @NonNull
  public final BoschSwitch onDismissedSwitch;

  @NonNull
  public final BoschSwitch onOptionalButtonPressedSwitch;

  @NonNull
  public final BoschSwitch onPrimaryButtonPressedSwitch;

  @NonNull
  public final BoschSwitch onSecondaryButtonPressedSwitch;

  @NonNull
  public final BoschSwitch onShownSwitch;

  /**
   * The parameters follow bind's lookup order: firstSwitch receives the apply-max-width switch,
   * and btnSettingsBack receives the show-dialog button.
   */
  public SettingsPanelBinding(@NonNull LinearLayout rootView, @NonNull BoschDropdown alertCodeDropdown,
      @NonNull BoschDropdown alertTypeDropdown, @NonNull BoschSwitch firstSwitch,
      @NonNull BoschDropdown contentDropdown, @NonNull BoschDropdown customViewDropdown,
      @NonNull BoschDropdown headlineDropdown, @NonNull BoschSwitch secondSwitch,
      @NonNull BoschSwitch thirdSwitch, @NonNull BoschSwitch fourthSwitch,
      @NonNull BoschSwitch fifthSwitch, @NonNull BoschSwitch sixthSwitch,
      @NonNull BoschSwitch seventhSwitch, @NonNull BoschSwitch eighthSwitch,
      @NonNull BoschSwitch ninthSwitch, @NonNull BoschSwitch tenthSwitch,
      @NonNull BoschDropdown optionalButtonDropdown, @NonNull BoschDropdown primaryButtonDropdown,
      @NonNull BoschDropdown secondaryButtonDropdown, @NonNull BoschButton btnSettingsBack,
      @NonNull BoschDropdown titleDropdown) {
    this.rootView = rootView;
    this.alertCodeDropdown = alertCodeDropdown;
    this.alertTypeDropdown = alertTypeDropdown;
    // When called from bind, this is the apply_max_width_switch view, which has no second name.
    this.firstSwitch = firstSwitch;
    this.contentDropdown = contentDropdown;
    this.customViewDropdown = customViewDropdown;
    this.headlineDropdown = headlineDropdown;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.sixthSwitch = sixthSwitch;
    this.seventhSwitch = seventhSwitch;
    this.eighthSwitch = eighthSwitch;
    this.ninthSwitch = ninthSwitch;
    this.tenthSwitch = tenthSwitch;
    this.optionalButtonDropdown = optionalButtonDropdown;
    this.primaryButtonDropdown = primaryButtonDropdown;
    this.secondaryButtonDropdown = secondaryButtonDropdown;
    this.titleDropdown = titleDropdown;
    this.showDialogButton = btnSettingsBack;
    // These nine assignments reuse the switch arguments; for example, isCancelableSwitch and
    // secondSwitch hold the same view, so reading either one gives the same state.
    this.isCancelableSwitch = secondSwitch;
    this.isCloseableSwitch = thirdSwitch;
    this.onCanceledSwitch = fourthSwitch;
    this.onClosedSwitch = fifthSwitch;
    this.onDismissedSwitch = sixthSwitch;
    this.onOptionalButtonPressedSwitch = seventhSwitch;
    this.onPrimaryButtonPressedSwitch = eighthSwitch;
    this.onSecondaryButtonPressedSwitch = ninthSwitch;
    this.onShownSwitch = tenthSwitch;
  }

  /**
   * Every view of development_dialog_builder must be found, or binding fails naming the first
   * missing id.
   */
  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it is the missing one, which the message below
    // reports.
    int id;
    // Each break jumps past the return to the throw below; only a run that finds every view
    // reaches the return.
    missingId: {
      id = R.id.alert_code_dropdown;
      // findChildViewById returns null when no view with this id is found. If the view found has
      // another type, this assignment throws ClassCastException.
      BoschDropdown alertCodeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (alertCodeDropdown == null) {
        break missingId;
      }

      id = R.id.alert_type_dropdown;
      BoschDropdown alertTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeDropdown == null) {
        break missingId;
      }

      // This switch is passed to the constructor as firstSwitch.
      id = R.id.apply_max_width_switch;
      BoschSwitch applyMaxWidthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (applyMaxWidthSwitch == null) {
        break missingId;
      }

      id = R.id.content_dropdown;
      BoschDropdown contentDropdown = ViewBindings.findChildViewById(rootView, id);
      if (contentDropdown == null) {
        break missingId;
      }

      id = R.id.custom_view_dropdown;
      BoschDropdown customViewDropdown = ViewBindings.findChildViewById(rootView, id);
      if (customViewDropdown == null) {
        break missingId;
      }

      id = R.id.headline_dropdown;
      BoschDropdown headlineDropdown = ViewBindings.findChildViewById(rootView, id);
      if (headlineDropdown == null) {
        break missingId;
      }

      // The nine switches from is_cancelable_switch through on_shown_switch become secondSwitch
      // through tenthSwitch, in this order.
      id = R.id.is_cancelable_switch;
      BoschSwitch isCancelableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isCancelableSwitch == null) {
        break missingId;
      }

      id = R.id.is_closeable_switch;
      BoschSwitch isCloseableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isCloseableSwitch == null) {
        break missingId;
      }

      id = R.id.on_canceled_switch;
      BoschSwitch onCanceledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onCanceledSwitch == null) {
        break missingId;
      }

      id = R.id.on_closed_switch;
      BoschSwitch onClosedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onClosedSwitch == null) {
        break missingId;
      }

      id = R.id.on_dismissed_switch;
      BoschSwitch onDismissedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onDismissedSwitch == null) {
        break missingId;
      }

      id = R.id.on_optional_button_pressed_switch;
      BoschSwitch onOptionalButtonPressedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOptionalButtonPressedSwitch == null) {
        break missingId;
      }

      id = R.id.on_primary_button_pressed_switch;
      BoschSwitch onPrimaryButtonPressedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onPrimaryButtonPressedSwitch == null) {
        break missingId;
      }

      id = R.id.on_secondary_button_pressed_switch;
      BoschSwitch onSecondaryButtonPressedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onSecondaryButtonPressedSwitch == null) {
        break missingId;
      }

      id = R.id.on_shown_switch;
      BoschSwitch onShownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onShownSwitch == null) {
        break missingId;
      }

      id = R.id.optional_button_dropdown;
      BoschDropdown optionalButtonDropdown = ViewBindings.findChildViewById(rootView, id);
      if (optionalButtonDropdown == null) {
        break missingId;
      }

      id = R.id.primary_button_dropdown;
      BoschDropdown primaryButtonDropdown = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonDropdown == null) {
        break missingId;
      }

      id = R.id.secondary_button_dropdown;
      BoschDropdown secondaryButtonDropdown = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonDropdown == null) {
        break missingId;
      }

      // This is passed as the constructor's btnSettingsBack parameter and stored as
      // showDialogButton.
      id = R.id.show_dialog_button;
      BoschButton showDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (showDialogButton == null) {
        break missingId;
      }

      // Last lookup; reaching the end of this check means all 21 views were found.
      id = R.id.title_dropdown;
      BoschDropdown titleDropdown = ViewBindings.findChildViewById(rootView, id);
      if (titleDropdown == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingsPanelBinding((LinearLayout) rootView, alertCodeDropdown, alertTypeDropdown,
          applyMaxWidthSwitch, contentDropdown, customViewDropdown, headlineDropdown,
          isCancelableSwitch, isCloseableSwitch, onCanceledSwitch, onClosedSwitch, onDismissedSwitch,
          onOptionalButtonPressedSwitch, onPrimaryButtonPressedSwitch, onSecondaryButtonPressedSwitch,
          onShownSwitch, optionalButtonDropdown, primaryButtonDropdown, secondaryButtonDropdown,
          showDialogButton, titleDropdown);
    }
    // getResourceName gives the full name of the missing id, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }
}
