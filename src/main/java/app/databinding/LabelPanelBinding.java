/*
 * View-binding holder for a LinearLayout with three labels. The constructor receives all four
 * views but stores only the root, so the labels can be reached only through rootView or getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class LabelPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LabelPanelBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel firstLabel,
      @NonNull BoschLabel secondLabel, @NonNull BoschLabel thirdLabel) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
