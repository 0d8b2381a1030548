/*
 * Holds a linear-layout root and five list items as final, non-null fields. The constructor only
 * stores the views it receives, in order from first to fifth, and getRoot returns the linear
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;

public final class ListItemsBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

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

  /**
   * Argument order maps directly to field order, so swapping two arguments silently swaps which
   * item each field refers to.
   */
  public ListItemsBinding3(@NonNull LinearLayout rootLayout, @NonNull ListItem firstItem,
      @NonNull ListItem secondItem, @NonNull ListItem thirdItem, @NonNull ListItem fourthItem,
      @NonNull ListItem fifthItem) {
    this.rootLayout = rootLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
