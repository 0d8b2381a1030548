/*
 * An Epoxy list row that binds one SubscriptionPerk into the layout from getDefaultLayout(). A
 * full bind sets it and throws if the layout has no variable with that id. A rebind over an
 * earlier model of this class sets it only when the two perks differ by equals(). perk is the only
 * field in equals, hashCode and toString, so the bind-time checks and the setter's onMutation()
 * track it alone.
 */
package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.bosch.ptmt.measrOn.R;

import subscription.SubscriptionPerk;

public final class ListItemSubscriptionPerkModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Nullable, and compared through SubscriptionPerk.equals(), so that class's equals decides when
   * a rebind writes it again.
   */
  public SubscriptionPerk perk;
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    DataBindingEpoxyModel.DataBindingHolder holder = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
  
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // raw number is the layout's data binding variable id
    if(!viewDataBinding.setVariable(12, perk)) {
      // setVariable returns false when the layout has no variable with this id, and that failure
      // surfaces on the first full bind.
      throw new IllegalStateException("The attribute perk was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemSubscriptionPerkModel)) {
      // A null previous model, or one of another class, gets the full bind with its existence
      // check.
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemSubscriptionPerkModel epoxyModel = (ListItemSubscriptionPerkModel) previouslyBoundModel;
    // Null against null skips the write. A null perk against a non-null previous perk writes null
    // into the binding.
    if(perk != null ? !perk.equals(epoxyModel.perk) : epoxyModel.perk != null) {
      viewDataBinding.setVariable(12, perk);
    }
  }

  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = holder;
    // Calls unbind() on the holder's data binding so it stops tracking the perk before the holder
    // is reused.
    bindingHolder.getDataBinding().unbind();
  }
  
  @Override
  public boolean equals(Object object) {
    if(object == this) return true;
    if(!(object instanceof ListItemSubscriptionPerkModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionPerkModel that = (ListItemSubscriptionPerkModel)object;
    // Runs only after super.equals() agrees, so two models with equal perks but different base
    // state still differ.
    if((perk != null ? !perk.equals(that.perk) : that.perk != null)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // With super.hashCode() = 1 and perk null, the result is 923521 * 31 + 0 = 28629151.
    result = 31 * result + (perk != null ? perk.hashCode() : 0);
    return result;
  }



  /**
   * onMutation() runs before perk changes; the setter returns this so calls can chain.
   */
  public ListItemSubscriptionPerkModel setPerk(SubscriptionPerk perk) {
    onMutation();
    this.perk = perk;
    return this;
  }

  
  @Override
  public ListItemSubscriptionPerkModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_subscription_perk;
  }
  
  @Override
  public String toString() {
    return "ListItemSubscriptionPerkBindingModel_{"
        + "perk=" + perk
        + "}" + super.toString();
  }
}
