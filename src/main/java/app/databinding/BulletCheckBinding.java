/*
 * Gives typed access to a bullet row's root LinearLayout and its BoschCheckBox, and getRoot
 * returns that root for the ViewBinding contract.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.registration.views.BulletPointView;

public final class BulletCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BoschCheckBox cbBoschCheckbox;

  /**
   * There is no bind method here, so the caller must already hold the inflated views; the
   * constructor keeps only the root and the checkbox.
   */
  public BulletCheckBinding(@NonNull LinearLayout rootView,
      @NonNull BoschCheckBox cbBoschCheckbox, @NonNull BoschLabel label,
      @NonNull BulletPointView point) {
    this.rootView = rootView;
    this.cbBoschCheckbox = cbBoschCheckbox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
