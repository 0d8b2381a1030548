/*
 * View binding of the item_decimal_place_item layout (one decimal-places option row): the LinearLayout root and its views with ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

public final class ItemDecimalPlaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView decimalPlacesCount;

  @NonNull
  public final TextView decimalHint;

  @NonNull
  public final ImageView imageSelected;

  private ItemDecimalPlaceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView decimalPlacesCount, @NonNull TextView decimalHint, @NonNull ImageView imageSelected) {
    this.rootView = rootView;
    this.decimalPlacesCount = decimalPlacesCount;
    this.decimalHint = decimalHint;
    this.imageSelected = imageSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDecimalPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDecimalPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_decimal_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDecimalPlaceItemBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    missingId: {
      id = R.id.decimal_places_count;
      TextView decimalPlacesCount = ViewBindings.findChildViewById(rootView, id);
      if (decimalPlacesCount == null) {
        break missingId;
      }

      id = R.id.decimal_hint;
      TextView decimalHint = ViewBindings.findChildViewById(rootView, id);
      if (decimalHint == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      return new ItemDecimalPlaceItemBinding((LinearLayout) rootView, decimalPlacesCount, decimalHint, imageSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
