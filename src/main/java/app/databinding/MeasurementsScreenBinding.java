/*
 * Abstract data-binding base for a screen whose content layout holds an included toolbar binding,
 * a recycler view, an empty-state group and a navigation bar. It carries two bindable variables, a
 * UserAccountEditListener and a UserAccountEditUiItem. The concrete binding supplies the setters
 * that write them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;

import ui.useraccount.edit.UserAccountEditListener;
import ui.useraccount.edit.UserAccountEditUiItem;

public abstract class MeasurementsScreenBinding extends ViewDataBinding {
  @NonNull
  public final WebViewBinding toolbarContainer;

  @NonNull
  public final SuppressedRecyclerView recyclerView;

  /**
   * A ConstraintLayout Group, so one visibility change shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MeonNavigationBar navigationBar;

  /**
   * Bindable fields stay null until the concrete setters assign them.
   */
  @Bindable
  public UserAccountEditListener listViewModel;

  @Bindable
  public UserAccountEditUiItem headerViewModel;

  public MeasurementsScreenBinding(Object _bindingComponent, View _root,
      WebViewBinding toolbarContainer, SuppressedRecyclerView recyclerView, Group emptyGroup,
      ConstraintLayout contentLayout, MeonNavigationBar navigationBar) {
    // The zero is the number of locally observed fields, so nothing here is watched for changes.
    super(_bindingComponent, _root, 0);
    this.toolbarContainer = toolbarContainer;
    this.recyclerView = recyclerView;
    this.emptyGroup = emptyGroup;
    this.contentLayout = contentLayout;
    this.navigationBar = navigationBar;
  }

  public abstract void setListViewModel(@Nullable UserAccountEditListener listViewModel);

  public abstract void setHeaderViewModel(@Nullable UserAccountEditUiItem headerViewModel);
}
