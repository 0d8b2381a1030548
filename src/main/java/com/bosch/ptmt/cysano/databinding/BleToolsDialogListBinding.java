/*
 * Wraps an inflated layout whose root ConstraintLayout holds a tool list, two nested sub-layouts,
 * a ComposeView and a navigation bar, and gives callers typed references to them. Both inflate
 * overloads end in bind, which resolves every required child once and throws, naming the missing
 * id, if any child is absent. The resulting object keeps only these references and no other state.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class BleToolsDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bleMyToolsList;

  @NonNull
  public final ConstraintLayout bleToolsContainer;

  /**
   * Holds the nested binding of the included Bluetooth-off layout rather than a plain view, so
   * that layout's own children are reachable through it.
   */
  @NonNull
  public final EnableBluetoothLytBinding bluetoothOffLyt;

  @NonNull
  public final BleScanLayoutBinding bluetoothScanLyt;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  private BleToolsDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bleMyToolsList, @NonNull ConstraintLayout bleToolsContainer,
      @NonNull EnableBluetoothLytBinding bluetoothOffLyt,
      @NonNull BleScanLayoutBinding bluetoothScanLyt, @NonNull ComposeView composeView,
      @NonNull MeonNavigationBar meonNavigationBar) {
    this.rootView = rootView;
    this.bleMyToolsList = bleMyToolsList;
    this.bleToolsContainer = bleToolsContainer;
    this.bluetoothOffLyt = bluetoothOffLyt;
    this.bluetoothScanLyt = bluetoothScanLyt;
    this.composeView = composeView;
    this.meonNavigationBar = meonNavigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleToolsDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleToolsDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and only then added by hand, so when attachToParent
    // is true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ble_tools_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleToolsDialogListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the first view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.ble_my_tools_list;
      RecyclerView bleMyToolsList = ViewBindings.findChildViewById(rootView, id);
      if (bleMyToolsList == null) {
        break missingId;
      }

      // The container is not looked up because it is the root itself, so this field and getRoot
      // return the same object; a root of another type fails here with ClassCastException.
      ConstraintLayout bleToolsContainer = (ConstraintLayout) rootView;

      id = R.id.bluetooth_off_lyt;
      View bluetoothOffLyt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothOffLyt == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout surfaces as
      // that binding's exception, not this one's.
      EnableBluetoothLytBinding binding_bluetoothOffLyt = EnableBluetoothLytBinding.bind(bluetoothOffLyt);

      id = R.id.bluetooth_scan_lyt;
      View bluetoothScanLyt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothScanLyt == null) {
        break missingId;
      }
      BleScanLayoutBinding binding_bluetoothScanLyt = BleScanLayoutBinding.bind(bluetoothScanLyt);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }

      return new BleToolsDialogListBinding((ConstraintLayout) rootView, bleMyToolsList,
          bleToolsContainer, binding_bluetoothOffLyt, binding_bluetoothScanLyt, composeView,
          meonNavigationBar);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
