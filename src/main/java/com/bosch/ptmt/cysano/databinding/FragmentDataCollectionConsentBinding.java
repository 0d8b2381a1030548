/*
 * View binding of the fragment_data_collection_consent layout (the usage data consent screen): the ConstraintLayout root and its views with ids.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;

/**
 * Created only through bind, which both inflate overloads call; holds the ConstraintLayout root
 * and three children fixed at construction.
 */
public final class FragmentDataCollectionConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are BoschButtons and sit next to each other in the constructor, so swapping those
   * two arguments would compile and exchange the fields.
   */
  @NonNull
  public final BoschButton doNotConfirmButton;

  @NonNull
  public final BoschButton usageStatisticsConfirmButton;

  /**
   * Typed as TextView, so any TextView subclass with this id passes the lookup.
   */
  @NonNull
  public final TextView usageStatisticsDescription;

  private FragmentDataCollectionConsentBinding(@NonNull ConstraintLayout rootView, @NonNull BoschButton doNotConfirmButton, @NonNull BoschButton usageStatisticsConfirmButton, @NonNull TextView usageStatisticsDescription) {
    this.rootView = rootView;
    this.doNotConfirmButton = doNotConfirmButton;
    this.usageStatisticsConfirmButton = usageStatisticsConfirmButton;
    this.usageStatisticsDescription = usageStatisticsDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataCollectionConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent to resolve against
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataCollectionConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_collection_consent, parent, false);
    // attachToRoot was false above so that root is the layout's own root; inflating with true
    // would return the parent and break the cast in bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataCollectionConsentBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Three lookups run in order: do_not_confirm_button, usage_statistics_confirm_button,
    // usage_statistics_description; the first one absent is the one reported.
    missingId: {
      id = R.id.do_not_confirm_button;
      BoschButton doNotConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotConfirmButton == null) {
        break missingId;
      }

      id = R.id.usage_statistics_confirm_button;
      BoschButton usageStatisticsConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (usageStatisticsConfirmButton == null) {
        break missingId;
      }

      id = R.id.usage_statistics_description;
      TextView usageStatisticsDescription = ViewBindings.findChildViewById(rootView, id);
      if (usageStatisticsDescription == null) {
        break missingId;
      }

      // Reached only when all three views are found; a root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new FragmentDataCollectionConsentBinding((ConstraintLayout) rootView, doNotConfirmButton, usageStatisticsConfirmButton, usageStatisticsDescription);
    }
    // getResourceName produces the full name, for example one ending in
    // :id/usage_statistics_description when the description is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
