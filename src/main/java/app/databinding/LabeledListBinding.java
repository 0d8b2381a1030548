/*
 * Wraps the linear-layout root of a labeled list and returns it from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class LabeledListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The four labels are accepted but not stored. Only rootLayout can be reached afterwards, so any
   * label must be found through the root.
   */
  public LabeledListBinding(@NonNull LinearLayout rootLayout, @NonNull BoschLabel firstLabel,
      @NonNull BoschLabel secondLabel, @NonNull BoschLabel thirdLabel,
      @NonNull BoschLabel fourthLabel) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
