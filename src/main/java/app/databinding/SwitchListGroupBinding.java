/*
 * Holds a linear-layout root and nine switch items as final fields, numbered first to ninth, so
 * each toggle can be reached directly without an id search; the constructor fills them once and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class SwitchListGroupBinding implements ViewBinding {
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

  @NonNull
  public final SwitchListItem sixthSwitch;

  @NonNull
  public final SwitchListItem seventhSwitch;

  @NonNull
  public final SwitchListItem eighthSwitch;

  @NonNull
  public final SwitchListItem ninthSwitch;

  /**
   * Parameters map one to one onto fields in the same order; swapping two arguments of the same
   * type still compiles but binds the wrong switch, so callers must keep the order.
   */
  public SwitchListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchListItem firstSwitch, @NonNull SwitchListItem secondSwitch,
      @NonNull SwitchListItem thirdSwitch, @NonNull SwitchListItem fourthSwitch,
      @NonNull SwitchListItem fifthSwitch, @NonNull SwitchListItem sixthSwitch,
      @NonNull SwitchListItem seventhSwitch, @NonNull SwitchListItem eighthSwitch,
      @NonNull SwitchListItem ninthSwitch) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.sixthSwitch = sixthSwitch;
    this.seventhSwitch = seventhSwitch;
    this.eighthSwitch = eighthSwitch;
    this.ninthSwitch = ninthSwitch;
  }

  /**
   * Returns the root widened to View, as the ViewBinding contract declares.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
