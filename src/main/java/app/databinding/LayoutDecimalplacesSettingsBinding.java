/*
 * View binding of the layout_decimalplaces_settings layout (the decimal-places settings screen): the LinearLayout root and its views with ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class LayoutDecimalplacesSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeonNavigationBar navigationBar;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final RecyclerView optionsList;

  private LayoutDecimalplacesSettingsBinding(@NonNull LinearLayout rootView, @NonNull MeonNavigationBar navigationBar, @NonNull MeonNavigationBar meonNavigationBar, @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.meonNavigationBar = meonNavigationBar;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDecimalplacesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDecimalplacesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_decimalplaces_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDecimalplacesSettingsBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    missingId: {
      id = R.id.navigationBar;
      MeonNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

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

      return new LayoutDecimalplacesSettingsBinding((LinearLayout) rootView, navigationBar, meonNavigationBar, optionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
