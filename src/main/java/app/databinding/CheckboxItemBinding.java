package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschCheckBox;

/**
 * View binding for a checkbox, a text label and a button. All references are set once in the
 * constructor and never change.
 */
public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschCheckBox cbBoschCheckbox;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button labelBtn;

  // The consent screens read the same three views by their role: the checkbox, its title text and
  // the button that continues.
  @NonNull
  public final BoschCheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  public CheckboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoschCheckBox cbBoschCheckbox, @NonNull TextView label, @NonNull Button labelBtn) {
    this.rootView = rootView;
    this.cbBoschCheckbox = cbBoschCheckbox;
    this.label = label;
    this.labelBtn = labelBtn;
    this.checkBox = cbBoschCheckbox;
    this.titleText = label;
    this.actionButton = labelBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
