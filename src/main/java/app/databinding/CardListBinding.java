/*
 * Declares the data-binding view holder for a layout with three labels, a MaterialCardView and a
 * SuppressedRecyclerView, plus a bindable SubscriptionCard model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;
import com.google.android.material.card.MaterialCardView;

import subscription.SubscriptionCard;

public abstract class CardListBinding extends ViewDataBinding {
  @NonNull
  public final BoschLabel headerLabel;

  @NonNull
  public final BoschLabel nameValue;

  @NonNull
  public final BoschLabel pinValue;

  @NonNull
  public final MaterialCardView profileInfo;

  @NonNull
  public final SuppressedRecyclerView itemsList;

  /**
   * This is a bindable model field, but this abstract class declares no setter, so a concrete
   * subclass decides how a new value reaches the views.
   */
  @Bindable
  public SubscriptionCard viewModel;

  public CardListBinding(Object _bindingComponent, View _root,
      BoschLabel headerLabel, BoschLabel nameValue, BoschLabel pinValue,
      MaterialCardView profileInfo, SuppressedRecyclerView itemsList) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked, so no field-change
    // listeners are kept for this binding.
    super(_bindingComponent, _root, 0);
    this.headerLabel = headerLabel;
    this.nameValue = nameValue;
    this.pinValue = pinValue;
    this.profileInfo = profileInfo;
    this.itemsList = itemsList;
  }
}
