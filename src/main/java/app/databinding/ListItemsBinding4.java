/*
 * Exposes a linear-layout list of four plain items followed by two switch items as final fields,
 * giving callers direct references instead of id lookups; getRoot returns the list's root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class ListItemsBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListItem firstItem;

  @NonNull
  public final ListItem secondItem;

  @NonNull
  public final ListItem thirdItem;

  @NonNull
  public final ListItem fourthItem;

  @NonNull
  public final SwitchListItem firstSwitch;

  @NonNull
  public final SwitchListItem secondSwitch;

  /**
   * References are stored exactly as passed; the NonNull marks are annotations only, so nothing
   * here rejects a null argument at run time.
   */
  public ListItemsBinding4(@NonNull LinearLayout rootView, @NonNull ListItem firstItem,
      @NonNull ListItem secondItem, @NonNull ListItem thirdItem, @NonNull ListItem fourthItem,
      @NonNull SwitchListItem firstSwitch, @NonNull SwitchListItem secondSwitch) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
