package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.y_2;
import com.bosch.ptmt.measrOn.R;

import subscription.SubscriptionCard;

public final class ListItemSubscriptionCardModel
    extends j_2
    implements y_2<j_2.a_2> {
  public SubscriptionCard item;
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
    // raw numbers are the layout's data binding variable ids
    if(!viewDataBinding.setVariable(10, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
        // dialog, id 6, is always bound as null and y never sets it, so it keeps the null from the
        // last full bind.
        if(!viewDataBinding.setVariable(6, null)) {
      throw new IllegalStateException("The attribute dialog was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
      }

  @Override
  public void y(ViewDataBinding viewDataBinding, u_2 previouslyBoundModel) {
    // Without a previous model of this class, x runs and binds both item and the null dialog
    // variable.
    if(!(previouslyBoundModel instanceof ListItemSubscriptionCardModel)) {
      x(viewDataBinding);
      return;
    }
    ListItemSubscriptionCardModel epoxyModel = (ListItemSubscriptionCardModel) previouslyBoundModel;
    // Only item is diffed; an equal item leaves the binding untouched.
    if(item != null ? !item.equals(epoxyModel.item) : epoxyModel.item != null) {
      viewDataBinding.setVariable(10, item);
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
    if(!(object instanceof ListItemSubscriptionCardModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionCardModel that = (ListItemSubscriptionCardModel)object;
    // equals checks item only, matching y; dialog is always null, so it needs no check.
    if((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // The zero terms add nothing: with a null item the result is super.hashCode() times 31^6 =
    // 887503681, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (0);
    return result;
  }



  /**
   * n() runs before item changes; the setter returns this for chaining.
   */
  public ListItemSubscriptionCardModel setItem(SubscriptionCard item) {
    n();
    this.item = item;
    return this;
  }

  
  @Override
  public void k(long id) {
    super.k(id);
  }
  
  @Override
  @LayoutRes
  public int i() {
    return R.layout.list_item_subscription_card;
  }
  
  @Override
  public String toString() {
    return "ListItemSubscriptionCardBindingModel_{"
        + "item=" + item
        + ", dialog=" + null
        + "}" + super.toString();
  }
}
