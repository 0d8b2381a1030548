/*
 * Binds an input form with a title, an OK image and three text fields inside a frame layout. bind
 * looks up each required child by id under the given root, stops at the first one that is absent
 * and throws, and otherwise builds the binding from the views it found. bind also requires several
 * children that it does not keep as fields, so the layout must contain them even though callers
 * never see them. The constructor itself checks nothing and can be used when the views are already
 * at hand.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.measrOn.R;

public final class InputFieldsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final BoschLabel titleLabel;

  @NonNull
  public final AppCompatImageView okImage;

  @NonNull
  public final BoschTextField firstInput;

  @NonNull
  public final BoschTextField secondInput;

  @NonNull
  public final BoschTextField thirdInput;

  @NonNull
  public final Space feetSpace;

  public InputFieldsBinding(@NonNull FrameLayout rootLayout, @NonNull BoschLabel titleLabel,
      @NonNull AppCompatImageView okImage, @NonNull BoschTextField firstInput,
      @NonNull BoschTextField secondInput, @NonNull BoschTextField thirdInput,
      @NonNull Space feetSpace) {
    this.rootLayout = rootLayout;
    this.titleLabel = titleLabel;
    this.okImage = okImage;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.feetSpace = feetSpace;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * bind checks nine ids in a fixed order. For example, if input1 and input3 are both absent, id
   * still holds input1 when the block is left, so input1's name is the one in the exception.
   */
  @NonNull
  public static InputFieldsBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fract_title;
      BoschLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.img_ok;
      AppCompatImageView okImage = ViewBindings.findChildViewById(rootView, id);
      if (okImage == null) {
        break missingId;
      }

      id = R.id.input1;
      BoschTextField firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.input2;
      BoschTextField secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.input3;
      BoschTextField thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // measurement_input, space_fract and space_inch are only checked for presence; the binding
      // keeps no field for them.
      id = R.id.measurement_input;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.space_feet;
      Space feetSpace = ViewBindings.findChildViewById(rootView, id);
      if (feetSpace == null) {
        break missingId;
      }

      id = R.id.space_fract;
      Space fractionSpace = ViewBindings.findChildViewById(rootView, id);
      if (fractionSpace == null) {
        break missingId;
      }

      id = R.id.space_inch;
      Space inchSpace = ViewBindings.findChildViewById(rootView, id);
      if (inchSpace == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails here with a
      // ClassCastException even when all children were found.
      return new InputFieldsBinding((FrameLayout) rootView, titleLabel, okImage, firstInput,
          secondInput, thirdInput, feetSpace);
    }
    // This point is reached only through a break, with id set to the id that failed;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
