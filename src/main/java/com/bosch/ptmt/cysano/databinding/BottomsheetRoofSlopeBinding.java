/*
 * Binds the roof-slope sheet's ConstraintLayout root and five children found by id into final
 * fields through one bind call that either returns a complete binding or throws. The lookups run
 * in the order apply, mirror, type selection, back, done, and the first null stops the search with
 * a NullPointerException naming that id. Callers inflate the layout themselves and pass its root
 * to bind, which must be a ConstraintLayout because bind casts it.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

/**
 * View binding for the roof-slope type sheet (bottomsheet_roof_slope): type selection, back, done, mirror and apply.
 */
public final class BottomsheetRoofSlopeBinding implements ViewBinding {
  /**
   * Public, so callers can use it directly; getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BoschButton btnApply;

  @NonNull
  public final BoschButton btnMirror;

  @NonNull
  public final HorizontalItemsView hivRoofSlopeTypeSelection;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final BoschLabel tvDone;

  private BottomsheetRoofSlopeBinding(@NonNull ConstraintLayout root, @NonNull BoschButton btnApply, @NonNull BoschButton btnMirror, @NonNull HorizontalItemsView hivRoofSlopeTypeSelection, @NonNull AppCompatImageView ivBackButton, @NonNull BoschLabel tvDone) {
    this.root = root;
    this.btnApply = btnApply;
    this.btnMirror = btnMirror;
    this.hivRoofSlopeTypeSelection = hivRoofSlopeTypeSelection;
    this.ivBackButton = ivBackButton;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomsheetRoofSlopeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_apply and btn_mirror exist but hiv_roof_slope_type_selection is missing,
    // the break leaves id at R.id.hiv_roof_slope_type_selection and the later lookups never run.
    missingId: {
      id = R.id.btn_apply;
      BoschButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_mirror;
      BoschButton btnMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.hiv_roof_slope_type_selection;
      HorizontalItemsView hivRoofSlopeTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (hivRoofSlopeTypeSelection == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.tv_done;
      BoschLabel tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new BottomsheetRoofSlopeBinding((ConstraintLayout) rootView, btnApply, btnMirror, hivRoofSlopeTypeSelection, ivBackButton, tvDone);
    }
    // Names the id of the first missing child, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
