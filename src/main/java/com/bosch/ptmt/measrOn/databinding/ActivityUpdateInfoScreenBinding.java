/*
 * Holds the update notice layout's root LinearLayout together with its description text and got-it
 * button. inflate always inflates without attaching and adds the root to the parent only when
 * asked. It then defers to bind, which looks up both children by id before building the binding.
 */
package com.bosch.ptmt.measrOn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * View binding for the old-OS update notice (activity_update_info_screen): the description text
 * and the got-it button.
 */
public final class ActivityUpdateInfoScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final Button buttonGotIt;

  /**
   * The views arrive already resolved; use bind or inflate to get them checked.
   */
  public ActivityUpdateInfoScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDescription, @NonNull Button buttonGotIt) {
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
    this.buttonGotIt = buttonGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result is a free-standing view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_update_info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateInfoScreenBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.button_got_it;
      Button buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      return new ActivityUpdateInfoScreenBinding((LinearLayout) rootView, textViewDescription, buttonGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
