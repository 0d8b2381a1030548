package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschDropdown;
import com.bosch.app.lib.widget.BoschSwitch;

/**
 * View holder for the settings panel. Every field is non-null and final, set once in the
 * constructor and never reassigned.
 */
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
   * Many parameters share a type, so passing two dropdowns or two switches in the wrong order
   * still compiles but wires the wrong widgets. Callers must follow this parameter order, not the
   * field order.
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
    // Each field takes the argument of the same name. btnSettingsBack is not among them, so this
    // binding exposes no field for it.
    this.rootView = rootView;
    this.alertCodeDropdown = alertCodeDropdown;
    this.alertTypeDropdown = alertTypeDropdown;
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
   * Returns the LinearLayout given to the constructor, typed as View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
