/*
 * Binds the Bluetooth connect include from a view that is already inflated, using IDs from the
 * com.bosch.ptmt.measrOn R class. bind finds five required children in order and throws
 * NullPointerException with the first missing ID's name. Otherwise it passes them to the
 * constructor, which stores them in public final fields. Unlike the other bindings here, the root
 * is kept as a plain View, so no cast is made and any root type is accepted.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of the Bluetooth connect icon include (ble_icon_lyt): the tappable frame, its
 * circle background, the tool icon, the state badge and the connect progress ring.
 */
public final class LayoutHorizonBluetoothConnectBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CircularProgressIndicator connectProgressIndicator;

  @NonNull
  public final FrameLayout flBluetoothConnect;

  /**
   * Bound from the ID frameLayoutCircle. The field name does not follow the ID, so search the
   * layout for frameLayoutCircle when changing it.
   */
  @NonNull
  public final FrameLayout bluetoothIconBackground;

  @NonNull
  public final ImageView ivBleConnect;

  @NonNull
  public final ImageView ivBleStateInfo;

  public LayoutHorizonBluetoothConnectBinding(@NonNull View rootView,
      @NonNull CircularProgressIndicator connectProgressIndicator,
      @NonNull FrameLayout flBluetoothConnect, @NonNull FrameLayout bluetoothIconBackground,
      @NonNull ImageView ivBleConnect, @NonNull ImageView ivBleStateInfo) {
    this.rootView = rootView;
    this.connectProgressIndicator = connectProgressIndicator;
    this.flBluetoothConnect = flBluetoothConnect;
    this.bluetoothIconBackground = bluetoothIconBackground;
    this.ivBleConnect = ivBleConnect;
    this.ivBleStateInfo = ivBleStateInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by ID; the first one not found is named in the exception.
   */
  @NonNull
  public static LayoutHorizonBluetoothConnectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child. The progress indicator is checked first, so a
    // missing connect_progress_indicator is reported even if later views are missing too.
    missingId: {
      id = R.id.connect_progress_indicator;
      CircularProgressIndicator connectProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (connectProgressIndicator == null) {
        break missingId;
      }

      id = R.id.fl_bluetooth_connect;
      FrameLayout flBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
      if (flBluetoothConnect == null) {
        break missingId;
      }

      // If this lookup fails, the message names frameLayoutCircle, not bluetoothIconBackground.
      id = R.id.frameLayoutCircle;
      FrameLayout bluetoothIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIconBackground == null) {
        break missingId;
      }

      id = R.id.iv_ble_connect;
      ImageView ivBleConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivBleConnect == null) {
        break missingId;
      }

      id = R.id.iv_ble_state_info;
      ImageView ivBleStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBleStateInfo == null) {
        break missingId;
      }

      return new LayoutHorizonBluetoothConnectBinding(rootView, connectProgressIndicator,
          flBluetoothConnect, bluetoothIconBackground, ivBleConnect, ivBleStateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
