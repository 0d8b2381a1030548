/*
 * Binds a constraint-layout panel for choosing a roof slope type: apply and mirror buttons, a
 * horizontal item selector and a back-button image. bind requires six children, checked in a fixed
 * order, and builds the holder only after all of them are found; any absent child stops the search
 * and raises an exception naming it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class RoofSlopeTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschButton applyButton;

  @NonNull
  public final BoschButton mirrorButton;

  @NonNull
  public final HorizontalItemsView slopeTypeSelection;

  @NonNull
  public final AppCompatImageView backButtonImage;

  public RoofSlopeTypeBinding(@NonNull ConstraintLayout rootView, @NonNull BoschButton applyButton,
      @NonNull BoschButton mirrorButton, @NonNull HorizontalItemsView slopeTypeSelection,
      @NonNull AppCompatImageView backButtonImage) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.mirrorButton = mirrorButton;
    this.slopeTypeSelection = slopeTypeSelection;
    this.backButtonImage = backButtonImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoofSlopeTypeBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_apply;
      BoschButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btn_mirror;
      BoschButton mirrorButton = ViewBindings.findChildViewById(rootView, id);
      if (mirrorButton == null) {
        break missingId;
      }

      // dragView is matched as a plain View, so a view of any type with this id satisfies the
      // check.
      id = R.id.dragView;
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.hiv_roof_slope_type_selection;
      HorizontalItemsView slopeTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (slopeTypeSelection == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      AppCompatImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImage == null) {
        break missingId;
      }

      id = R.id.tv_roof_slope_types;
      BoschLabel roofSlopeLabel = ViewBindings.findChildViewById(rootView, id);
      if (roofSlopeLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown even though every lookup succeeded.
      return new RoofSlopeTypeBinding((ConstraintLayout) rootView, applyButton, mirrorButton,
          slopeTypeSelection, backButtonImage);
    }
    // Example: if btn_apply, btn_mirror and dragView are found but hiv_roof_slope_type_selection
    // is not, id still holds that fourth id and the message names it; later children are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
