/*
 * Gives typed access to a constraint-layout screen holding a horizontal item selector, an action
 * button and a description text; the constructor stores the four references unchanged and getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class HorizontalSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalItemsView itemsView;

  @NonNull
  public final BoschButton actionButton;

  @NonNull
  public final TextView descriptionText;

  public HorizontalSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalItemsView itemsView, @NonNull BoschButton actionButton,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.itemsView = itemsView;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
