/*
 * Gives typed references to the views of the activity_bluetooth_list layout so callers do not look
 * them up one by one. inflate builds the view tree and passes it to bind. bind finds each required
 * child by id, wraps the two included layouts in their own binding objects, and stops at the first
 * missing view with a NullPointerException that names that view's id. The layout's root
 * ConstraintLayout also serves as the tools container.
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

public final class ActivityBluetoothListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bleMyToolsList;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout bleToolsContainer;

  /**
   * Holds the binding object for the included layout rather than its raw view, so the views inside
   * it are reached through that object.
   */
  @NonNull
  public final EnableBluetoothLytBinding bluetoothOffLyt;

  @NonNull
  public final BleScanLayoutBinding bluetoothScanLyt;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  private ActivityBluetoothListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the method returns
    // the layout's own root and not the parent. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id in id before searching. After a break, the code below
    // the block knows which view was absent. Lookups run in a fixed order and stop at the first
    // miss.
    missingId: {
      id = R.id.ble_my_tools_list;
      RecyclerView bleMyToolsList = ViewBindings.findChildViewById(rootView, id);
      if (bleMyToolsList == null) {
        break missingId;
      }

      // No lookup is made here; the root is cast directly. A root of another type fails with
      // ClassCastException instead of the missing-id exception.
      ConstraintLayout bleToolsContainer = (ConstraintLayout) rootView;

      id = R.id.bluetooth_off_lyt;
      View bluetoothOffLyt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothOffLyt == null) {
        break missingId;
      }
      // The found child is wrapped in EnableBluetoothLytBinding, so callers reach its inner views
      // through bluetoothOffLyt.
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

      return new ActivityBluetoothListBinding((ConstraintLayout) rootView, bleMyToolsList,
          bleToolsContainer, binding_bluetoothOffLyt, binding_bluetoothScanLyt, composeView,
          meonNavigationBar);
    }
    // Reached only through a break. The numeric id is converted to its resource name, in the form
    // package:id/composeView, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
