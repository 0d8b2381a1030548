/*
 * Base for the image quality binding: it holds the three radio buttons and the bindable view model
 * field, and leaves setViewModel to the subclass. It declares zero local fields, so the binding
 * observes no fields for changes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel;

public abstract class ImageQualityBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final BoschRadioButton highQualityButton;

  @NonNull
  public final BoschRadioButton lowQualityButton;

  @NonNull
  public final BoschRadioButton mediumQualityButton;

  /**
   * Written by the subclass's setViewModel and read when a button is clicked.
   */
  @Bindable
  public ExportImageQualityViewModel mViewModel;

  public ImageQualityBindingBase(Object _bindingComponent, View _root,
      BoschRadioButton highQualityButton, BoschRadioButton lowQualityButton,
      BoschRadioButton mediumQualityButton) {
    // The 0 passed here matches LOCAL_FIELD_COUNT: no observed fields.
    super(_bindingComponent, _root, 0);
    this.highQualityButton = highQualityButton;
    this.lowQualityButton = lowQualityButton;
    this.mediumQualityButton = mediumQualityButton;
  }

  public abstract void setViewModel(@Nullable ExportImageQualityViewModel viewModel);
}
