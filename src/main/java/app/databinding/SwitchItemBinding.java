/*
 * Wraps one SwitchListItem in a ConstraintLayout root; the constructor stores both views, and
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchListItem switchListItem;

  /**
   * There is no bind method here, so the caller must find the SwitchListItem itself before
   * building this holder.
   */
  public SwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchListItem switchListItem) {
    this.rootView = rootView;
    this.switchListItem = switchListItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
