package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.y_2;
import com.bosch.ptmt.measrOn.R;

import subscription.SubscriptionPerk;

public final class ListItemSubscriptionPerkModel
    extends j_2
    implements y_2<j_2.a_2> {
  public SubscriptionPerk perk;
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
   * perk is the only variable, id 12; if the layout lacks it, setVariable returns false and the
   * bind throws IllegalStateException.
   */
  @Override
  public void x(ViewDataBinding viewDataBinding) {
    // raw number is the layout's data binding variable id
    if(!viewDataBinding.setVariable(12, perk)) {
      throw new IllegalStateException("The attribute perk was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable " +
          "of that name was not found in the layout.");
    }
  }

  @Override
  public void y(ViewDataBinding viewDataBinding, u_2 previouslyBoundModel) {
    // A previous model of any other class leaves nothing to diff against, so perk is set in full
    // through x.
    if(!(previouslyBoundModel instanceof ListItemSubscriptionPerkModel)) {
      x(viewDataBinding);
      return;
    }
    ListItemSubscriptionPerkModel epoxyModel = (ListItemSubscriptionPerkModel) previouslyBoundModel;
    // An equal perk, or null on both sides, skips the rebind.
    if(perk != null ? !perk.equals(epoxyModel.perk) : epoxyModel.perk != null) {
      viewDataBinding.setVariable(12, perk);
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
    if(!(object instanceof ListItemSubscriptionPerkModel)) {
      return false;
    }
    if(!super.equals(object)) {
      return false;
    }
    ListItemSubscriptionPerkModel that = (ListItemSubscriptionPerkModel)object;
    // Uses perk's own equals, the same test y uses to decide on a rebind.
    if((perk != null ? !perk.equals(that.perk) : that.perk != null)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // With a null perk the result is super.hashCode() times 31^5 = 28629151, wrapping on int
    // overflow.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (perk != null ? perk.hashCode() : 0);
    return result;
  }



  /**
   * n() runs before perk changes; the setter returns this so calls can chain.
   */
  public ListItemSubscriptionPerkModel setPerk(SubscriptionPerk perk) {
    n();
    this.perk = perk;
    return this;
  }

  
  @Override
  public void k(long id) {
    super.k(id);
  }
  
  @Override
  @LayoutRes
  public int i() {
    return R.layout.list_item_subscription_perk;
  }
  
  @Override
  public String toString() {
    return "ListItemSubscriptionPerkBindingModel_{"
        + "perk=" + perk
        + "}" + super.toString();
  }
}
