/*
 * Binds an account settings screen by copying the fields of a UserAccountEditUiItem into text
 * views and a visibility toggle, and by routing five click targets to a UserAccountEditListener.
 * setVariable stores the item or the listener, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the views the
 * bits cover. Clicks go through IndexClickListener instances made once in the constructor.
 * onIndexSelected reads the current observer at click time, so replacing the observer needs no
 * rebind of the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.ViewBindingAdapters;
import app.ui.click.IndexClickListener;
import com.google.android.material.button.MaterialButton;
import ui.useraccount.edit.UserAccountEditListener;
import ui.useraccount.edit.UserAccountEditUiItem;

public final class AccountSettingsBinding extends AccountSettingsBaseBinding implements IndexClickListener.IndexCallback {

  /**
   * Maps the logout view id to slot 13, the only slot listed here; mapBindings fills the other 13
   * slots from the layout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.btn_logout, 13);
  }
  /**
   * Dirty bits are 0x1 when the item changed, 0x2 when the observer changed and 0x4 for a full
   * bind that includes the listeners. The -1 start value is overwritten with 0x4 when the
   * constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout mboundView7;
  @Nullable
  public final IndexClickListener mCallback4;
  @Nullable
  public final IndexClickListener mCallback2;
  @Nullable
  public final IndexClickListener mCallback5;
  @Nullable
  public final IndexClickListener mCallback3;
  @Nullable
  public final IndexClickListener mCallback1;

  public AccountSettingsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private AccountSettingsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
      Object[] bindings) {
    // Each slot must hold a view of the cast type, or construction fails with ClassCastException.
    super(bindingComponent, root, (MaterialButton) bindings[11], (MaterialButton) bindings[6],
        (MaterialButton) bindings[2], (ConstraintLayout) bindings[0], (RelativeLayout) bindings[12],
        (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[3],
        (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[10]);
    final TextView btnLogout = (TextView) bindings[13];
    // setTag(null) clears the binding tags that mapBindings used to place these views.
    this.backButton.setTag(null);
    this.cancelButton.setTag(null);
    this.logoutButton.setTag(null);
    this.rootLayout.setTag(null);
    this.companyToggleLayout.setTag(null);
    this.mboundView7 = (LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.accountIdText.setTag(null);
    this.companyAddressText.setTag(null);
    this.companyNameText.setTag(null);
    this.editLabel.setTag(null);
    this.userAddressText.setTag(null);
    this.userNameText.setTag(null);
    this.vatIdText.setTag(null);
    setRootTag(root);
    // The number given to each listener selects its case in onIndexSelected: 1 logout, 2 edit
    // label, 3 cancel, 4 back, 5 company toggle.
    mCallback4 = new IndexClickListener(this, 4);
    mCallback2 = new IndexClickListener(this, 2);
    mCallback5 = new IndexClickListener(this, 5);
    mCallback3 = new IndexClickListener(this, 3);
    mCallback1 = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 is enough, because that bit alone makes executeBindings take both of its
      // branches.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10: account UI item, 8: observer
    if (10 == variableId) {
      // A value of the wrong type fails the cast with ClassCastException, while null is accepted.
      // Bit 0x1 reaches the text writes but not the listener setup.
      super.mAccountUiItem = (UserAccountEditUiItem) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
    }
    else if (8 == variableId) {
      // With a null observer, every click does nothing.
      super.mObserver = (UserAccountEditListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
    }
    else {
      // Any other id changes nothing and returns false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are copied and cleared in one locked step. A setVariable that runs during the
    // writes below therefore sets fresh bits for a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With a null item every string stays null and visibility stays false, so the texts are
    // cleared. Example: setVariable(10, null) sets 0x1, 0x1 & 0x5 is nonzero, and all six text
    // views receive null.
    UserAccountEditUiItem accountUiItem = mAccountUiItem;
    String vatIdVar = null;
    boolean companyDataVisibleVar = false;
    String accountIdVar = null;
    String companyNameVar = null;
    String fullUserNameVar = null;
    String fullCompanyAddressVar = null;
    String fullUserAddressVar = null;

    // Mask 0x5 covers an item change (0x1) or a full bind (0x4). An observer change alone, 0x2,
    // matches neither mask and touches no view.
    if ((dirtyFlags & 0x5L) != 0) {
        if (accountUiItem != null) {
          // read accountUiItem.vatId
          vatIdVar = accountUiItem.getVatId();
          // read accountUiItem.shouldCompanyDataBeShown
          companyDataVisibleVar = accountUiItem.getShouldCompanyDataBeShown();
          // read accountUiItem.companyName
          companyNameVar = accountUiItem.getCompanyName();
          // read accountUiItem.fullUserName
          fullUserNameVar = accountUiItem.getFullUserName();
          // read accountUiItem.fullCompanyAddress
          fullCompanyAddressVar = accountUiItem.getFullCompanyAddress();
          // read accountUiItem.fullUserAddress
          fullUserAddressVar = accountUiItem.getFullUserAddress();
          // read accountUiItem.accountId
          accountIdVar = accountUiItem.getAccountId();
        }
    }
    // Listeners are set only on a full bind and need no later update, because onIndexSelected
    // reads mObserver at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.backButton.setOnClickListener(mCallback4);
      this.cancelButton.setOnClickListener(mCallback3);
      this.logoutButton.setOnClickListener(mCallback1);
      this.companyToggleLayout.setOnClickListener(mCallback5);
      this.editLabel.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapters.setViewVisibility(this.mboundView7, companyDataVisibleVar);
      TextViewBindingAdapter.setText(this.accountIdText, accountIdVar);
      TextViewBindingAdapter.setText(this.companyAddressText, fullCompanyAddressVar);
      TextViewBindingAdapter.setText(this.companyNameText, companyNameVar);
      TextViewBindingAdapter.setText(this.userAddressText, fullUserAddressVar);
      TextViewBindingAdapter.setText(this.userNameText, fullUserNameVar);
      TextViewBindingAdapter.setText(this.vatIdText, vatIdVar);
    }
  }

  @Override
  public final void onIndexSelected(int callbackId) {
    // Each case copies mObserver to a local so that the null check and the call use the same
    // reference. Cases 3 and 4 both call onBackClicked, so cancel and back act alike.
    switch(callbackId) {
      case 1: {
        UserAccountEditListener observer = mObserver;
        boolean observerJavaLangObjectNull = false;
        observerJavaLangObjectNull = (observer) != (null);
        if (observerJavaLangObjectNull) {
          observer.onLogoutClicked();
        }
        break;
      }
      case 2: {
        UserAccountEditListener observer = mObserver;
        boolean observerJavaLangObjectNull = false;
        observerJavaLangObjectNull = (observer) != (null);
        if (observerJavaLangObjectNull) {
          observer.onEditClicked();
        }
        break;
      }
      case 3: {
        UserAccountEditListener observer = mObserver;
        boolean observerJavaLangObjectNull = false;
        observerJavaLangObjectNull = (observer) != (null);
        if (observerJavaLangObjectNull) {
          observer.onBackClicked();
        }
        break;
      }
      case 4: {
        UserAccountEditListener observer = mObserver;
        boolean observerJavaLangObjectNull = false;
        observerJavaLangObjectNull = (observer) != (null);
        if (observerJavaLangObjectNull) {
          observer.onBackClicked();
        }
        break;
      }
      case 5: {
        UserAccountEditListener observer = mObserver;
        boolean observerJavaLangObjectNull = false;
        observerJavaLangObjectNull = (observer) != (null);
        if (observerJavaLangObjectNull) {
          observer.onCompanyToggled();
        }
        break;
      }
    }
  }
}
