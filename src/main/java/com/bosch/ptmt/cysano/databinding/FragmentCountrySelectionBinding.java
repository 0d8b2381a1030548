/*
 * View binding of the fragment_country_selection layout (the country selection screen): the LinearLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * Instances come only from bind, directly or through either inflate overload, and hold the
 * LinearLayout root plus two views that cannot change afterward.
 */
public final class FragmentCountrySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCountryList;

  /**
   * Typed as plain View, so any widget with id button_agree satisfies the lookup and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View buttonAgree;

  private FragmentCountrySelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCountryList, @NonNull View buttonAgree) {
    this.rootView = rootView;
    this.rvCountryList = rvCountryList;
    this.buttonAgree = buttonAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, which suits callers that
    // attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_country_selection, parent, false);
    // Adding by hand after inflating with false keeps root pointing at the layout's own root;
    // inflate with true would hand back the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySelectionBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // rv_country_list is checked first, so when both views are absent the message names the list.
    missingId: {
      id = R.id.rv_country_list;
      RecyclerView rvCountryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryList == null) {
        break missingId;
      }

      id = R.id.button_agree;
      View buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a non-LinearLayout root fails here with
      // ClassCastException.
      return new FragmentCountrySelectionBinding((LinearLayout) rootView, rvCountryList, buttonAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
