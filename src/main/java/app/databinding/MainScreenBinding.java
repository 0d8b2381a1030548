/*
 * Groups a main screen built from a relative-layout root, six nested bindings for included
 * sections and a navigation bar. Each nested binding gives access to the views of its own section,
 * and getRoot returns the outer relative layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListItemBinding headerBinding;

  @NonNull
  public final SwitchRowBinding footerBinding;

  @NonNull
  public final SwitchItemsBinding toolbarBinding;

  @NonNull
  public final ListItemPairBinding contentBinding;

  @NonNull
  public final ListItemsBinding listBinding;

  @NonNull
  public final TwoLabelBinding emptyBinding;

  @NonNull
  public final MeonNavigationBar navigationBar;

  /**
   * Nothing is looked up or checked here; every nested binding must already be built from its
   * matching section before this is called.
   */
  public MainScreenBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ListItemBinding headerBinding, @NonNull SwitchRowBinding footerBinding,
      @NonNull SwitchItemsBinding toolbarBinding, @NonNull ListItemPairBinding contentBinding,
      @NonNull ListItemsBinding listBinding, @NonNull TwoLabelBinding emptyBinding,
      @NonNull MeonNavigationBar navigationBar) {
    this.rootLayout = rootLayout;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.toolbarBinding = toolbarBinding;
    this.contentBinding = contentBinding;
    this.listBinding = listBinding;
    this.emptyBinding = emptyBinding;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
