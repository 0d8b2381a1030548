/*
 * Holds a LinearLayout root and five ListItem views passed in by the caller; getRoot returns that
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.ListItem;

public final class MeasureItemsBinding2 implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListItem itemFive;

  @NonNull
  public final ListItem itemFour;

  @NonNull
  public final ListItem itemOne;

  @NonNull
  public final ListItem itemThree;

  @NonNull
  public final ListItem itemTwo;

  /**
   * Parameters run Five, Four, One, Three, Two, in alphabetical rather than numeric order, and
   * each lands in the field of the same name. A caller passing views in display order would swap
   * items.
   */
  public MeasureItemsBinding2(@NonNull LinearLayout rootView, @NonNull ListItem itemFive,
      @NonNull ListItem itemFour, @NonNull ListItem itemOne, @NonNull ListItem itemThree,
      @NonNull ListItem itemTwo) {
    this.rootView = rootView;
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
