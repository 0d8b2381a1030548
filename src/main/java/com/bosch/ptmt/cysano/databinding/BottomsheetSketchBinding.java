/*
 * Holds the sketch sheet's LinearLayout root and seven children in final fields: the delete label
 * and icon, the title, and the delete, rename, rotate and wall-view rows. inflate creates the
 * layout without a parent and hands it straight to bind. bind looks up each child by id in a fixed
 * order and throws NullPointerException naming the first id it cannot find, so a binding exists
 * only when every child does.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;

/**
 * View binding for bottomsheet_sketch, the sketch context menu of the drawing screen. Only the
 * views the drawing screen uses are kept.
 */
public final class BottomsheetSketchBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout, so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoschLabel bottomSheetDelete;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final AppCompatImageView imgDelete;

  /**
   * The rows are LinearLayouts, so a caller can attach a click listener to a whole row rather than
   * to its label or icon.
   */
  @NonNull
  public final LinearLayout lytDelete;

  @NonNull
  public final LinearLayout lytRename;

  @NonNull
  public final LinearLayout lytRotate;

  @NonNull
  public final LinearLayout lytWallView;

  private BottomsheetSketchBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel bottomSheetDelete,
      @NonNull TextView bottomSheetTitle, @NonNull AppCompatImageView imgDelete,
      @NonNull LinearLayout lytDelete, @NonNull LinearLayout lytRename,
      @NonNull LinearLayout lytRotate, @NonNull LinearLayout lytWallView) {
    this.rootView = rootView;
    this.bottomSheetDelete = bottomSheetDelete;
    this.bottomSheetTitle = bottomSheetTitle;
    this.imgDelete = imgDelete;
    this.lytDelete = lytDelete;
    this.lytRename = lytRename;
    this.lytRotate = lytRotate;
    this.lytWallView = lytWallView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSketchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root; whoever adds the view
    // to a container sets them.
    return bind(inflater.inflate(R.layout.bottomsheet_sketch, null, false));
  }

  @NonNull
  public static BottomsheetSketchBinding bind(@NonNull View rootView) {
    int id;
    // Checks run bottom_sheet_delete, bottom_sheet_title, img_delete, then the four rows; if
    // img_delete and lyt_rotate are both missing, only img_delete is reported because the search
    // stops there.
    missingId: {
      id = R.id.bottom_sheet_delete;
      BoschLabel bottomSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDelete == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.img_delete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.lyt_delete;
      LinearLayout lytDelete = ViewBindings.findChildViewById(rootView, id);
      if (lytDelete == null) {
        break missingId;
      }

      id = R.id.lyt_rename;
      LinearLayout lytRename = ViewBindings.findChildViewById(rootView, id);
      if (lytRename == null) {
        break missingId;
      }

      id = R.id.lyt_rotate;
      LinearLayout lytRotate = ViewBindings.findChildViewById(rootView, id);
      if (lytRotate == null) {
        break missingId;
      }

      id = R.id.lyt_wall_view;
      LinearLayout lytWallView = ViewBindings.findChildViewById(rootView, id);
      if (lytWallView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed and throws
      // ClassCastException for any other root type.
      return new BottomsheetSketchBinding((LinearLayout) rootView, bottomSheetDelete, bottomSheetTitle,
          imgDelete, lytDelete, lytRename, lytRotate, lytWallView);
    }
    // id still holds the failing lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
