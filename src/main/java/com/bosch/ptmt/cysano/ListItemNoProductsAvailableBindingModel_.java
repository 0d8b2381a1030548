/*
 * Describes a list row whose one value, the nullable isVisible flag, is passed to the layout's
 * binding. The setter stores the flag and returns the model for chaining. The full bind pushes it
 * and throws when the layout lacks the variable; the partial bind pushes it only when it differs
 * from the previously bound model. Because equals and hashCode include the flag, Epoxy's diffing
 * sees a row whose flag changes as changed and rebinds it.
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
 * Epoxy model of the list_item_no_products_available layout, in the form the Epoxy processor
 * generates; the raw numbers are the layout's data binding variable ids.
 */
public class ListItemNoProductsAvailableBindingModel_
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Null is a valid value: it is passed to the binding as is and compares equal only to another
   * null.
   */
  public Boolean isVisible;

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
    // setVariable returns false when the layout has no variable under that id; this is turned into
    // an exception instead of a row that silently shows nothing.
    if (!viewDataBinding.setVariable(9, isVisible)) {
      throw new IllegalStateException("The attribute isVisible was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof ListItemNoProductsAvailableBindingModel_)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ListItemNoProductsAvailableBindingModel_ that = (ListItemNoProductsAvailableBindingModel_) previouslyBoundModel;
    // Null-aware comparison, e.g. previous true and current null differ and rebind the variable,
    // while both null leave the view as it is.
    if (isVisible != null ? !isVisible.equals(that.isVisible) : that.isVisible != null) {
      viewDataBinding.setVariable(9, isVisible);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    holder.getDataBinding().unbind();
  }

  public ListItemNoProductsAvailableBindingModel_ isVisible(Boolean isVisible) {
    // Called before the field changes so the base class can check and react to a change to a model
    // that was already added to a controller.
    onMutation();
    this.isVisible = isVisible;
    return this;
  }

  @Override
  public ListItemNoProductsAvailableBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListItemNoProductsAvailableBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_no_products_available;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof ListItemNoProductsAvailableBindingModel_)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    ListItemNoProductsAvailableBindingModel_ that = (ListItemNoProductsAvailableBindingModel_) object;
    if (isVisible != null ? !isVisible.equals(that.isVisible) : that.isVisible != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds the flag into the base hash, e.g. with base hash h and isVisible TRUE the result is 31
    // * h + 1231, and with null it is 31 * h.
    result = 31 * result + (isVisible != null ? isVisible.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListItemNoProductsAvailableBindingModel_{" + "isVisible=" + isVisible + "}" + super.toString();
  }
}
