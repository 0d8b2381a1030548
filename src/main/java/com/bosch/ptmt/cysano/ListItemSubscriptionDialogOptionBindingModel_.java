/*
 * Describes a list row for one subscription dialog option, built from three values: a title
 * resource id, the option item and an interaction listener. Each setter stores its value and
 * returns the model for chaining. A full bind pushes all three and throws at the first variable
 * the layout lacks. A partial bind pushes only the values that changed. The title and item are
 * compared by value, the listener only by whether it is set, and equals and hashCode follow the
 * same rule, so a new listener object alone never makes the row count as changed.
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
 * Epoxy model of the list_item_subscription_dialog_option layout, in the form the Epoxy processor
 * generates; the raw numbers are the layout's data binding variable ids.
 */
public class ListItemSubscriptionDialogOptionBindingModel_
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Nullable, and passed to the binding as it is; the model does not check that it names a
   * resource.
   */
  public Integer cardTitleRes;
  public com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption item;
  /**
   * Counted only by presence in equals, hashCode and the partial bind, so swapping one non-null
   * listener for another leaves the bound one in place.
   */
  public com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction;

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
    // The three variables are set in turn, so when the layout lacks one, the ones before it are
    // already set when the exception is thrown.
    if (!viewDataBinding.setVariable(2, cardTitleRes)) {
      throw new IllegalStateException("The attribute cardTitleRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(10, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!viewDataBinding.setVariable(8, interaction)) {
      throw new IllegalStateException("The attribute interaction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof ListItemSubscriptionDialogOptionBindingModel_)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemSubscriptionDialogOptionBindingModel_ that = (ListItemSubscriptionDialogOptionBindingModel_) previouslyBoundModel;
    // Null-aware comparison, e.g. a title id changing from some value to null differs and is
    // pushed, while two equal Integer values are skipped.
    if (cardTitleRes != null ? !cardTitleRes.equals(that.cardTitleRes) : that.cardTitleRes != null) {
      viewDataBinding.setVariable(2, cardTitleRes);
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      viewDataBinding.setVariable(10, item);
    }
    // The listener is pushed again only when it goes from set to unset or back, matching how
    // equals compares it.
    if ((interaction == null) != (that.interaction == null)) {
      viewDataBinding.setVariable(8, interaction);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    holder.getDataBinding().unbind();
  }

  public ListItemSubscriptionDialogOptionBindingModel_ cardTitleRes(Integer cardTitleRes) {
    // Called before the field changes so the base class can check and react to a change to a model
    // that was already added to a controller.
    onMutation();
    this.cardTitleRes = cardTitleRes;
    return this;
  }

  public ListItemSubscriptionDialogOptionBindingModel_ item(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption item) {
    onMutation();
    this.item = item;
    return this;
  }

  public ListItemSubscriptionDialogOptionBindingModel_ interaction(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction) {
    onMutation();
    this.interaction = interaction;
    return this;
  }

  @Override
  public ListItemSubscriptionDialogOptionBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListItemSubscriptionDialogOptionBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_subscription_dialog_option;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof ListItemSubscriptionDialogOptionBindingModel_)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionDialogOptionBindingModel_ that = (ListItemSubscriptionDialogOptionBindingModel_) object;
    if (cardTitleRes != null ? !cardTitleRes.equals(that.cardTitleRes) : that.cardTitleRes != null) {
      return false;
    }
    // The option's sameness is decided by SubscriptionDialogOption's own equals, together with
    // null on both sides.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // A listener counts only as set or not set.
    if ((interaction == null) != (that.interaction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (cardTitleRes != null ? cardTitleRes.hashCode() : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // Adds 1 for a set listener and 0 for none, keeping hashCode consistent with equals, e.g. base
    // hash h, title hash t and item hash i give ((31 * h + t) * 31 + i) * 31 + 1 when a listener
    // is set.
    result = 31 * result + (interaction != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints all three fields, the listener included, followed by the base model's own text.
    return "ListItemSubscriptionDialogOptionBindingModel_{" + "cardTitleRes=" + cardTitleRes + ", " + "item=" + item + ", " + "interaction=" + interaction + "}" + super.toString();
  }
}
