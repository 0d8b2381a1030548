package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.y_2;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel;

import subscription.SubscriptionDialogOption;
import subscription.SubscriptionListener;

public final class ListItemSubscriptionDialogOptionModel
    extends j_2
    implements y_2<j_2.a_2> {
  public SubscriptionDialogOption item;
  public Integer cardTitleRes;
  public SubscriptionListener interaction;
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
   * Binds cardTitleRes (2), item (10), then interaction (8); each must exist in the layout, or
   * IllegalStateException stops the bind.
   */
  @Override
  public void x(ViewDataBinding viewDataBinding) {
    // raw numbers are the layout's data binding variable ids
    if(!viewDataBinding.setVariable(2, cardTitleRes)) {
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
  public void y(ViewDataBinding viewDataBinding, u_2 previouslyBoundModel) {
    if(!(previouslyBoundModel instanceof ListItemSubscriptionDialogOptionModel)) {
      x(viewDataBinding);
      return;
    }
    ListItemSubscriptionDialogOptionModel epoxyModel = (ListItemSubscriptionDialogOptionModel) previouslyBoundModel;
    // cardTitleRes is an Integer compared with equals, so equal ids in distinct boxes do not
    // rebind; null against any value does.
    if(cardTitleRes != null ? !cardTitleRes.equals(epoxyModel.cardTitleRes) : epoxyModel.cardTitleRes != null) {
      viewDataBinding.setVariable(2, cardTitleRes);
    }
    if(item != null ? !item.equals(epoxyModel.item) : epoxyModel.item != null) {
      viewDataBinding.setVariable(10, item);
    }
    // Only a change between null and non-null rebinds interaction; a different non-null listener
    // is not set, so the view keeps the earlier one.
    if((interaction == null) != (epoxyModel.interaction == null)) {
      viewDataBinding.setVariable(8, interaction);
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
    // Same null-only rule for interaction, so two models equal in cardTitleRes and item are equal
    // whatever listener each holds.
    if((interaction == null) != (that.interaction == null)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Term order is base, four zeros, cardTitleRes, item, interaction; with base 0, both fields
    // null and a listener set, the result is 1.
    int result = super.hashCode();
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (cardTitleRes != null ? cardTitleRes.hashCode() : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // The listener counts as 1 or 0, in step with equals; using its own hashCode would give equal
    // models different hashes.
    result = 31 * result + (interaction != null ? 1 : 0);
    return result;
  }



  public ListItemSubscriptionDialogOptionModel setItem(SubscriptionDialogOption item) {
    n();
    this.item = item;
    return this;
  }

  public ListItemSubscriptionDialogOptionModel setCardTitleRes(Integer cardTitleRes) {
    n();
    this.cardTitleRes = cardTitleRes;
    return this;
  }

  /**
   * Takes SubscriptionViewModel but stores it in the SubscriptionListener field; n() runs before
   * the write.
   */
  public ListItemSubscriptionDialogOptionModel setInteraction(SubscriptionViewModel interaction) {
    n();
    this.interaction = interaction;
    return this;
  }

  
  @Override
  public void k(long id) {
    super.k(id);
  }
  
  @Override
  @LayoutRes
  public int i() {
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
