/*
 * An Epoxy list row whose one piece of data, the nullable isVisible flag, is pushed into a binding
 * variable of the layout from getDefaultLayout(). A full bind sets the flag and fails fast if the
 * layout lacks that variable. A rebind over an earlier model of this class sets it only when the
 * value differs. The flag takes part in equals and hashCode, and the pre- and post-bind checks and
 * the setter's onMutation() call rely on those to catch changes after the model is added.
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

public final class ListItemNoProductsAvailableModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Null is allowed and is passed to the binding as it is. Two nulls count as equal, both in
   * equals and in the rebind check.
   */
  public Boolean isVisible;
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
    if(!viewDataBinding.setVariable(9, isVisible)) {
      // setVariable returns false when the layout declares no variable with that id, so a layout
      // mismatch fails on the first bind.
      throw new IllegalStateException("The attribute isVisible was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemNoProductsAvailableModel)) {
      // Any other model type, and a null previous model, gets the full bind with its existence
      // check.
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemNoProductsAvailableModel epoxyModel = (ListItemNoProductsAvailableModel) previouslyBoundModel;
    // This is a null-safe inequality test. For example, null against FALSE or TRUE against FALSE
    // rebinds, while null against null or TRUE against TRUE does not.
    if(isVisible != null ? !isVisible.equals(epoxyModel.isVisible) : epoxyModel.isVisible != null) {
      viewDataBinding.setVariable(9, isVisible);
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
    if(!(object instanceof ListItemNoProductsAvailableModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemNoProductsAvailableModel that = (ListItemNoProductsAvailableModel)object;
    if((isVisible != null ? !isVisible.equals(that.isVisible) : that.isVisible != null)) {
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
    // With super.hashCode() = 1 and isVisible = TRUE, the result is 923521 * 31 + 1231 = 28630382.
    // A null flag adds 0 instead.
    result = 31 * result + (isVisible != null ? isVisible.hashCode() : 0);
    return result;
  }



  /**
   * onMutation() runs before the field changes; the setter returns this so calls can chain.
   */
  public ListItemNoProductsAvailableModel setIsVisible(Boolean isVisible) {
    onMutation();
    this.isVisible = isVisible;
    return this;
  }

  
  @Override
  public ListItemNoProductsAvailableModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_no_products_available;
  }
  
  @Override
  public String toString() {
    return "ListItemNoProductsAvailableBindingModel_{"
        + "isVisible=" + isVisible
        + "}" + super.toString();
  }
}
