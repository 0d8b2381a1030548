package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

/**
 * Binding for a LinearLayout root holding a title label and two radio items. Each item carries its
 * own nested binding. There is no bind method here, so callers build it from views they already
 * have.
 */
public final class RadioGroupBinding3 implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioItemBinding firstItem;

  @NonNull
  public final RadioItemBinding secondItem;

  @NonNull
  public final BoschLabel titleLabel;

  public RadioGroupBinding3(@NonNull LinearLayout rootView, @NonNull BoschLabel titleLabel,
      @NonNull BoschLabel label, @NonNull RadioItemBinding firstItem,
      @NonNull RadioItemBinding secondItem) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The LinearLayout passed in is returned as the root.
    return rootView;
  }

}
