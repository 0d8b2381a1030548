/*
 * Holds the root RelativeLayout, navigation bar and list of a navigation screen; instances come
 * only from the constructor, which stores the references as given.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class NavigationListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final RecyclerView navigationList;

  /**
   * The list comes before the navigation bar here, the reverse of the field order.
   */
  public NavigationListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView navigationList, @NonNull MeonNavigationBar meonNavigationBar) {
    this.rootView = rootView;
    this.meonNavigationBar = meonNavigationBar;
    this.navigationList = navigationList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
