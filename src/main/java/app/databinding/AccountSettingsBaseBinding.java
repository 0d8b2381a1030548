/*
 * Keeps the personal data item's buttons, layouts and texts as final fields set once by the
 * constructor. The item and observer variables are protected, start null and are left for
 * subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import ui.useraccount.edit.UserAccountEditListener;
import ui.useraccount.edit.UserAccountEditUiItem;

/**
 * Base binding of the personal data list item (list_item_personal_data): its views, the account
 * item shown and the observer told of clicks.
 */
public abstract class AccountSettingsBaseBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, so it keeps pointing at the view given at
   * construction.
   */
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout companyToggleLayout;

  @NonNull
  public final TextView accountIdText;

  @NonNull
  public final TextView companyAddressText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final TextView userAddressText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView vatIdText;

  /**
   * Null until a subclass assigns it, so code reading it has to allow for no item.
   */
  @Nullable
  protected UserAccountEditUiItem mAccountUiItem;

  /**
   * Also null until assigned.
   */
  @Nullable
  protected UserAccountEditListener mObserver;

  /**
   * Takes the root and then each view in field order; being protected, it can be called only from
   * subclasses or from classes in this package.
   */
  protected AccountSettingsBaseBinding(Object _bindingComponent, View _root, MaterialButton backButton,
      MaterialButton cancelButton, MaterialButton logoutButton, ConstraintLayout rootLayout,
      RelativeLayout companyToggleLayout, TextView accountIdText, TextView companyAddressText,
      TextView companyNameText, TextView editLabel, TextView userAddressText, TextView userNameText,
      TextView vatIdText) {
    // The last argument is the binding's local observable field count; zero means this base tracks
    // no observable fields of its own.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.logoutButton = logoutButton;
    this.rootLayout = rootLayout;
    this.companyToggleLayout = companyToggleLayout;
    this.accountIdText = accountIdText;
    this.companyAddressText = companyAddressText;
    this.companyNameText = companyNameText;
    this.editLabel = editLabel;
    this.userAddressText = userAddressText;
    this.userNameText = userNameText;
    this.vatIdText = vatIdText;
  }
}
