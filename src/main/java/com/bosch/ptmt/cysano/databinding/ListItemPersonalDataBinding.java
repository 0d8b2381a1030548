/*
 * Binding of the list_item_personal_data layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction;
import ui.useraccount.edit.UserAccountEditUiItem;

/**
 * Abstract data binding for list_item_personal_data: the views with ids are final public fields
 * set once in the constructor, and the two bound variables sit in protected fields whose setters
 * the concrete subclass supplies.
 */
public abstract class ListItemPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton btnEditCompanyData;

  @NonNull
  public final BoschButton btnEditUserData;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final BoschButton btnManageBoschId;

  @NonNull
  public final ConstraintLayout layoutEditUserAccount;

  @NonNull
  public final RelativeLayout layoutLogoutButton;

  @NonNull
  public final TextView tvBoschId;

  @NonNull
  public final TextView txtCompanyAddress;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtDeleteUserAccount;

  @NonNull
  public final TextView txtUserAddress;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtVatId;

  /**
   * First bound variable; getItem returns this field as is, so it reads null until a value has
   * been stored in it.
   */
  @Bindable
  protected UserAccountEditUiItem mItem;

  /**
   * Second bound variable, read back unchanged by getInteraction and null until something stores a
   * value.
   */
  @Bindable
  protected UserAccountEditInteraction mInteraction;

  /**
   * The subclass calls this with views it has already found; _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected ListItemPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton btnEditCompanyData,
      BoschButton btnEditUserData,
      TextView btnLogout,
      BoschButton btnManageBoschId,
      ConstraintLayout layoutEditUserAccount,
      RelativeLayout layoutLogoutButton,
      TextView tvBoschId,
      TextView txtCompanyAddress,
      TextView txtCompanyName,
      TextView txtDeleteUserAccount,
      TextView txtUserAddress,
      TextView txtUserName,
      TextView txtVatId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditCompanyData = btnEditCompanyData;
    this.btnEditUserData = btnEditUserData;
    this.btnLogout = btnLogout;
    this.btnManageBoschId = btnManageBoschId;
    this.layoutEditUserAccount = layoutEditUserAccount;
    this.layoutLogoutButton = layoutLogoutButton;
    this.tvBoschId = tvBoschId;
    this.txtCompanyAddress = txtCompanyAddress;
    this.txtCompanyName = txtCompanyName;
    this.txtDeleteUserAccount = txtDeleteUserAccount;
    this.txtUserAddress = txtUserAddress;
    this.txtUserName = txtUserName;
    this.txtVatId = txtVatId;
  }

  /**
   * Abstract, so how the value reaches mItem and the views is decided in the subclass; the
   * annotation allows null.
   */
  public abstract void setItem(@Nullable UserAccountEditUiItem item);

  @Nullable
  public UserAccountEditUiItem getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem; null is accepted, and getInteraction then returns whatever the subclass
   * stored.
   */
  public abstract void setInteraction(@Nullable UserAccountEditInteraction interaction);

  @Nullable
  public UserAccountEditInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Preferred entry point when a parent is known: with attachToRoot true the new views are added
   * to root, with false root only supplies layout parameters.
   */
  @NonNull
  public static ListItemPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so only the deprecated overload names the
    // layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_personal_data through DataBindingUtil and
    // returns the binding made for that layout; the type argument only fixes the result type.
    return ViewDataBinding.<ListItemPersonalDataBinding>inflateInternal(inflater, R.layout.list_item_personal_data, root, attachToRoot, component);
  }

  /**
   * Without a parent the root gets no container layout parameters and is returned detached.
   */
  @NonNull
  public static ListItemPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ListItemPersonalDataBinding>inflateInternal(inflater, R.layout.list_item_personal_data, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component instead of inflating again.
   */
  public static ListItemPersonalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPersonalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_item_personal_data for the cast to hold.
    return (ListItemPersonalDataBinding)bind(component, view, R.layout.list_item_personal_data);
  }
}
