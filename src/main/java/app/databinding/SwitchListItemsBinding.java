/*
 * Holds a LinearLayout root with a list item, two switch items and a text view, all passed in by
 * the caller; there is no bind or inflate here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class SwitchListItemsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListItem listItem;

  @NonNull
  public final SwitchListItem switchItemOne;

  @NonNull
  public final SwitchListItem switchItemTwo;

  @NonNull
  public final TextView textView;

  /**
   * switchItemTwo is filled from the eighth parameter, switchListItem3, so callers must put the
   * intended view in that position. The other fields take the first four parameters by name.
   */
  public SwitchListItemsBinding(@NonNull LinearLayout rootView, @NonNull ListItem listItem,
      @NonNull SwitchListItem switchItemOne, @NonNull TextView textView,
      @NonNull LinearLayout plantListContainer, @NonNull SwitchListItem switchListItem2,
      @NonNull ListItem listItem2, @NonNull SwitchListItem switchListItem3,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.switchItemOne = switchItemOne;
    this.switchItemTwo = switchListItem3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
