/*
 * Binding of the search_toolbar layout: the views the screen reaches by field and the variables
 * its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.home.HomeUiItem;

/**
 * Abstract data binding for search_toolbar: the Toolbar is the one view with an id, and a single
 * item is the bound variable, whose setter the subclass implements.
 */
public abstract class SearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar searchToolbar;

  /**
   * Bound item; getItem returns it unchanged, null before a value is stored.
   */
  @Bindable
  protected HomeUiItem mItem;

  /**
   * The subclass passes the Toolbar it found; _localFieldCount sizes ViewDataBinding's tracking of
   * observed fields.
   */
  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar searchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchToolbar = searchToolbar;
  }

  /**
   * Abstract; the subclass decides how the item reaches mItem and the toolbar, and null is
   * allowed.
   */
  public abstract void setItem(@Nullable HomeUiItem item);

  @Nullable
  public HomeUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; attachToRoot true adds the toolbar root to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.search_toolbar via DataBindingUtil and returns the binding
    // created for that layout.
    return ViewDataBinding.<SearchToolbarBinding>inflateInternal(inflater, R.layout.search_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add the returned root to a parent.
    return ViewDataBinding.<SearchToolbarBinding>inflateInternal(inflater, R.layout.search_toolbar, null, false, component);
  }

  /**
   * Binds an already inflated toolbar layout with the default component.
   */
  public static SearchToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of search_toolbar for the cast to hold.
    return (SearchToolbarBinding)bind(component, view, R.layout.search_toolbar);
  }
}
