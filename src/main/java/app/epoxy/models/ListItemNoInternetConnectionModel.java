package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.y_2;
import com.bosch.ptmt.measrOn.R;

/**
 * Binds no data variables: x is empty and y sets nothing whatever model was bound before, so a
 * bind only shows the layout from i().
 */
public final class ListItemNoInternetConnectionModel
    extends j_2
    implements y_2<j_2.a_2> {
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

  @Override
  public void x(ViewDataBinding viewDataBinding) {
  }

  @Override
  public void y(ViewDataBinding viewDataBinding, u_2 previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemNoInternetConnectionModel)) {
      return;
    }
    ListItemNoInternetConnectionModel epoxyModel = (ListItemNoInternetConnectionModel) previouslyBoundModel;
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
    if(!(object instanceof ListItemNoInternetConnectionModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    return true;
  }
  
  /**
   * equals adds nothing to super.equals, so two instances of this class differ only where the base
   * class says they do.
   */
  @Override
  public int hashCode() {
    // The four zero terms only scale the base hash: with super.hashCode() of 1 the result is 31^4
    // = 923521.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    return result;
  }



  
  @Override
  public void k(long id) {
    super.k(id);
  }
  
  @Override
  @LayoutRes
  public int i() {
    return R.layout.list_item_no_internet_connection;
  }
  
  @Override
  public String toString() {
    return "ListItemNoInternetConnectionBindingModel_{}"
        + super.toString();
  }
}
