/*
 * Abstract data-binding base for an image crop screen. It keeps cancel and confirm buttons and the
 * crop view. It declares setters for a LogoSelectionCallback view model and a LogoState listener,
 * which the concrete binding implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.logo.LogoSelectionCallback;
import app.logo.LogoState;

import com.bosch.app.lib.widget.BoschButton;
import com.canhub.cropper.CropImageView;

public abstract class CropBindingBase extends ViewDataBinding {
  @NonNull
  public final BoschButton cancelButton;

  @NonNull
  public final BoschButton confirmButton;

  @NonNull
  public final CropImageView cropView;

  /** The same view as cropView, by the name the logo screen reads. */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * This bindable field is written by the concrete setViewModel and stays null until a view model
   * is set.
   */
  @Bindable
  public LogoSelectionCallback viewModel;

  public CropBindingBase(Object _bindingComponent, View _root, BoschButton cancelButton,
      BoschButton confirmButton, CropImageView cropView) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.cropView = cropView;
    this.cropImageView = cropView;
  }

  public abstract void setViewModel(@Nullable LogoSelectionCallback viewModel);

  public abstract void setListener(@Nullable LogoState listener);
}
