/*
 * An Epoxy list row that binds two values into the layout from getDefaultLayout(): a
 * UserAccountEditUiItem and a UserAccountEditListener. A full bind sets both and throws if the
 * layout lacks either variable. A rebind over an earlier model of this class sets item only when
 * it differs by equals(), and sets interaction only when exactly one of the two is null. equals
 * and hashCode follow the same split, so only whether a listener is present, not which listener it
 * is, affects model equality and the mutation checks around bind.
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
import com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel;

import ui.useraccount.edit.UserAccountEditListener;
import ui.useraccount.edit.UserAccountEditUiItem;

public final class ListItemPersonalDataModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  public UserAccountEditUiItem item;
  /**
   * Compared and hashed by presence only, so swapping one non-null listener for another changes
   * neither equals, hashCode nor the rebind decision.
   */
  public UserAccountEditListener interaction;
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
      // item is set first. If its variable is missing, the throw happens before interaction is
      // set.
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
    if(!(previouslyBoundModel instanceof ListItemPersonalDataModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemPersonalDataModel epoxyModel = (ListItemPersonalDataModel) previouslyBoundModel;
    // Null-safe comparison through UserAccountEditUiItem.equals(), so that class's equals decides
    // when item is written again.
    if(item != null ? !item.equals(epoxyModel.item) : epoxyModel.item != null) {
      viewDataBinding.setVariable(10, item);
    }
    // Rebinds only on a change between null and non-null, matching the rule used by equals and
    // hashCode.
    if((interaction == null) != (epoxyModel.interaction == null)) {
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
    if(!(object instanceof ListItemPersonalDataModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemPersonalDataModel that = (ListItemPersonalDataModel)object;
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
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // Presence maps to 1 or 0. With super.hashCode() = 1, item null and a listener set, the result
    // is 28629151 * 31 + 1 = 887503682.
    result = 31 * result + (interaction != null ? 1 : 0);
    return result;
  }



  public ListItemPersonalDataModel setItem(UserAccountEditUiItem item) {
    // onMutation() runs before the write, so the base class sees the change attempt, and the
    // setter returns this for chaining.
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Accepts UserAccountEditViewModel and stores it in the listener-typed field; onMutation() runs before
   * the write.
   */
  public ListItemPersonalDataModel setInteraction(UserAccountEditViewModel interaction) {
    onMutation();
    this.interaction = interaction;
    return this;
  }

  
  @Override
  public ListItemPersonalDataModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_personal_data;
  }
  
  @Override
  public String toString() {
    return "ListItemPersonalDataBindingModel_{"
        + "item=" + item
        + ", interaction=" + interaction
        + "}" + super.toString();
  }
}
