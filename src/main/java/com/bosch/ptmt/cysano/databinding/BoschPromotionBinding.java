/*
 * View binding of the promotion banner (bosch_promotion): the WebView showing the banner page and
 * the button that closes the banner.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * Final and built only by bind, which fills every field or throws, so a binding never holds a null
 * view.
 */
public final class BoschPromotionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView ad;

  @NonNull
  public final ImageButton closeButton;

  private BoschPromotionBinding(@NonNull View rootView, @NonNull WebView ad,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.ad = ad;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoschPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoschPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the parent shape the layout params;
    // attaching then happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.bosch_promotion, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up both children by id; the first one not found is named in the exception.
   */
  @NonNull
  public static BoschPromotionBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the last id tried; for example, if ad is found and close_button is
    // not, id is R.id.close_button when control reaches the throw.
    missingId: {
      id = R.id.ad;
      WebView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new BoschPromotionBinding(rootView, ad, closeButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
