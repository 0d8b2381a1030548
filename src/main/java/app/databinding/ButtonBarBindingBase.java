/*
 * Abstract data-binding base for a bar of three buttons. Subclasses pass in the views they found
 * in the inflated layout. The constructor also stores the upload and cancel buttons under a second
 * pair of names, so selectButton and closeButton always point to the same Button objects as
 * uploadLogoButton and cancelButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button uploadLogoButton;

  // The logo edit sheet reads the upload and cancel buttons by their role there.
  @NonNull
  public final Button selectButton;

  @NonNull
  public final Button closeButton;

  public ButtonBarBindingBase(Object _bindingComponent, View _root, Button cancelButton,
      Button editButton, Button uploadLogoButton) {
    // The zero is the count of locally observed fields, which matches LOCAL_FIELD_COUNT, so this
    // binding watches no observable data.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.editButton = editButton;
    this.uploadLogoButton = uploadLogoButton;
    this.selectButton = uploadLogoButton;
    this.closeButton = cancelButton;
  }
}
