/*
 * Binds one radio row: a ConstraintLayout holding a radio button, a title label and a subtitle
 * label. bind finds these by id and throws when any of the three is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.measrOn.R;

public final class RadioItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschRadioButton radioButtonView;

  /**
   * The same view as radioButtonView, under the name the conflict dialog's handlers use.
   */
  @NonNull
  public final BoschRadioButton radioButton;

  @NonNull
  public final BoschLabel subtitleLabel;

  @NonNull
  public final BoschLabel titleLabel;

  public RadioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoschRadioButton radioButtonView, @NonNull BoschLabel subtitleLabel,
      @NonNull BoschLabel titleLabel) {
    this.rootView = rootView;
    this.radioButtonView = radioButtonView;
    this.radioButton = radioButtonView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so the exception names the first missing view in the order
    // radio button, subtitle, title.
    missingId: {
      id = R.id.radioButtonView;
      // A found view of another type fails the cast with ClassCastException, while null passes the
      // cast and is caught by the check that follows.
      BoschRadioButton radioButtonView = (BoschRadioButton)ViewBindings.findChildViewById(rootView, id);
      if (radioButtonView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      BoschLabel subtitleLabel = (BoschLabel)ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      BoschLabel titleLabel = (BoschLabel)ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new RadioItemBinding((ConstraintLayout)rootView, radioButtonView, subtitleLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
