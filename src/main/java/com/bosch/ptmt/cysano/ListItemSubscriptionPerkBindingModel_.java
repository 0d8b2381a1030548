/*
 * Binds one SubscriptionPerk into the list_item_subscription_perk layout as an Epoxy list model.
 * The perk setter marks the model as mutated, and addTo registers it with debug validation. The
 * pre- and post-bind hooks then check that nothing changed since it was added. Binding pushes perk
 * into the layout, either fully or only when it differs from the previously bound model. equals
 * and hashCode cover perk plus the base model's state, so Epoxy's diffing sees a new perk as a
 * changed row.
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
 * Epoxy model of the list_item_subscription_perk layout, in the form the Epoxy processor
 * generates; the raw numbers are the layout's data binding variable ids.
 */
public class ListItemSubscriptionPerkBindingModel_
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  public com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk perk;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Checks, before the layout is bound, that the model's state still matches what was recorded
    // when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state as it is added; the pre- and post-bind hooks compare against this
    // record.
    addWithDebugValidation(controller);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // setVariable returns false when the layout declares no variable with this id, and that case
    // becomes an exception instead of a silently empty row.
    if (!viewDataBinding.setVariable(12, perk)) {
      throw new IllegalStateException("The attribute perk was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    // Without a previous model of this class there is nothing to compare against, so every
    // variable is set.
    if (!(previouslyBoundModel instanceof ListItemSubscriptionPerkBindingModel_)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemSubscriptionPerkBindingModel_ that = (ListItemSubscriptionPerkBindingModel_) previouslyBoundModel;
    // Null-safe comparison, so the variable is set only when perk changed: old null and new null
    // skips the call, while an old perk and a new null sets it to null.
    if (perk != null ? !perk.equals(that.perk) : that.perk != null) {
      viewDataBinding.setVariable(12, perk);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    holder.getDataBinding().unbind();
  }

  public ListItemSubscriptionPerkBindingModel_ perk(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk perk) {
    // Lets Epoxy notice a change made to a model that has already been added.
    onMutation();
    this.perk = perk;
    return this;
  }

  @Override
  public ListItemSubscriptionPerkBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListItemSubscriptionPerkBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_subscription_perk;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof ListItemSubscriptionPerkBindingModel_)) {
      return false;
    }
    // Includes state kept by the base model, such as the id, so two models with equal perks but
    // different ids are not equal.
    if (!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionPerkBindingModel_ that = (ListItemSubscriptionPerkBindingModel_) object;
    if (perk != null ? !perk.equals(that.perk) : that.perk != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null perk adds 0, and the same fields are used as in equals, so equal models always hash
    // equally.
    result = 31 * result + (perk != null ? perk.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListItemSubscriptionPerkBindingModel_{" + "perk=" + perk + "}" + super.toString();
  }
}
