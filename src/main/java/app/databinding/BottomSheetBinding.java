/*
 * Holds direct references to the views of the bottom sheet dialog layout so callers can wire its
 * action rows without repeated lookups. The static inflate method builds the view tree and
 * resolves each required child by id in a fixed order. It then wraps the nested share section in
 * its own binding and passes everything to the constructor, which only stores the references.
 * Every field is final and set once, so an instance always reflects the one view tree it was
 * inflated with, and inflating again yields a new instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BoschLabel bottomSheetDelete;

  @NonNull
  public final BoschLabel bottomSheetDuplicate;

  @NonNull
  public final BoschLabel bottomSheetMoveCanvas;

  @NonNull
  public final BoschLabel bottomSheetRename;

  @NonNull
  public final BoschLabel bottomSheetShareCanvas;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final AppCompatImageView imgDuplicate;

  @NonNull
  public final AppCompatImageView imgMove;

  @NonNull
  public final AppCompatImageView imgRename;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final LinearLayout lytDelete;

  @NonNull
  public final LinearLayout lytDuplicate;

  @NonNull
  public final LinearLayout lytMove;

  @NonNull
  public final LinearLayout lytRename;

  /**
   * Row containers for each action; the rotate row is kept only as its container, because its
   * label and icon are checked by inflate but not stored.
   */
  @NonNull
  public final LinearLayout lytRotate;

  @NonNull
  public final LinearLayout lytShare;

  /**
   * Binding for the nested share section, built from the view found under the pro_share id rather
   * than stored as a plain view.
   */
  @NonNull
  public final ShareProBinding proShare;

  public BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel bottomSheetDelete,
      @NonNull BoschLabel bottomSheetDuplicate, @NonNull BoschLabel bottomSheetMoveCanvas,
      @NonNull BoschLabel bottomSheetRename, @NonNull BoschLabel bottomSheetShareCanvas,
      @NonNull TextView bottomSheetTitle,
      @NonNull AppCompatImageView imgDelete, @NonNull AppCompatImageView imgDuplicate,
      @NonNull AppCompatImageView imgMove, @NonNull AppCompatImageView imgRename,
      @NonNull AppCompatImageView imgShare,
      @NonNull LinearLayout lytDelete, @NonNull LinearLayout lytDuplicate,
      @NonNull LinearLayout lytMove, @NonNull LinearLayout lytRename,
      @NonNull LinearLayout lytRotate, @NonNull LinearLayout lytShare,
      @NonNull ShareProBinding proShare) {
    this.rootView = rootView;
    this.bottomSheetDelete = bottomSheetDelete;
    this.bottomSheetDuplicate = bottomSheetDuplicate;
    this.bottomSheetMoveCanvas = bottomSheetMoveCanvas;
    this.bottomSheetRename = bottomSheetRename;
    this.bottomSheetShareCanvas = bottomSheetShareCanvas;
    this.bottomSheetTitle = bottomSheetTitle;
    this.imgDelete = imgDelete;
    this.imgDuplicate = imgDuplicate;
    this.imgMove = imgMove;
    this.imgRename = imgRename;
    this.imgShare = imgShare;
    this.lytDelete = lytDelete;
    this.lytDuplicate = lytDuplicate;
    this.lytMove = lytMove;
    this.lytRename = lytRename;
    this.lytRotate = lytRotate;
    this.lytShare = lytShare;
    this.proShare = proShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.bottomsheet_dialog, null, false);
    // Holds the id being looked up; it is updated before each lookup so that, on a failed lookup,
    // the error below names exactly that id.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the constructor and
    // falling through to the throw; the block ends with a return only when every required view was
    // found.
    missingId: {
      id = R.id.bottom_sheet_delete;
      BoschLabel bottomSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDelete == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_duplicate;
      BoschLabel bottomSheetDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDuplicate == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_move_canvas;
      BoschLabel bottomSheetMoveCanvas = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMoveCanvas == null) {
        break missingId;
      }

      // The root is cast here, after the first three lookups; if the layout's root were not a
      // LinearLayout this throws ClassCastException instead of the missing-view error.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.bottom_sheet_rename;
      BoschLabel bottomSheetRename = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRename == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding
      id = R.id.bottom_sheet_rotate;
      BoschLabel bottomSheetRotate = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRotate == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_share_canvas;
      BoschLabel bottomSheetShareCanvas = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShareCanvas == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding
      id = R.id.dragView;
      LinearLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.img_delete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_duplicate;
      AppCompatImageView imgDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (imgDuplicate == null) {
        break missingId;
      }

      id = R.id.img_move;
      AppCompatImageView imgMove = ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      id = R.id.img_rename;
      AppCompatImageView imgRename = ViewBindings.findChildViewById(rootView, id);
      if (imgRename == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding
      id = R.id.img_rotate;
      AppCompatImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lyt_delete;
      LinearLayout lytDelete = ViewBindings.findChildViewById(rootView, id);
      if (lytDelete == null) {
        break missingId;
      }

      id = R.id.lyt_duplicate;
      LinearLayout lytDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (lytDuplicate == null) {
        break missingId;
      }

      id = R.id.lyt_move;
      LinearLayout lytMove = ViewBindings.findChildViewById(rootView, id);
      if (lytMove == null) {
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

      id = R.id.lyt_share;
      LinearLayout lytShare = ViewBindings.findChildViewById(rootView, id);
      if (lytShare == null) {
        break missingId;
      }

      id = R.id.pro_share;
      // Looked up as a plain View because it is only handed to ShareProBinding.bind, whose result
      // is what gets stored.
      View proShare = ViewBindings.findChildViewById(rootView, id);
      if (proShare == null) {
        break missingId;
      }
      ShareProBinding binding_proShare = ShareProBinding.bind(proShare);

      // Argument order must match the constructor; the rotate label, drag view and rotate icon are
      // left out, so for them only their presence was checked.
      return new BottomSheetBinding(parentLayout, bottomSheetDelete, bottomSheetDuplicate,
          bottomSheetMoveCanvas, bottomSheetRename, bottomSheetShareCanvas, bottomSheetTitle,
          imgDelete, imgDuplicate, imgMove, imgRename, imgShare, lytDelete,
          lytDuplicate, lytMove, lytRename, lytRotate, lytShare, binding_proShare);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, so a missing delete label gives a message ending in the package-qualified name of
    // bottom_sheet_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
