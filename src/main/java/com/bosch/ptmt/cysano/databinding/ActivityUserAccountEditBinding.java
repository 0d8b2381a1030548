/*
 * Data binding base for activity_user_account_edit (what the data binding compiler would
 * generate): the toolbar, the personal data list, the loading group with its progress bar and
 * blocking view, and the included account deletion area, plus the bound item and interaction.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;
import ui.useraccount.edit.UserAccountEditUiItem;

/**
 * Keeps seven view fields and two bindable values, the item and the interaction; only
 * accountDeletionView is nullable, so callers must check it before touching the deletion area.
 */
public abstract class ActivityUserAccountEditBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view, so its own children are
   * reached through it.
   */
  @Nullable
  public final LytAccountDeletionViewBinding accountDeletionView;

  @NonNull
  public final SuppressedRecyclerView ervPersonalData;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ConstraintLayout layoutEditUserAccount;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final MeonNavigationBar toolbar;

  @NonNull
  public final View viewLoadingBlock;

  /**
   * The interaction handler the layout can call; getInteraction returns it unchanged and null
   * until setInteraction runs.
   */
  @Bindable
  protected UserAccountEditInteraction mInteraction;

  /**
   * The item whose data the layout shows; null until setItem runs.
   */
  @Bindable
  protected UserAccountEditUiItem mItem;

  /**
   * Every argument is stored as given; only accountDeletionView may be null here, the other six
   * are annotated NonNull.
   */
  protected ActivityUserAccountEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LytAccountDeletionViewBinding accountDeletionView,
      SuppressedRecyclerView ervPersonalData,
      Group groupLoading,
      ConstraintLayout layoutEditUserAccount,
      ProgressBar prLoading,
      MeonNavigationBar toolbar,
      View viewLoadingBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionView = accountDeletionView;
    this.ervPersonalData = ervPersonalData;
    this.groupLoading = groupLoading;
    this.layoutEditUserAccount = layoutEditUserAccount;
    this.prLoading = prLoading;
    this.toolbar = toolbar;
    this.viewLoadingBlock = viewLoadingBlock;
  }

  /**
   * Abstract, so storing the handler and any rebind are up to the concrete subclass; null is
   * accepted.
   */
  public abstract void setInteraction(@Nullable UserAccountEditInteraction interaction);

  @Nullable
  public UserAccountEditInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Abstract like setInteraction; item and interaction are set independently, in either order.
   */
  public abstract void setItem(@Nullable UserAccountEditUiItem item);

  @Nullable
  public UserAccountEditUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityUserAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_user_account_edit under root, attaching only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ActivityUserAccountEditBinding>inflateInternal(inflater, R.layout.activity_user_account_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityUserAccountEditBinding>inflateInternal(inflater, R.layout.activity_user_account_edit, null, false, component);
  }

  public static ActivityUserAccountEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAccountEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_user_account_edit.
    return (ActivityUserAccountEditBinding)bind(component, view, R.layout.activity_user_account_edit);
  }
}
