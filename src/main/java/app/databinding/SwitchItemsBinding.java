/*
 * Gives typed access to a title text, a list item and a switch item held in a linear layout. The
 * constructor stores the views as given, without any lookup, and getRoot returns the linear layout
 * for attaching the section.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

public final class SwitchItemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListItem listItem;

  @NonNull
  public final SwitchListItem switchItem;

  public SwitchItemsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
      @NonNull ListItem listItem, @NonNull SwitchListItem switchItem) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.listItem = listItem;
    this.switchItem = switchItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
