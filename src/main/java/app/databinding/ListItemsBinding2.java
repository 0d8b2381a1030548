/*
 * Holds a LinearLayout root, eight list item views and a navigation bar exactly as the caller
 * passes them. Nothing here looks views up or checks them, so the caller must supply views from
 * the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class ListItemsBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListItem firstItem;

  @NonNull
  public final ListItem secondItem;

  @NonNull
  public final ListItem thirdItem;

  @NonNull
  public final ListItem fourthItem;

  @NonNull
  public final ListItem fifthItem;

  @NonNull
  public final ListItem sixthItem;

  @NonNull
  public final ListItem seventhItem;

  @NonNull
  public final ListItem eighthItem;

  @NonNull
  public final MeonNavigationBar navigationBar;

  public ListItemsBinding2(@NonNull LinearLayout rootView, @NonNull ListItem firstItem,
      @NonNull ListItem secondItem, @NonNull ListItem thirdItem, @NonNull ListItem fourthItem,
      @NonNull ListItem fifthItem, @NonNull ListItem sixthItem, @NonNull ListItem seventhItem,
      @NonNull ListItem eighthItem, @NonNull MeonNavigationBar navigationBar) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.eighthItem = eighthItem;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the linear layout that the caller passed.
    return rootView;
  }
}
