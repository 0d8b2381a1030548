/*
 * Groups a linear-layout root with three label widgets, stored once by the constructor and exposed
 * as final fields; getRoot returns the root so the group can be attached or shown like any
 * ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class LabelGroupBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BoschLabel firstLabel;

  @NonNull
  public final BoschLabel secondLabel;

  @NonNull
  public final BoschLabel thirdLabel;

  public LabelGroupBinding2(@NonNull LinearLayout rootView, @NonNull BoschLabel firstLabel,
      @NonNull BoschLabel secondLabel, @NonNull BoschLabel thirdLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
