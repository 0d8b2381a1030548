/*
 * Binds a frame-layout screen with a done image, an input field and a title label, either directly
 * through the constructor or by searching an inflated hierarchy through bind. bind checks each
 * required child in order and builds the binding only when all are found; otherwise it throws,
 * naming the first absent id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.measrOn.R;

public final class InputDoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView doneImage;

  @NonNull
  public final BoschTextField inputField;

  @NonNull
  public final BoschLabel titleLabel;

  public InputDoneBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView doneImage,
      @NonNull BoschTextField inputField, @NonNull BoschLabel titleLabel) {
    this.rootView = rootView;
    this.doneImage = doneImage;
    this.inputField = inputField;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDoneBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_done;
      AppCompatImageView doneImage = ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.input;
      BoschTextField inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.measurement_input;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      BoschLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new InputDoneBinding((FrameLayout) rootView, doneImage, inputField, titleLabel);
    }
    // id still holds the lookup that failed; for example, a missing input field is reported by its
    // full resource name in the package:id/input form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
