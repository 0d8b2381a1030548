/*
 * View binding for the layout_ciam_login layout: the sign-in and sign-out buttons of the
 * development login screen and the text showing the access token.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;

/**
 * Wraps an inflated layout_ciam_login layout: a FrameLayout root holding sign-in and sign-out
 * buttons and a TextView for a token. Both inflate overloads finish in bind. bind searches for the
 * three views in order and throws a NullPointerException naming the first one missing, so a built
 * binding has all three set.
 */
public final class LayoutCiamLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoschButton btnSignin;

  @NonNull
  public final BoschButton btnSignout;

  @NonNull
  public final TextView txtToken;

  /**
   * Private, so instances come only from bind once all three views were found.
   */
  private LayoutCiamLoginBinding(@NonNull FrameLayout rootView, @NonNull BoschButton btnSignin,
      @NonNull BoschButton btnSignout, @NonNull TextView txtToken) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.btnSignout = btnSignout;
    this.txtToken = txtToken;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCiamLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCiamLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is manual, so attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ciam_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCiamLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The order is btn_signin, btn_signout, txt_token. Example: a layout with both buttons but no
    // txt_token breaks out with id at R.id.txt_token, and the message ends in id/txt_token.
    missingId: {
      id = R.id.btn_signin;
      BoschButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.btn_signout;
      BoschButton btnSignout = ViewBindings.findChildViewById(rootView, id);
      if (btnSignout == null) {
        break missingId;
      }

      id = R.id.txt_token;
      TextView txtToken = ViewBindings.findChildViewById(rootView, id);
      if (txtToken == null) {
        break missingId;
      }

      // Unlike a LinearLayout-rooted binding, this casts to FrameLayout and throws
      // ClassCastException for any other root type.
      return new LayoutCiamLoginBinding((FrameLayout) rootView, btnSignin, btnSignout, txtToken);
    }
    // Reached only via a break, so id names the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
