/*
 * View binding for layout_edit_dafault_object_dimensions: the width and height fields, the apply
 * and reset buttons, the navigation bar, and the two panels shown for fraction units (the
 * feet/inch/fraction input and the numerator/denominator picker), each bound as its own group.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.horizon.widgets.CustomTextInputEditText;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Exposes seven final fields under a RelativeLayout root: five are views and two are the nested
 * FractionalValueInput and NumberPicker holders. In all, bind looks up fourteen views before the
 * constructor runs.
 */
public final class LayoutEditDafaultObjectDimensionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoschButton btnApply;

  @NonNull
  public final BoschButton btnReset;

  @NonNull
  public final CustomTextInputEditText etHeight;

  @NonNull
  public final CustomTextInputEditText etWidth;

  /**
   * Not a View itself but a holder for the fractional input frame and four of its children, so
   * callers reach them as fractionalValueInputLayout.input1 and so on.
   */
  @NonNull
  public final FractionalValueInput fractionalValueInputLayout;

  /**
   * Holder for the picker panel and its three controls, built by bind from lyt_number_picker.
   */
  @NonNull
  public final NumberPicker lytNumberPicker;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  private LayoutEditDafaultObjectDimensionsBinding(@NonNull RelativeLayout rootView,
      @NonNull BoschButton btnApply, @NonNull BoschButton btnReset,
      @NonNull CustomTextInputEditText etHeight, @NonNull CustomTextInputEditText etWidth,
      @NonNull FractionalValueInput fractionalValueInputLayout,
      @NonNull NumberPicker lytNumberPicker, @NonNull MeonNavigationBar meonNavigationBar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.fractionalValueInputLayout = fractionalValueInputLayout;
    this.lytNumberPicker = lytNumberPicker;
    this.meonNavigationBar = meonNavigationBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDafaultObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root gets no parent layout
    // parameters, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDafaultObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_dafault_object_dimensions, parent, false);
    // Passing true with a null parent fails here with NullPointerException. The view is added
    // before bind, so a missing child throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDafaultObjectDimensionsBinding bind(@NonNull View rootView) {
    // Each require throws at once, so lookups stop at the first missing ID in this order:
    // btn_apply is checked first and meon_navigation_bar last.
    BoschButton btnApply = require(rootView, R.id.btn_apply);
    BoschButton btnReset = require(rootView, R.id.btn_reset);
    CustomTextInputEditText etHeight = require(rootView, R.id.et_height);
    CustomTextInputEditText etWidth = require(rootView, R.id.et_width);
    // The group frame is found first, and its four children are then searched beneath that frame
    // rather than the whole layout. So input1, input2, input3 and img_ok resolve inside
    // fractionalValueInputLayout.
    FrameLayout fractionalRoot = require(rootView, R.id.fractionalValueInputLayout);
    FractionalValueInput fractionalValueInputLayout = new FractionalValueInput(fractionalRoot,
        require(fractionalRoot, R.id.input1), require(fractionalRoot, R.id.input2),
        require(fractionalRoot, R.id.input3), require(fractionalRoot, R.id.img_ok));
    RelativeLayout pickerRoot = require(rootView, R.id.lyt_number_picker);
    // Likewise, the back, forward and done controls are searched beneath lyt_number_picker only.
    NumberPicker lytNumberPicker = new NumberPicker(pickerRoot,
        require(pickerRoot, R.id.img_backward), require(pickerRoot, R.id.img_forward),
        require(pickerRoot, R.id.txt_done));
    MeonNavigationBar meonNavigationBar = require(rootView, R.id.meon_navigation_bar);
    // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
    return new LayoutEditDafaultObjectDimensionsBinding((RelativeLayout) rootView, btnApply, btnReset,
        etHeight, etWidth, fractionalValueInputLayout, lytNumberPicker, meonNavigationBar);
  }

  /**
   * Finds a required child, failing with the missing view's resource name.
   */
  @NonNull
  private static <T extends View> T require(@NonNull View parent, int id) {
    // T is inferred from the caller's assignment. Because the lookup is generic, a view of the
    // wrong type fails with ClassCastException at the assignment in bind, not here.
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      // Resources come from the parent passed in, which for the nested groups is the group frame
      // rather than the layout root.
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * The feet, inch and fraction fields with their confirm button.
   */
  public static final class FractionalValueInput {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BoschTextField input1;

    @NonNull
    public final BoschTextField input2;

    @NonNull
    public final BoschTextField input3;

    @NonNull
    public final AppCompatImageView imgOk;

    /**
     * Package-private, so only code in this package, such as bind above, constructs the group; it
     * does not check its arguments.
     */
    FractionalValueInput(@NonNull FrameLayout rootView, @NonNull BoschTextField input1,
        @NonNull BoschTextField input2, @NonNull BoschTextField input3,
        @NonNull AppCompatImageView imgOk) {
      this.rootView = rootView;
      this.input1 = input1;
      this.input2 = input2;
      this.input3 = input3;
      this.imgOk = imgOk;
    }

    /**
     * Returns the group frame. This class does not implement ViewBinding, so getRoot is a plain
     * method here.
     */
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The numerator/denominator picker panel with its back, forward and done controls.
   */
  public static final class NumberPicker {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgBackward;

    @NonNull
    public final AppCompatImageView imgForward;

    @NonNull
    public final TextView txtDone;

    /**
     * Package-private like FractionalValueInput's constructor; bind passes the panel and its three
     * controls in lookup order.
     */
    NumberPicker(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgBackward,
        @NonNull AppCompatImageView imgForward, @NonNull TextView txtDone) {
      this.rootView = rootView;
      this.imgBackward = imgBackward;
      this.imgForward = imgForward;
      this.txtDone = txtDone;
    }

    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }
  }
}
