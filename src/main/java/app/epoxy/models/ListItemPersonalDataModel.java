package app.epoxy.models;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.j_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u_2;
import com.airbnb.epoxy.y_2;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel;

import ui.useraccount.edit.UserAccountEditListener;
import ui.useraccount.edit.UserAccountEditUiItem;

public final class ListItemPersonalDataModel
    extends j_2
    implements y_2<j_2.a_2> {
  public UserAccountEditUiItem item;
  public UserAccountEditListener interaction;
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
   * Sets item (10), then interaction (8); a false return means the layout lacks that variable and
   * the bind fails with IllegalStateException.
   */
  @Override
  public void x(ViewDataBinding viewDataBinding) {
    // raw numbers are the layout's data binding variable ids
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
    if(!(previouslyBoundModel instanceof ListItemPersonalDataModel)) {
      x(viewDataBinding);
      return;
    }
    ListItemPersonalDataModel epoxyModel = (ListItemPersonalDataModel) previouslyBoundModel;
    // item is compared with its own equals, so a new but equal item does not rebind.
    if(item != null ? !item.equals(epoxyModel.item) : epoxyModel.item != null) {
      viewDataBinding.setVariable(10, item);
    }
    // interaction counts only as null or non-null: replacing one listener with another does not
    // set variable 8 again, so the view keeps the earlier one.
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
    // Same null-only rule as y, so models that differ only in which listener they hold are equal.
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
    // Hashes interaction as 1 or 0 rather than by its own hashCode, in step with the null-only
    // test in equals.
    result = 31 * result + (interaction != null ? 1 : 0);
    return result;
  }



  public ListItemPersonalDataModel setItem(UserAccountEditUiItem item) {
    n();
    this.item = item;
    return this;
  }

  /**
   * Accepts UserAccountEditViewModel and stores it in the listener-typed field; n() runs before
   * the write.
   */
  public ListItemPersonalDataModel setInteraction(UserAccountEditViewModel interaction) {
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
