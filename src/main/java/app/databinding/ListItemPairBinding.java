/*
 * Pairs a ListItem and a SwitchListItem under one LinearLayout root, and getRoot returns that
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class ListItemPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListItem listItem;

  @NonNull
  public final SwitchListItem switchListItem;

  /**
   * Views are stored as given, and no lookup or null check runs; the NonNull annotations only
   * state what is expected.
   */
  public ListItemPairBinding(@NonNull LinearLayout rootView, @NonNull ListItem listItem,
      @NonNull SwitchListItem switchListItem) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.switchListItem = switchListItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
