/*
 * Wraps an already inflated value input frame. bind requires title, input, img_done and
 * edit_height_info_message in that order, and throws NullPointerException naming the first ID not
 * found. Only a complete set is passed to the private constructor, whose public final fields then
 * give callers direct access.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cysano.R;

/**
 * View binding for the decimal value input included as valueInputLayout: a title, one text field,
 * a done button and the wall height hint.
 */
public final class LayoutValueInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final BoschLabel title;

  @NonNull
  public final BoschTextField input;

  @NonNull
  public final AppCompatImageView imgDone;

  /**
   * Bound from edit_height_info_message, the same ID the fractional input requires. Each bind
   * searches only its own root, so each layout must contain its own copy.
   */
  @NonNull
  public final BoschLabel editHeightInfoMessage;

  private LayoutValueInputBinding(@NonNull FrameLayout root, @NonNull BoschLabel title,
      @NonNull BoschTextField input, @NonNull AppCompatImageView imgDone,
      @NonNull BoschLabel editHeightInfoMessage) {
    this.root = root;
    this.title = title;
    this.input = input;
    this.imgDone = imgDone;
    this.editHeightInfoMessage = editHeightInfoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutValueInputBinding bind(@NonNull View rootView) {
    int id;
    // If title and input are found but img_done is not, the break leaves id at img_done. The
    // message then names img_done, and edit_height_info_message is never searched.
    missingId: {
      id = R.id.title;
      BoschLabel title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.input;
      BoschTextField input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.img_done;
      AppCompatImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.edit_height_info_message;
      BoschLabel editHeightInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (editHeightInfoMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutValueInputBinding((FrameLayout) rootView, title, input, imgDone, editHeightInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
