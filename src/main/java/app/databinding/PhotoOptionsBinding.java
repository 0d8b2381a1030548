/*
 * Declares a photo options sheet with buttons to take a new photo, use the camera roll, delete a
 * photo and cancel, plus the layout around the delete option. It has no bound variables. inflate
 * builds the concrete binding for the sheet layout, and the constructor only stores the views the
 * subclass passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.measrOn.R;

public abstract class PhotoOptionsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deletePhotoButton;

  @NonNull
  public final LinearLayout deletePhotoLayout;

  @NonNull
  public final TextView takeNewPhotoButton;

  @NonNull
  public final TextView useCameraRollButton;

  static {
    // There are no observable local fields, which matches the 0 passed to the base constructor.
    LOCAL_FIELD_COUNT = 0;
  }

  public PhotoOptionsBinding(Object _bindingComponent, View _root,
      TextView cancelButton, TextView deletePhotoButton, LinearLayout deletePhotoLayout,
      TextView takeNewPhotoButton, TextView useCameraRollButton) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.deletePhotoButton = deletePhotoButton;
    this.deletePhotoLayout = deletePhotoLayout;
    this.takeNewPhotoButton = takeNewPhotoButton;
    this.useCameraRollButton = useCameraRollButton;
  }

  @NonNull
  public static PhotoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component; the
    // caller adds the root view where it is shown.
    return ViewDataBinding.<PhotoOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_camera_roll_layout, null, false, DataBindingUtil.getDefaultComponent());
  }
}
