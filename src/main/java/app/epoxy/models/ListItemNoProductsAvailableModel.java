package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.y_2;
import com.bosch.ptmt.measrOn.R;

public final class ListItemNoProductsAvailableModel
    extends j_2
    implements y_2<j_2.a_2> {
  public Boolean isVisible;
  @Override
  public void a(Object object, int position) {
    j_2.a_2 holder = (j_2.a_2)object;
    r(position, "The model was changed between being added to the controller and being bound.");
  }
  
  @Override
  public void b(int position, Object object) {
    j_2.a_2 holder = (j_2.a_2)object;
    r(position, "The model was changed during the bind call.");
  }
  
  @Override
  public void c(p_2 controller) {
    controller.addInternal(this);
    d(controller);
  }

  /**
   * A false return from setVariable means the layout declares no variable with id 9, and the bind
   * fails with IllegalStateException.
   */
  @Override
  public void x(ViewDataBinding viewDataBinding) {
    // raw numbers are the layout's data binding variable ids
    if(!viewDataBinding.setVariable(9, isVisible)) {
      throw new IllegalStateException("The attribute isVisible was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
  }

  @Override
  public void y(ViewDataBinding viewDataBinding, u_2 previouslyBoundModel) {
    // A previous model of another class gives no field values to diff against, so the variable is
    // bound in full through x.
    if(!(previouslyBoundModel instanceof ListItemNoProductsAvailableModel)) {
      x(viewDataBinding);
      return;
    }
    ListItemNoProductsAvailableModel epoxyModel = (ListItemNoProductsAvailableModel) previouslyBoundModel;
    // Null-safe compare: null against null skips the rebind, while null against false, or true
    // against false, sets variable 9 again.
    if(isVisible != null ? !isVisible.equals(epoxyModel.isVisible) : epoxyModel.isVisible != null) {
      viewDataBinding.setVariable(9, isVisible);
    }
  }

  
  @Override
  public void q(s_2 holder) {
    j_2.a_2 bindingHolder = (j_2.a_2) holder;
    bindingHolder.a.unbind();
  }

  @Override
  public void q(Object holder) {
    j_2.a_2 bindingHolder = (j_2.a_2) holder;
    bindingHolder.a.unbind();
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
    // Matches equals: a null isVisible hashes as 0, so null on both sides gives equal hashes.
    result = 31 * result + (isVisible != null ? isVisible.hashCode() : 0);
    return result;
  }



  /**
   * n() runs before the field changes; the setter returns this so calls can chain.
   */
  public ListItemNoProductsAvailableModel setIsVisible(Boolean isVisible) {
    n();
    this.isVisible = isVisible;
    return this;
  }

  
  @Override
  public void k(long id) {
    super.k(id);
  }
  
  @Override
  @LayoutRes
  public int i() {
    return R.layout.list_item_no_products_available;
  }
  
  @Override
  public String toString() {
    return "ListItemNoProductsAvailableBindingModel_{"
        + "isVisible=" + isVisible
        + "}" + super.toString();
  }
}
