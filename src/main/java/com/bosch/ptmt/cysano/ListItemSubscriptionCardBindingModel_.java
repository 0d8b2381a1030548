/*
 * Describes a list row that shows one SubscriptionCard through the layout's data binding. The item
 * setter stores the card and returns the model for chaining. A full bind sets the card and also
 * clears a second layout variable, throwing if either is missing from the layout. A partial bind
 * after a model of the same class sets only the card, and only when it differs. Equals and
 * hashCode cover the card alone, so Epoxy's diffing rebinds the row exactly when the card compares
 * unequal.
 */
package com.bosch.ptmt.cysano;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model of the list_item_subscription_card layout, in the form the Epoxy processor
 * generates; the raw numbers are the layout's data binding variable ids.
 */
public class ListItemSubscriptionCardBindingModel_
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * May be null, which is bound as null; whether two cards match is decided by SubscriptionCard's
   * own equals.
   */
  public com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard item;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // Each variable is checked on its own, so the exception names the first one the layout lacks.
    if (!viewDataBinding.setVariable(10, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The dialog variable is set to null on every full bind. The model has no field for it, so it
    // takes no part in equals, hashCode or the partial bind, which leaves it as the last full bind
    // set it.
    if (!viewDataBinding.setVariable(6, null)) {
      throw new IllegalStateException("The attribute dialog was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof ListItemSubscriptionCardBindingModel_)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemSubscriptionCardBindingModel_ that = (ListItemSubscriptionCardBindingModel_) previouslyBoundModel;
    // Null-aware comparison: a card replaced by null, or null replaced by a card, also counts as a
    // change and is pushed to the binding.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      viewDataBinding.setVariable(10, item);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    holder.getDataBinding().unbind();
  }

  public ListItemSubscriptionCardBindingModel_ item(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard item) {
    // Called before the field changes so the base class can check and react to a change to a model
    // that was already added to a controller.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public ListItemSubscriptionCardBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListItemSubscriptionCardBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_subscription_card;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof ListItemSubscriptionCardBindingModel_)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionCardBindingModel_ that = (ListItemSubscriptionCardBindingModel_) object;
    // Two models with equal base fields and equal cards are equal, which tells Epoxy's diffing
    // that the row needs no rebind.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds the card's hash into the base hash, e.g. base hash h and card hash c give 31 * h + c,
    // and a null card gives 31 * h.
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListItemSubscriptionCardBindingModel_{" + "item=" + item + "}" + super.toString();
  }
}
