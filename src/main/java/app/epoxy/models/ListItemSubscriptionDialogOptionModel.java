/*
 * An Epoxy list row that binds three values into the layout from getDefaultLayout(): an Integer
 * cardTitleRes, a SubscriptionDialogOption item and a SubscriptionListener. A full bind sets them
 * in that order and throws at the first variable the layout lacks. A rebind over an earlier model
 * of this class sets cardTitleRes and item only when they differ by equals(), and sets the
 * listener only when exactly one side is null. equals and hashCode use the same rules, so the
 * mutation checks before and after bind, and in each setter, see the listener by presence only.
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
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel;

import subscription.SubscriptionDialogOption;
import subscription.SubscriptionListener;

public final class ListItemSubscriptionDialogOptionModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  public SubscriptionDialogOption item;
  /**
   * A nullable boxed value passed to the binding as it is. Integer.equals compares by value, so
   * two models holding the same number are equal.
   */
  public Integer cardTitleRes;
  /**
   * Compared and hashed only by whether it is null, not by which listener it holds.
   */
  public SubscriptionListener interaction;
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
    if(!viewDataBinding.setVariable(2, cardTitleRes)) {
      // cardTitleRes is set first, so a missing variable for it throws before item and interaction
      // are touched.
      throw new IllegalStateException("The attribute cardTitleRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a " +
          "data variable of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(10, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
    if(!viewDataBinding.setVariable(8, interaction)) {
      throw new IllegalStateException("The attribute interaction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data " +
          "variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemSubscriptionDialogOptionModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemSubscriptionDialogOptionModel epoxyModel = (ListItemSubscriptionDialogOptionModel) previouslyBoundModel;
    // The three checks run independently. A new cardTitleRes with an unchanged item rewrites only
    // cardTitleRes.
    if(cardTitleRes != null ? !cardTitleRes.equals(epoxyModel.cardTitleRes) : epoxyModel.cardTitleRes != null) {
      viewDataBinding.setVariable(2, cardTitleRes);
    }
    if(item != null ? !item.equals(epoxyModel.item) : epoxyModel.item != null) {
      viewDataBinding.setVariable(10, item);
    }
    if((interaction == null) != (epoxyModel.interaction == null)) {
      // Rewritten only when one listener is null and the other is not. A change between two
      // non-null listeners does no write.
      viewDataBinding.setVariable(8, interaction);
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
    if(!(object instanceof ListItemSubscriptionDialogOptionModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionDialogOptionModel that = (ListItemSubscriptionDialogOptionModel)object;
    if(cardTitleRes != null ? !cardTitleRes.equals(that.cardTitleRes) : that.cardTitleRes != null) {
      return false;
    }
    if((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    if((interaction == null) != (that.interaction == null)) {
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
    result = 31 * result + (cardTitleRes != null ? cardTitleRes.hashCode() : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // With super.hashCode() = 1, cardTitleRes and item null and a listener set, 887503681 * 31
    // wraps in int to 1742810335, and adding 1 gives 1742810336.
    result = 31 * result + (interaction != null ? 1 : 0);
    return result;
  }



  public ListItemSubscriptionDialogOptionModel setItem(SubscriptionDialogOption item) {
    // onMutation() runs before each setter's write, so the base class can check the change, and
    // each setter returns this for chaining.
    onMutation();
    this.item = item;
    return this;
  }

  public ListItemSubscriptionDialogOptionModel setCardTitleRes(Integer cardTitleRes) {
    // Null is accepted and, through the full bind, reaches the layout unchanged.
    onMutation();
    this.cardTitleRes = cardTitleRes;
    return this;
  }

  /**
   * Takes SubscriptionViewModel but stores it in the SubscriptionListener field; onMutation() runs before
   * the write.
   */
  public ListItemSubscriptionDialogOptionModel setInteraction(SubscriptionViewModel interaction) {
    onMutation();
    this.interaction = interaction;
    return this;
  }

  
  @Override
  public ListItemSubscriptionDialogOptionModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_subscription_dialog_option;
  }
  
  @Override
  public String toString() {
    return "ListItemSubscriptionDialogOptionBindingModel_{"
        + "cardTitleRes=" + cardTitleRes
        + ", item=" + item
        + ", interaction=" + interaction
        + "}" + super.toString();
  }
}
