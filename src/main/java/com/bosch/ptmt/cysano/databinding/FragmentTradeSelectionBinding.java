/*
 * Binding of the fragment_trade_selection layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeInteraction;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Holds the views of the fragment_trade_selection layout that the screen reaches by field, plus
 * one bindable TradeInteraction variable. Every inflate and bind method hands the layout id to
 * ViewDataBinding, which builds the binding for that layout and passes the five views to the
 * protected constructor. The short overloads only add DataBindingUtil's default component. The
 * variable lives in a protected field that getInteraction reads back, while setInteraction is left
 * to the concrete subclass.
 */
public abstract class FragmentTradeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton buttonAgree;

  @NonNull
  public final RecyclerView rvTradeList;

  @NonNull
  public final MeonNavigationBar tradeSelectionToolbar;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected TradeInteraction mInteraction;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored exactly as handed in,
   * with no lookup or null check here.
   */
  protected FragmentTradeSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton buttonAgree,
      RecyclerView rvTradeList,
      MeonNavigationBar tradeSelectionToolbar,
      TextView txtSubTitle,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAgree = buttonAgree;
    this.rvTradeList = rvTradeList;
    this.tradeSelectionToolbar = tradeSelectionToolbar;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Abstract, so every call goes to the concrete binding. getInteraction reads only the field and
   * does not go through this method.
   */
  public abstract void setInteraction(@Nullable TradeInteraction interaction);

  @Nullable
  public TradeInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Inflates against root for layout parameters, attaches only when attachToRoot is true, and uses
   * the default binding component.
   */
  @NonNull
  public static FragmentTradeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because the layout id is fixed here, every inflate path yields a binding for
    // fragment_trade_selection. The component may be null.
    return ViewDataBinding.<FragmentTradeSelectionBinding>inflateInternal(inflater, R.layout.fragment_trade_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTradeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTradeSelectionBinding>inflateInternal(inflater, R.layout.fragment_trade_selection, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating new ones, using the default
   * component.
   */
  public static FragmentTradeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant in which the given component replaces the default one.
   */
  @Deprecated
  public static FragmentTradeSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_trade_selection for the cast to hold.
    return (FragmentTradeSelectionBinding)bind(component, view, R.layout.fragment_trade_selection);
  }
}
