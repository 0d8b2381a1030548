/*
 * Binds the wall object edit sheet. bind first checks a nested edit-flow layout and seven views
 * inside it, and builds a MeasureItemsBinding from six of them. It then checks the remaining views
 * under the root and binds the actions layout through BottomSheetActionBarBinding. The binding it
 * returns holds nine fields. Two nested labeled blocks decide which view's resources are used to
 * name a missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class WallObjectEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MeasureItemsBinding toolbarBinding;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final BottomSheetActionBarBinding actionsBinding;

  @NonNull
  public final RecyclerView measurementList;

  @NonNull
  public final BoschLabel typeLabel;

  @NonNull
  public final TextView typeValueView;

  public WallObjectEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MeasureItemsBinding toolbarBinding,
      @NonNull Group contentGroup, @NonNull ImageView iconView,
      @NonNull BottomSheetActionBarBinding actionsBinding,
      @NonNull RecyclerView measurementList, @NonNull BoschLabel typeLabel,
      @NonNull TextView typeValueView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbarBinding = toolbarBinding;
    this.contentGroup = contentGroup;
    this.iconView = iconView;
    this.actionsBinding = actionsBinding;
    this.measurementList = measurementList;
    this.typeLabel = typeLabel;
    this.typeValueView = typeValueView;
  }

  @NonNull
  public static WallObjectEditBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // Holds the id looked up last, so either throw below reports the one that was missing.
    int id;
    missingId: {
      id = R.id.cl_wall_object_edit_flow;
      View clWallObjectEditFlow = ViewBindings.findChildViewById(rootView, id);
      if (clWallObjectEditFlow == null) {
        break missingId;
      }

      // Inner block for lookups inside the edit-flow layout. A break here reaches the inner throw,
      // while a later break missingId from inside this block skips straight to the outer throw.
      missingEditFlowId: {
        // dragView must exist inside the edit-flow layout; only its presence is checked.
        id = R.id.dragView;
        if (ViewBindings.findChildViewById(clWallObjectEditFlow, id) == null) {
          break missingEditFlowId;
        }

        id = R.id.iv_back_button;
        AppCompatImageView backButton = ViewBindings.findChildViewById(clWallObjectEditFlow, id);
        if (backButton == null) {
          break missingEditFlowId;
        }

        id = R.id.roomScanBottomSheetActionBar;
        HorizontalItemsView actionBar = ViewBindings.findChildViewById(clWallObjectEditFlow, id);
        if (actionBar == null) {
          break missingEditFlowId;
        }

        id = R.id.rv_wall_object_attributes_info;
        RecyclerView attributesList = ViewBindings.findChildViewById(clWallObjectEditFlow, id);
        if (attributesList == null) {
          break missingEditFlowId;
        }

        id = R.id.rv_wall_object_convert_selections;
        HorizontalItemsView convertSelections =
            ViewBindings.findChildViewById(clWallObjectEditFlow, id);
        if (convertSelections == null) {
          break missingEditFlowId;
        }

        id = R.id.tv_done_from_edit_flow;
        BoschLabel doneLabel = ViewBindings.findChildViewById(clWallObjectEditFlow, id);
        if (doneLabel == null) {
          break missingEditFlowId;
        }

        id = R.id.tv_wall_object_type;
        BoschLabel editTypeLabel = ViewBindings.findChildViewById(clWallObjectEditFlow, id);
        if (editTypeLabel == null) {
          break missingEditFlowId;
        }

        // The edit-flow view is cast to ConstraintLayout; a view of another type with that id
        // throws ClassCastException here.
        MeasureItemsBinding toolbarBinding = new MeasureItemsBinding(
            (ConstraintLayout) clWallObjectEditFlow, backButton, actionBar, attributesList,
            convertSelections, doneLabel, editTypeLabel);

        // dragView is checked again, this time under the root. This check and the ones after it
        // break the outer label, so their failures skip the inner throw.
        id = R.id.dragView;
        View dragView = ViewBindings.findChildViewById(rootView, id);
        if (dragView == null) {
          break missingId;
        }

        id = R.id.group_hide_while_in_edit_flow;
        Group contentGroup = ViewBindings.findChildViewById(rootView, id);
        if (contentGroup == null) {
          break missingId;
        }

        // Both guidelines must be present for binding to succeed, but only their presence is
        // checked.
        id = R.id.infoGuideline;
        Guideline infoGuideline = ViewBindings.findChildViewById(rootView, id);
        if (infoGuideline == null) {
          break missingId;
        }

        id = R.id.infoStartGuideline;
        Guideline infoStartGuideline = ViewBindings.findChildViewById(rootView, id);
        if (infoStartGuideline == null) {
          break missingId;
        }

        id = R.id.iv_wall_object_type;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
          break missingId;
        }

        id = R.id.layout_wall_object_actions;
        View layoutWallObjectActions = ViewBindings.findChildViewById(rootView, id);
        if (layoutWallObjectActions == null) {
          break missingId;
        }
        // Runs as soon as the actions layout is found, ahead of the remaining lookups.
        BottomSheetActionBarBinding actionsBinding =
            BottomSheetActionBarBinding.bind(layoutWallObjectActions);

        id = R.id.rv_wall_object_measurement_info;
        RecyclerView measurementList = ViewBindings.findChildViewById(rootView, id);
        if (measurementList == null) {
          break missingId;
        }

        // tv_wall_object_type was already found inside the edit-flow layout as editTypeLabel; here
        // it must also be found under the root, and only its presence is checked.
        id = R.id.tv_wall_object_type;
        if (ViewBindings.findChildViewById(rootView, id) == null) {
          break missingId;
        }

        id = R.id.tv_wall_object_type_label;
        BoschLabel typeLabel = ViewBindings.findChildViewById(rootView, id);
        if (typeLabel == null) {
          break missingId;
        }

        id = R.id.tv_wall_object_type_value;
        TextView typeValueView = ViewBindings.findChildViewById(rootView, id);
        if (typeValueView == null) {
          break missingId;
        }

        // This cast repeats the one at the top, which has already succeeded.
        return new WallObjectEditBinding((ConstraintLayout) rootView, contentLayout, toolbarBinding,
            contentGroup, iconView, actionsBinding, measurementList, typeLabel, typeValueView);
      }
      // Both throws build the same message and differ only in which view's resources resolve the
      // name.
      String missingId = clWallObjectEditFlow.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
