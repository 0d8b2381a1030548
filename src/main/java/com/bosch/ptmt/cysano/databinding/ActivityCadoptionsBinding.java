/*
 * Declares the typed view fields and static entry points for the activity_cadoptions data-binding
 * layout, which has one bindable CADOptionsViewModel variable. The class is abstract: setViewModel
 * and the binding pass live in ActivityCadoptionsBindingImpl, and the constructor only stores the
 * views that subclass hands in. The inflate and bind overloads without a component use
 * DataBindingUtil's default component. They forward to the deprecated overloads that take the
 * component explicitly.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschDivider;
import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class ActivityCadoptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExport;

  @NonNull
  public final BoschDivider dividerObjects;

  @NonNull
  public final ConstraintLayout dxfProgressBarWrapper;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BoschRadioButton radio2d;

  @NonNull
  public final BoschRadioButton radio3d;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwitchListItem switchObjects;

  @NonNull
  public final SwitchListItem switchOpenings;

  @NonNull
  public final LinearLayout toggleGroup;

  @NonNull
  public final TextView txtCadSettings;

  @NonNull
  public final TextView txtIncludeInCad;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel. It stays null until a
   * view model is set.
   */
  @Bindable
  protected CADOptionsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityCadoptionsBindingImpl passes 0. The view arguments are assigned positionally, so the
   * subclass must pass them in this exact order.
   */
  protected ActivityCadoptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExport, BoschDivider dividerObjects, ConstraintLayout dxfProgressBarWrapper,
      MeonNavigationBar meonNavigationBar, ProgressBar progressBar, BoschRadioButton radio2d,
      BoschRadioButton radio3d, RadioGroup radioGroup, SwitchListItem switchObjects,
      SwitchListItem switchOpenings, LinearLayout toggleGroup, TextView txtCadSettings,
      TextView txtIncludeInCad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExport = btnExport;
    this.dividerObjects = dividerObjects;
    this.dxfProgressBarWrapper = dxfProgressBarWrapper;
    this.meonNavigationBar = meonNavigationBar;
    this.progressBar = progressBar;
    this.radio2d = radio2d;
    this.radio3d = radio3d;
    this.radioGroup = radioGroup;
    this.switchObjects = switchObjects;
    this.switchOpenings = switchOpenings;
    this.toggleGroup = toggleGroup;
    this.txtCadSettings = txtCadSettings;
    this.txtIncludeInCad = txtIncludeInCad;
  }

  /**
   * Abstract so the subclass decides what setting the model triggers.
   * ActivityCadoptionsBindingImpl only stores the reference.
   */
  public abstract void setViewModel(@Nullable CADOptionsViewModel viewModel);

  @Nullable
  public CADOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCadoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. inflateInternal then builds the binding tied to
    // R.layout.activity_cadoptions.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCadoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what selects the concrete binding type; the generic type argument only
    // fixes the static return type.
    return ViewDataBinding.<ActivityCadoptionsBinding>inflateInternal(inflater, R.layout.activity_cadoptions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCadoptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCadoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the root is left detached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityCadoptionsBinding>inflateInternal(inflater, R.layout.activity_cadoptions, null, false, component);
  }

  public static ActivityCadoptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCadoptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast. The layout id
    // tells it which binding to produce for this view.
    return (ActivityCadoptionsBinding)bind(component, view, R.layout.activity_cadoptions);
  }
}
