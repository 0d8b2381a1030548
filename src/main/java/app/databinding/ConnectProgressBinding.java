/*
 * Wraps a connection progress overlay: a circular progress indicator, two FrameLayouts and two
 * ImageViews inside a RelativeLayout root. bind looks each child up by resource ID in a fixed
 * order and builds the holder only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. ProjectDetailBinding reaches this class by
 * calling bind on the view in its slot 4.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ConnectProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator connectProgressIndicator;

  /**
   * This field is looked up under the fl_bluetooth_connect ID; the field name and the ID differ,
   * so renaming one does not rename the other.
   */
  @NonNull
  public final FrameLayout flTransparentBG;

  /**
   * This field is looked up under the frameLayoutCircle ID.
   */
  @NonNull
  public final FrameLayout frameLayoutWhiteCircle;

  @NonNull
  public final ImageView ivBleConnect;

  @NonNull
  public final ImageView ivBleStateInfo;

  public ConnectProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator connectProgressIndicator,
      @NonNull FrameLayout flTransparentBG, @NonNull FrameLayout frameLayoutWhiteCircle,
      @NonNull ImageView ivBleConnect, @NonNull ImageView ivBleStateInfo) {
    this.rootView = rootView;
    this.connectProgressIndicator = connectProgressIndicator;
    this.flTransparentBG = flTransparentBG;
    this.frameLayoutWhiteCircle = frameLayoutWhiteCircle;
    this.ivBleConnect = ivBleConnect;
    this.ivBleStateInfo = ivBleStateInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectProgressBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error after the block names the missing view; if
    // iv_ble_connect is absent, the message names it even though the four lookups before it
    // succeeded.
    int id;
    missingId: {
      id = R.id.connect_progress_indicator;
      CircularProgressIndicator connectProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (connectProgressIndicator == null) {
        break missingId;
      }

      // A missing cv_bluetooth_connect also makes bind throw, even though the constructor takes no
      // CardView.
      id = R.id.cv_bluetooth_connect;
      CardView cvBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
      if (cvBluetoothConnect == null) {
        break missingId;
      }

      id = R.id.fl_bluetooth_connect;
      FrameLayout flTransparentBG = ViewBindings.findChildViewById(rootView, id);
      if (flTransparentBG == null) {
        break missingId;
      }

      id = R.id.frameLayoutCircle;
      FrameLayout frameLayoutWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWhiteCircle == null) {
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

      // The cast requires rootView to be a RelativeLayout, or a ClassCastException is thrown.
      return new ConnectProgressBinding((RelativeLayout) rootView, connectProgressIndicator,
          flTransparentBG, frameLayoutWhiteCircle, ivBleConnect, ivBleStateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the ID left in id into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
