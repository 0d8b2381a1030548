/*
 * Exposes a linear-layout list of five switch items followed by a notification text as final
 * fields, so callers toggle or read each switch through a direct reference; getRoot returns the
 * list root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class SwitchListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchListItem firstSwitch;

  @NonNull
  public final SwitchListItem secondSwitch;

  @NonNull
  public final SwitchListItem thirdSwitch;

  @NonNull
  public final SwitchListItem fourthSwitch;

  @NonNull
  public final SwitchListItem fifthSwitch;

  /**
   * The only child held here that is not a switch item.
   */
  @NonNull
  public final BoschNotificationText notificationText;

  /**
   * Stores the references unchanged; NonNull is not enforced at run time, so a null argument is
   * kept.
   */
  public SwitchListBinding(@NonNull LinearLayout rootView, @NonNull SwitchListItem firstSwitch,
      @NonNull SwitchListItem secondSwitch, @NonNull SwitchListItem thirdSwitch,
      @NonNull SwitchListItem fourthSwitch, @NonNull SwitchListItem fifthSwitch,
      @NonNull BoschNotificationText notificationText) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
