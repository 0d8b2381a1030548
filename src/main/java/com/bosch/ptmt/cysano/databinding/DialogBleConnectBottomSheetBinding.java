/*
 * View binding of the device page sheet (dialog_ble_connect_bottom_sheet). buttonsLayout and
 * tvMeasureDistanceTabletLand exist only in some layout variants and may be null; every other view
 * must exist or bind throws.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.google.android.material.button.MaterialButton;

/**
 * Fifteen final fields: the root, eleven required views, two optional views and one nested
 * binding, all set once in the constructor and only through bind.
 */
public final class DialogBleConnectBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final HorizontalItemsView bottomSheetActionBar;

  @Nullable
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not a view but a binding built by DialogNavigationBarBinding.bind from the view found under
   * R.id.dialogNavigationBar; its children are reached through it.
   */
  @NonNull
  public final DialogNavigationBarBinding dialogNavigationBar;

  @NonNull
  public final InfoBannerView infoBannerView;

  @NonNull
  public final ImageView ivDeviceInfo;

  @NonNull
  public final ImageView ivScanner;

  @NonNull
  public final BoschButton mbShareMeasurement;

  @NonNull
  public final BoschLabel tvBleDeviceName;

  @NonNull
  public final MaterialButton tvMeasureDistance;

  @Nullable
  public final MaterialButton tvMeasureDistanceTabletLand;

  @NonNull
  public final BoschButton tvMoreOptions;

  @NonNull
  public final BoschButton tvSwitchTool;

  private DialogBleConnectBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull HorizontalItemsView bottomSheetActionBar,
      @Nullable ConstraintLayout buttonsLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull DialogNavigationBarBinding dialogNavigationBar,
      @NonNull InfoBannerView infoBannerView, @NonNull ImageView ivDeviceInfo,
      @NonNull ImageView ivScanner, @NonNull BoschButton mbShareMeasurement,
      @NonNull BoschLabel tvBleDeviceName, @NonNull MaterialButton tvMeasureDistance,
      @Nullable MaterialButton tvMeasureDistanceTabletLand, @NonNull BoschButton tvMoreOptions,
      @NonNull BoschButton tvSwitchTool) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.bottomSheetActionBar = bottomSheetActionBar;
    this.buttonsLayout = buttonsLayout;
    this.constraintLayout = constraintLayout;
    this.dialogNavigationBar = dialogNavigationBar;
    this.infoBannerView = infoBannerView;
    this.ivDeviceInfo = ivDeviceInfo;
    this.ivScanner = ivScanner;
    this.mbShareMeasurement = mbShareMeasurement;
    this.tvBleDeviceName = tvBleDeviceName;
    this.tvMeasureDistance = tvMeasureDistance;
    this.tvMeasureDistanceTabletLand = tvMeasureDistanceTabletLand;
    this.tvMoreOptions = tvMoreOptions;
    this.tvSwitchTool = tvSwitchTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleConnectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleConnectBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent shape the layout params;
    // attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_ble_connect_bottom_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child by id; the first required one not found is named in the exception.
   */
  @NonNull
  public static DialogBleConnectBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the last required id tried; for example, if every view up to
    // tv_more_options exists and tv_switch_tool does not, id is R.id.tv_switch_tool at the throw.
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }
      id = R.id.bottom_sheet_action_bar;
      HorizontalItemsView bottomSheetActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionBar == null) {
        break missingId;
      }
      // Optional: only some layout variants have it.
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttons_Layout);
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.dialogNavigationBar;
      // Looked up as a plain View because the included navigation bar is represented by its own
      // binding; this step only checks that the include is present.
      View dialogNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogNavigationBar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so whatever DialogNavigationBarBinding.bind does with
      // this view happens before info_banner_view is checked.
      DialogNavigationBarBinding binding_dialogNavigationBar = DialogNavigationBarBinding.bind(dialogNavigationBar);
      id = R.id.info_banner_view;
      InfoBannerView infoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerView == null) {
        break missingId;
      }
      id = R.id.iv_device_info;
      ImageView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }
      id = R.id.iv_scanner;
      ImageView ivScanner = ViewBindings.findChildViewById(rootView, id);
      if (ivScanner == null) {
        break missingId;
      }
      id = R.id.mb_share_measurement;
      BoschButton mbShareMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (mbShareMeasurement == null) {
        break missingId;
      }
      id = R.id.tv_ble_device_name;
      BoschLabel tvBleDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBleDeviceName == null) {
        break missingId;
      }
      id = R.id.tv_measure_distance;
      MaterialButton tvMeasureDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureDistance == null) {
        break missingId;
      }
      // Optional: only the tablet landscape variant has it.
      MaterialButton tvMeasureDistanceTabletLand = ViewBindings.findChildViewById(rootView, R.id.tv_measure_distance_tablet_land);
      id = R.id.tv_more_options;
      BoschButton tvMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOptions == null) {
        break missingId;
      }
      id = R.id.tv_switch_tool;
      BoschButton tvSwitchTool = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTool == null) {
        break missingId;
      }
      // Reached only after the eleven required views and the include are found; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogBleConnectBottomSheetBinding((ConstraintLayout) rootView, bottomLineView,
          bottomSheetActionBar, buttonsLayout, constraintLayout, binding_dialogNavigationBar,
          infoBannerView, ivDeviceInfo, ivScanner, mbShareMeasurement, tvBleDeviceName,
          tvMeasureDistance, tvMeasureDistanceTabletLand, tvMoreOptions, tvSwitchTool);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
