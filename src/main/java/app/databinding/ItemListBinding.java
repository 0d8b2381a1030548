/*
 * Declares the data-binding holder for the fragment_development_monthly_k_p_i layout: a
 * BoschButton, a LinearLayout, a RecyclerView and a TextView, plus a bindable
 * DevelopmentMonthlyKPIViewModel item. Each view is stored under its layout name and again under a
 * role name that points at the same object. inflate builds the concrete binding from the layout
 * resource, and a concrete subclass supplies setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;

import app.viewmodel.DevelopmentMonthlyKPIViewModel;

public abstract class ItemListBinding extends ViewDataBinding {
  /**
   * The value is assigned in the static block rather than at declaration, so it is not a
   * compile-time constant and other classes read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final BoschButton btnItem;

  @NonNull
  public final LinearLayout itemLyt;

  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final TextView tvPinValueDescription;

  // The KPI screen and its send panel read the same views by their role: the send button, the
  // content wrapper, the list and the title shown when there is no data.
  @NonNull
  public final BoschButton actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public DevelopmentMonthlyKPIViewModel item;

  public ItemListBinding(Object _bindingComponent, View _root,
      BoschButton btnItem, LinearLayout itemLyt, RecyclerView recyclerItem,
      TextView tvPinValueDescription) {
    // The 1 reserves one slot for an observed local field, unlike the 0 passed by the bindings
    // here that observe none.
    super(_bindingComponent, _root, 1);
    this.btnItem = btnItem;
    this.itemLyt = itemLyt;
    this.recyclerItem = recyclerItem;
    this.tvPinValueDescription = tvPinValueDescription;
    this.actionButton = btnItem;
    this.container = itemLyt;
    this.recyclerView = recyclerItem;
    this.titleView = tvPinValueDescription;
  }

  /**
   * The annotation allows null; how the value reaches the views is left to the concrete subclass.
   */
  public abstract void setItem(@Nullable DevelopmentMonthlyKPIViewModel item);

  /** Inflates fragment_development_monthly_k_p_i through the app's binder mapper. */
  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The explicit type argument types the result as ItemListBinding; passing attachToRoot as true
    // adds the inflated view to root.
    return ViewDataBinding.<ItemListBinding>inflateInternal(inflater,
        R.layout.fragment_development_monthly_k_p_i, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
