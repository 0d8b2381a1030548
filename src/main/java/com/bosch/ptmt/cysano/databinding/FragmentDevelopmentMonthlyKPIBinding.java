/*
 * Binding of the fragment_development_monthly_k_p_i layout: the views the screen reaches by field
 * and the variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel;

/**
 * Abstract, so inflate and bind hand back a concrete subclass through this type; that subclass
 * supplies setDevelopmentMonthlyKPIViewModel and the binding logic.
 */
public abstract class FragmentDevelopmentMonthlyKPIBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton buttonSend;

  /**
   * These four view references are filled by the subclass through the protected constructor and
   * stay fixed afterward.
   */
  @NonNull
  public final LinearLayout llContentWrapper;

  @NonNull
  public final RecyclerView rvExportList;

  @NonNull
  public final TextView tvNoData;

  @Bindable
  protected DevelopmentMonthlyKPIViewModel mDevelopmentMonthlyKPIViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding; the views follow in the same order
   * as the fields.
   */
  protected FragmentDevelopmentMonthlyKPIBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton buttonSend,
      LinearLayout llContentWrapper,
      RecyclerView rvExportList,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.llContentWrapper = llContentWrapper;
    this.rvExportList = rvExportList;
    this.tvNoData = tvNoData;
  }

  public abstract void setDevelopmentMonthlyKPIViewModel(@Nullable DevelopmentMonthlyKPIViewModel developmentMonthlyKPIViewModel);

  @Nullable
  public DevelopmentMonthlyKPIViewModel getDevelopmentMonthlyKPIViewModel() {
    return mDevelopmentMonthlyKPIViewModel;
  }

  /**
   * Uses DataBindingUtil's default component so callers need not pass one; the deprecated overload
   * below does the work.
   */
  @NonNull
  public static FragmentDevelopmentMonthlyKPIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevelopmentMonthlyKPIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; unlike the view bindings above,
    // attachToRoot is passed straight to the library here.
    return ViewDataBinding.<FragmentDevelopmentMonthlyKPIBinding>inflateInternal(inflater, R.layout.fragment_development_monthly_k_p_i, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevelopmentMonthlyKPIBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevelopmentMonthlyKPIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attachment, so the caller must add the root to a
    // container.
    return ViewDataBinding.<FragmentDevelopmentMonthlyKPIBinding>inflateInternal(inflater, R.layout.fragment_development_monthly_k_p_i, null, false, component);
  }

  public static FragmentDevelopmentMonthlyKPIBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevelopmentMonthlyKPIBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_development_monthly_k_p_i for the cast to hold.
    return (FragmentDevelopmentMonthlyKPIBinding)bind(component, view, R.layout.fragment_development_monthly_k_p_i);
  }
}
