/*
 * Describes a list row that hands no values to its layout, so everything it shows comes from the
 * layout itself. Epoxy adds the model to a controller through addTo and checks before and after
 * each bind that its state still matches what was recorded when it was added. It decides sameness
 * from the base model's fields, such as the id, and frees the binding in unbind when the row is
 * recycled.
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
 * Epoxy model of the list_item_no_internet_connection layout, in the form the Epoxy processor
 * generates; the raw numbers are the layout's data binding variable ids.
 */
public class ListItemNoInternetConnectionBindingModel_
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
    // Compares the model's current state with the state recorded in addTo and fails with the given
    // message when they differ, so a change made outside the controller's build is caught before
    // the row is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, once the model belongs to the controller, and records the state that
    // the pre- and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  /**
   * Empty because this model holds no values to pass to the binding, so a full bind sets nothing.
   */
  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    // A previous model of another class gets the full bind; one of this class can differ in
    // nothing that reaches the binding, so no variable is touched.
    if (!(previouslyBoundModel instanceof ListItemNoInternetConnectionBindingModel_)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Detaches the binding from whatever it observed, so a recycled view keeps no hold on this
    // row's data.
    holder.getDataBinding().unbind();
  }

  @Override
  public ListItemNoInternetConnectionBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ListItemNoInternetConnectionBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_no_internet_connection;
  }

  @Override
  public boolean equals(Object object) {
    // With no fields of its own, two such models are equal exactly when the base model's equals
    // says so.
    if (object == this) return true;
    if (!(object instanceof ListItemNoInternetConnectionBindingModel_)) {
      return false;
    }
    if (!super.equals(object)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ListItemNoInternetConnectionBindingModel_{" + "" + "}" + super.toString();
  }
}
