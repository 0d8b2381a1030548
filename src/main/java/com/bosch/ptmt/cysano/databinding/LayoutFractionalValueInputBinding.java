/*
 * Wraps an already inflated feet/inch/fraction input frame; with no inflate method, bind is the
 * only way to build the binding. bind looks up nine required children in a fixed order, stops at
 * the first one missing, and names its resource in a NullPointerException. Only when all nine are
 * found does the private constructor store them in final fields. It requires the same input1,
 * input2, input3 and img_ok IDs that LayoutEditDafaultObjectDimensionsBinding.FractionalValueInput
 * binds, plus the title, the three spaces and edit_height_info_message.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cysano.R;

/**
 * View binding for the feet / inch / fraction input included as fractionalValueInputLayout. The
 * spaces are the tap areas beside the three fields.
 */
public final class LayoutFractionalValueInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Label bound from fract_title. Field names drop the underscores of their IDs, as spaceFeet
   * comes from space_feet.
   */
  @NonNull
  public final BoschLabel fractTitle;

  @NonNull
  public final BoschTextField input1;

  @NonNull
  public final BoschTextField input2;

  @NonNull
  public final BoschTextField input3;

  @NonNull
  public final Space spaceFeet;

  @NonNull
  public final Space spaceInch;

  @NonNull
  public final Space spaceFract;

  @NonNull
  public final AppCompatImageView imgOk;

  /**
   * Label bound from edit_height_info_message, the last ID checked by bind.
   */
  @NonNull
  public final BoschLabel editHeightInfoMessage;

  private LayoutFractionalValueInputBinding(@NonNull FrameLayout rootView, @NonNull BoschLabel fractTitle,
      @NonNull BoschTextField input1, @NonNull BoschTextField input2, @NonNull BoschTextField input3,
      @NonNull Space spaceFeet, @NonNull Space spaceInch, @NonNull Space spaceFract,
      @NonNull AppCompatImageView imgOk, @NonNull BoschLabel editHeightInfoMessage) {
    this.rootView = rootView;
    this.fractTitle = fractTitle;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.spaceFeet = spaceFeet;
    this.spaceInch = spaceInch;
    this.spaceFract = spaceFract;
    this.imgOk = imgOk;
    this.editHeightInfoMessage = editHeightInfoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFractionalValueInputBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still set to the ID that failed. For
    // example, if space_inch is missing, the message names space_inch, and space_fract, img_ok and
    // edit_height_info_message are never searched.
    missingId: {
      id = R.id.fract_title;
      BoschLabel fractTitle = ViewBindings.findChildViewById(rootView, id);
      if (fractTitle == null) {
        break missingId;
      }

      id = R.id.input1;
      BoschTextField input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      BoschTextField input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      BoschTextField input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.space_feet;
      Space spaceFeet = ViewBindings.findChildViewById(rootView, id);
      if (spaceFeet == null) {
        break missingId;
      }

      id = R.id.space_inch;
      Space spaceInch = ViewBindings.findChildViewById(rootView, id);
      if (spaceInch == null) {
        break missingId;
      }

      id = R.id.space_fract;
      Space spaceFract = ViewBindings.findChildViewById(rootView, id);
      if (spaceFract == null) {
        break missingId;
      }

      id = R.id.img_ok;
      AppCompatImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.edit_height_info_message;
      BoschLabel editHeightInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (editHeightInfoMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutFractionalValueInputBinding((FrameLayout) rootView, fractTitle, input1, input2,
          input3, spaceFeet, spaceInch, spaceFract, imgOk, editHeightInfoMessage);
    }
    // getResourceName runs only on the failure path, turning the integer id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
