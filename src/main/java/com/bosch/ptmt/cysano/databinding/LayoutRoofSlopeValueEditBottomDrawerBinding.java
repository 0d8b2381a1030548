/*
 * Wraps an already inflated roof-slope drawer frame so callers reach its six required controls
 * through public final fields. bind looks them up in order, from btn_apply_bd to txt_done_bd, and
 * the first one absent ends binding with a NullPointerException naming its resource. Only a
 * complete set reaches the private constructor. There is no inflate method, so the drawer view
 * must already exist.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschEditText;
import com.bosch.ptmt.cysano.R;

/**
 * View binding for the roof-slope value drawer of the wall view (roofSlopeValueEditBottomDrawer): height and wall distance fields, the arrows between the slope points, apply and done.
 */
public final class LayoutRoofSlopeValueEditBottomDrawerBinding implements ViewBinding {
  /**
   * The drawer root, public here and also returned by getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BoschButton btnApplyBd;

  @NonNull
  public final BoschEditText etHeightBd;

  @NonNull
  public final BoschEditText etWallDistance;

  @NonNull
  public final AppCompatImageView imgLeftArrow;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final TextView txtDoneBd;

  private LayoutRoofSlopeValueEditBottomDrawerBinding(@NonNull FrameLayout root, @NonNull BoschButton btnApplyBd, @NonNull BoschEditText etHeightBd, @NonNull BoschEditText etWallDistance, @NonNull AppCompatImageView imgLeftArrow, @NonNull AppCompatImageView imgRightArrow, @NonNull TextView txtDoneBd) {
    this.root = root;
    this.btnApplyBd = btnApplyBd;
    this.etHeightBd = etHeightBd;
    this.etWallDistance = etWallDistance;
    this.imgLeftArrow = imgLeftArrow;
    this.imgRightArrow = imgRightArrow;
    this.txtDoneBd = txtDoneBd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRoofSlopeValueEditBottomDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id naming that view. If et_wall_distance is missing, for
    // example, the message names it and the arrows and done text are never looked up.
    missingId: {
      id = R.id.btn_apply_bd;
      BoschButton btnApplyBd = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyBd == null) {
        break missingId;
      }

      id = R.id.et_height_bd;
      BoschEditText etHeightBd = ViewBindings.findChildViewById(rootView, id);
      if (etHeightBd == null) {
        break missingId;
      }

      id = R.id.et_wall_distance;
      BoschEditText etWallDistance = ViewBindings.findChildViewById(rootView, id);
      if (etWallDistance == null) {
        break missingId;
      }

      id = R.id.img_left_arrow;
      AppCompatImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.txt_done_bd;
      TextView txtDoneBd = ViewBindings.findChildViewById(rootView, id);
      if (txtDoneBd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The views were found
      // under rootView, so that same object becomes root.
      return new LayoutRoofSlopeValueEditBottomDrawerBinding((FrameLayout) rootView, btnApplyBd, etHeightBd, etWallDistance, imgLeftArrow, imgRightArrow, txtDoneBd);
    }
    // Reached only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
