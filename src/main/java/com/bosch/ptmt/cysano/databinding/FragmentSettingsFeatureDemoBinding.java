/*
 * Holds typed references to the views of the fragment_settings_feature_demo layout: seven ListItem
 * rows and three TextViews under a LinearLayout root. Callers get an instance in one of two ways:
 * inflate builds the layout and passes it to bind, or bind is called on a view that is already
 * inflated. bind looks up every required child by ID and throws a NullPointerException naming the
 * first missing ID, so a binding that is returned never holds a null view. All fields are final
 * and set once by the private constructor, so the instance never changes after bind returns it.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.ListItem;

public final class FragmentSettingsFeatureDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListItem layoutAppRating;

  @NonNull
  public final ListItem layoutCloudLogin;

  @NonNull
  public final ListItem layoutDialogBuilder;

  @NonNull
  public final ListItem layoutFotaUpdateAvailableScreen;

  @NonNull
  public final ListItem layoutMonthlyKpi;

  @NonNull
  public final ListItem layoutNewFeatureScreen;

  @NonNull
  public final ListItem layoutOsUpdateScreen;

  @NonNull
  public final ListItem layoutUpdateAvailableScreen;

  @NonNull
  public final TextView txtComponent;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtScreens;

  /**
   * Private so that instances only come from bind, which has already checked every view argument
   * for null.
   */
  private FragmentSettingsFeatureDemoBinding(@NonNull LinearLayout rootView,
      @NonNull ListItem layoutAppRating, @NonNull ListItem layoutCloudLogin,
      @NonNull ListItem layoutDialogBuilder,
      @NonNull ListItem layoutFotaUpdateAvailableScreen, @NonNull ListItem layoutMonthlyKpi,
      @NonNull ListItem layoutNewFeatureScreen, @NonNull ListItem layoutOsUpdateScreen,
      @NonNull ListItem layoutUpdateAvailableScreen, @NonNull TextView txtComponent,
      @NonNull TextView txtMore, @NonNull TextView txtScreens) {
    this.rootView = rootView;
    this.layoutAppRating = layoutAppRating;
    this.layoutCloudLogin = layoutCloudLogin;
    this.layoutDialogBuilder = layoutDialogBuilder;
    this.layoutFotaUpdateAvailableScreen = layoutFotaUpdateAvailableScreen;
    this.layoutMonthlyKpi = layoutMonthlyKpi;
    this.layoutNewFeatureScreen = layoutNewFeatureScreen;
    this.layoutOsUpdateScreen = layoutOsUpdateScreen;
    this.layoutUpdateAvailableScreen = layoutUpdateAvailableScreen;
    this.txtComponent = txtComponent;
    this.txtMore = txtMore;
    this.txtScreens = txtScreens;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFeatureDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFeatureDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand afterwards, so parent must
    // be non-null whenever attachToParent is true or addView throws NullPointerException. Passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_settings_feature_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFeatureDemoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup failed, which the code after the block turns into a resource name.
    int id;
    // Each lookup is checked in turn and the first null breaks out of the block, so the order of
    // the checks decides which view is reported when several are absent.
    missingId: {
      id = R.id.layout_app_rating;
      // ViewBindings.findChildViewById searches the root's descendants and returns null, not an
      // exception, when no view carries the ID.
      ListItem layoutAppRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppRating == null) {
        break missingId;
      }

      id = R.id.layout_cloud_login;
      ListItem layoutCloudLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudLogin == null) {
        break missingId;
      }

      id = R.id.layout_dialog_builder;
      ListItem layoutDialogBuilder = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBuilder == null) {
        break missingId;
      }

      id = R.id.layout_fota_update_available_screen;
      ListItem layoutFotaUpdateAvailableScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFotaUpdateAvailableScreen == null) {
        break missingId;
      }

      id = R.id.layout_monthly_kpi;
      ListItem layoutMonthlyKpi = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthlyKpi == null) {
        break missingId;
      }

      id = R.id.layout_new_feature_screen;
      ListItem layoutNewFeatureScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewFeatureScreen == null) {
        break missingId;
      }

      id = R.id.layout_os_update_screen;
      ListItem layoutOsUpdateScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOsUpdateScreen == null) {
        break missingId;
      }

      id = R.id.layout_update_available_screen;
      ListItem layoutUpdateAvailableScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateAvailableScreen == null) {
        break missingId;
      }

      id = R.id.txt_component;
      TextView txtComponent = ViewBindings.findChildViewById(rootView, id);
      if (txtComponent == null) {
        break missingId;
      }

      id = R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txt_screens;
      TextView txtScreens = ViewBindings.findChildViewById(rootView, id);
      if (txtScreens == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException at this point and not earlier.
      return new FragmentSettingsFeatureDemoBinding((LinearLayout) rootView, layoutAppRating,
          layoutCloudLogin, layoutDialogBuilder, layoutFotaUpdateAvailableScreen, layoutMonthlyKpi,
          layoutNewFeatureScreen, layoutOsUpdateScreen, layoutUpdateAvailableScreen, txtComponent,
          txtMore, txtScreens);
    }
    // Turns the numeric ID into its full resource name, so the message names the view; when
    // txt_more is absent, for example, it ends in id/txt_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
