/*
 * Wraps the lyt_button_showall layout, whose LinearLayout root holds a show-all image view and a
 * card wrapper. inflate always inflates detached, optionally adds the root to the parent, then
 * hands it to bind. bind looks up each child by id and fails fast with the id's resource name if
 * one is absent.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

public final class LytButtonShowallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShowAll;

  @NonNull
  public final CardView cardViewWrapperShowAll;

  @NonNull
  public final LinearLayout measurementCardView;

  private LytButtonShowallBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnShowAll,
      @NonNull CardView cardViewWrapperShowAll, @NonNull LinearLayout measurementCardView) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.cardViewWrapperShowAll = cardViewWrapperShowAll;
    this.measurementCardView = measurementCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytButtonShowallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytButtonShowallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned root the inflated view.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lyt_button_showall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytButtonShowallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the first absent view's id to the
    // error path.
    missingId: {
      id = R.id.btn_showAll;
      ImageView btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.cardViewWrapperShowAll;
      CardView cardViewWrapperShowAll = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWrapperShowAll == null) {
        break missingId;
      }

      // measurementCardView is the root itself, not a child. A non-LinearLayout root throws
      // ClassCastException.
      LinearLayout measurementCardView = (LinearLayout) rootView;

      return new LytButtonShowallBinding((LinearLayout) rootView, btnShowAll, cardViewWrapperShowAll,
          measurementCardView);
    }
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
