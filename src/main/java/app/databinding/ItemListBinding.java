package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.widget.BoschButton;

import app.viewmodel.ListItemModel;

/**
 * Abstract data binding for a list item; a subclass implements setItem.
 */
public abstract class ItemListBinding extends ViewDataBinding {
  /**
   * Always 0, assigned once in the static block below.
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

  /**
   * Null until setItem is called, which also accepts null.
   */
  @Bindable
  public ListItemModel item;

  public ItemListBinding(Object _bindingComponent, View _root,
      BoschButton btnItem, LinearLayout itemLyt, RecyclerView recyclerItem,
      TextView tvPinValueDescription) {
    // The 1 reserves one observable-field slot in ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.btnItem = btnItem;
    this.itemLyt = itemLyt;
    this.recyclerItem = recyclerItem;
    this.tvPinValueDescription = tvPinValueDescription;
  }

  public abstract void setItem(@Nullable ListItemModel item);
}
