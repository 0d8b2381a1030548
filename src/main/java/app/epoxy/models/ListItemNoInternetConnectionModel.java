/*
 * An Epoxy list row that shows the layout from getDefaultLayout() and carries no data of its own.
 * Whether two of these rows are equal is therefore left to the base class. Before and after each
 * bind, the row checks that the model was not changed, and on unbind it releases the data binding
 * from the holder.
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

/**
 * Binds no data variables: x is empty and y sets nothing whatever model was bound before, so a
 * bind only shows the layout from getDefaultLayout().
 */
public final class ListItemNoInternetConnectionModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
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
    // The base class registers the model with the controller first, and the debug validation step
    // then runs against that same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemNoInternetConnectionModel)) {
      return;
    }
    ListItemNoInternetConnectionModel epoxyModel = (ListItemNoInternetConnectionModel) previouslyBoundModel;
  }

  
  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    DataBindingEpoxyModel.DataBindingHolder bindingHolder = holder;
    // Calls unbind() on the holder's data binding so that it stops tracking what was bound before
    // the holder is reused.
    bindingHolder.getDataBinding().unbind();
  }
  
  @Override
  public boolean equals(Object object) {
    if(object == this) return true;
    if(!(object instanceof ListItemNoInternetConnectionModel)) {
      return false;
    }
    // With no fields of its own, two instances of this class are equal exactly when super.equals()
    // says so.
    if(!super.equals(object)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Each zero step only multiplies by 31. With super.hashCode() = 1 the result is 31^4 = 923521,
    // and larger bases wrap silently in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }



  
  @Override
  public ListItemNoInternetConnectionModel id(long id) {
    super.id(id);
    return this;
  }
  
  @Override
  @LayoutRes
  public int getDefaultLayout() {
    return R.layout.list_item_no_internet_connection;
  }
  
  @Override
  public String toString() {
    // The braces are empty because the model has no fields, and the base class's text follows
    // them.
    return "ListItemNoInternetConnectionBindingModel_{}"
        + super.toString();
  }
}
