/*
 * Binds an options screen made of a navigation bar, a RecyclerView of options and a description
 * text. bind checks that all three exist under an already inflated root, but the result keeps only
 * the first two plus the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class OptionsListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * The list comes before the navigation bar here, the reverse of the field order.
   */
  public OptionsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView optionsList, @NonNull MeonNavigationBar meonNavigationBar) {
    this.rootView = rootView;
    this.meonNavigationBar = meonNavigationBar;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }

      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      // Required in the layout, but not kept in the binding
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // throws ClassCastException rather than the missing-view error; an absent options_list
      // instead gives a message ending in that id's full resource name.
      return new OptionsListBinding((RelativeLayout) rootView, optionsList, meonNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
