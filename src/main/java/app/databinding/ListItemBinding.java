/*
 * View-binding holder that pairs a LinearLayout root with the single ListItem view inside it. It
 * only stores both references, and getRoot returns the LinearLayout for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListItem listItem;

  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull ListItem listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
