/*
 * Finds a checkbox, a TextView and a Button under a ConstraintLayout root and wraps them in one
 * holder. bind does the lookups and stops at the first missing view by throwing. The constructor
 * then stores each view twice, once under its layout-derived name and once under a role name, so
 * both sets of fields point at the same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.ptmt.measrOn.R;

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
    // These are aliases, not copies: checking checkBox also changes cbBoschCheckbox, because both
    // fields hold one view.
    this.checkBox = cbBoschCheckbox;
    this.titleText = label;
    this.actionButton = labelBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first is reported;
      // with label and label_btn both absent, the message names label.
      id = R.id.cb_bosch_checkbox;
      BoschCheckBox cbBoschCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbBoschCheckbox == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_btn;
      Button labelBtn = ViewBindings.findChildViewById(rootView, id);
      if (labelBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CheckboxItemBinding((ConstraintLayout) rootView, cbBoschCheckbox, label, labelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break; getResourceName turns the int ID into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
