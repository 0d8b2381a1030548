/*
 * An Epoxy list row that binds one SubscriptionCard item into the layout from getDefaultLayout().
 * It also writes null into a second variable, which the error text calls dialog. A full bind sets
 * both and throws if the layout lacks either. A rebind over an earlier model of this class touches
 * only item, and only when it differs by equals(), so the null written on the full bind stays in
 * place. item alone feeds equals and hashCode, and the bind-time mutation checks and the setter's
 * onMutation() rely on them.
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

import subscription.SubscriptionCard;

public final class ListItemSubscriptionCardModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  public SubscriptionCard item;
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
    // raw numbers are the layout's data binding variable ids
    if(!viewDataBinding.setVariable(10, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
        // The value is always null because the model has no field for it. setVariable still
        // returns false when the layout lacks the variable, and that case throws.
        if(!viewDataBinding.setVariable(6, null)) {
      throw new IllegalStateException("The attribute dialog was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
      }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemSubscriptionCardModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemSubscriptionCardModel epoxyModel = (ListItemSubscriptionCardModel) previouslyBoundModel;
    // Null-safe: null against null skips the write, and null against a card writes the new value,
    // which may itself be null.
    if(item != null ? !item.equals(epoxyModel.item) : epoxyModel.item != null) {
      viewDataBinding.setVariable(10, item);
    }
      }

  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = holder;
    bindingHolder.getDataBinding().unbind();
  }
  
  @Override
  public boolean equals(Object object) {
    if(object == this) return true;
    if(!(object instanceof ListItemSubscriptionCardModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionCardModel that = (ListItemSubscriptionCardModel)object;
    if((item != null ? !item.equals(that.item) : that.item != null)) {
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
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // This last zero step only multiplies by 31 again. With super.hashCode() = 1 and item null,
    // the result is 28629151 * 31 = 887503681.
    result = 31 * result + (0);
    return result;
  }



  /**
   * onMutation() runs before item changes; the setter returns this for chaining.
   */
  public ListItemSubscriptionCardModel setItem(SubscriptionCard item) {
    onMutation();
    this.item = item;
    return this;
  }

  
  @Override
  public ListItemSubscriptionCardModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_subscription_card;
  }
  
  @Override
  public String toString() {
    // dialog is printed as the literal null, matching what the full bind writes.
    return "ListItemSubscriptionCardBindingModel_{"
        + "item=" + item
        + ", dialog=" + null
        + "}" + super.toString();
  }
}
