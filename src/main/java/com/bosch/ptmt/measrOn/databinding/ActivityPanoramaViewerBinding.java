/*
 * Holds the panorama viewer layout's root LinearLayout and its three child views in final fields.
 * Both inflate overloads inflate the layout without attaching it and then pass the root to bind.
 * bind resolves each child by id and builds the binding. Callers that already have an inflated
 * view call bind directly.
 */
package com.bosch.ptmt.measrOn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * View binding for the 360 panorama viewer screen (activity_panorama_viewer): navigation bar,
 * unsupported-measurements banner and the web view that shows the panorama page.
 */
public final class ActivityPanoramaViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final InfoBannerView panoramaBannerUnsupportedMeasurements;

  @NonNull
  public final WebView webView;

  /**
   * Takes views that are already resolved. bind is the path that looks them up and checks each one
   * for null first.
   */
  public ActivityPanoramaViewerBinding(@NonNull LinearLayout rootView,
      @NonNull MeonNavigationBar meonNavigationBar,
      @NonNull InfoBannerView panoramaBannerUnsupportedMeasurements, @NonNull WebView webView) {
    this.rootView = rootView;
    this.meonNavigationBar = meonNavigationBar;
    this.panoramaBannerUnsupportedMeasurements = panoramaBannerUnsupportedMeasurements;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanoramaViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanoramaViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root; the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_panorama_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child by id; the first one not found is named in the exception.
   */
  @NonNull
  public static ActivityPanoramaViewerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break this variable names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }
      id = R.id.panorama_banner_unsupported_measurements;
      InfoBannerView panoramaBannerUnsupportedMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (panoramaBannerUnsupportedMeasurements == null) {
        break missingId;
      }
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // The cast relies on the layout's root element being a LinearLayout; the root itself is not
      // looked up by id.
      return new ActivityPanoramaViewerBinding((LinearLayout) rootView, meonNavigationBar,
          panoramaBannerUnsupportedMeasurements, webView);
    }
    // Turns the int id into a readable resource name, for example one ending in id/web_view when
    // the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
