/*
 * View binding for the fragment_settings_dev_toggle layout. It holds the root LinearLayout plus
 * thirteen SwitchListItem toggles and eight TextViews as final fields. inflate always inflates
 * without attaching, optionally adds the result to the parent, and passes it to bind. bind looks
 * up each required id under the root in a fixed order. It builds the instance only when every view
 * is found, and otherwise throws with the first missing id. Unlike the data binding classes,
 * nothing here observes data or rebinds; the object is only a typed set of view references.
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
import com.bosch.ptmt.cysano.ui.view.SwitchListItem;

/**
 * Final with a private constructor, so every instance comes from bind, directly or through
 * inflate.
 */
public final class FragmentSettingsDevToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each toggle below is non-null once bind returns; bind throws rather than leave any of them
   * null.
   */
  @NonNull
  public final SwitchListItem switchArbitraryMeasurement;

  @NonNull
  public final SwitchListItem switchBracketCalculations;

  @NonNull
  public final SwitchListItem switchCiamIdTrack;

  @NonNull
  public final SwitchListItem switchCloud;

  @NonNull
  public final SwitchListItem switchEnableScreenshot;

  @NonNull
  public final SwitchListItem switchEnableWallObject;

  @NonNull
  public final SwitchListItem switchInlineLengths;

  @NonNull
  public final SwitchListItem switchMeasurementCheckmark;

  @NonNull
  public final SwitchListItem switchObjectHeight;

  @NonNull
  public final SwitchListItem switchPro;

  @NonNull
  public final SwitchListItem switchQualtricsLogging;

  @NonNull
  public final SwitchListItem switchRoofSlopes;

  @NonNull
  public final SwitchListItem switchShowNewFeatureScreen;

  @NonNull
  public final SwitchListItem switchTrash;

  /**
   * Plain TextViews looked up after all the switches.
   */
  @NonNull
  public final TextView txtArbitraryMeasurement;

  @NonNull
  public final TextView txtCloud;

  @NonNull
  public final TextView txtGenericObjects;

  @NonNull
  public final TextView txtMeasurement;

  @NonNull
  public final TextView txtMilestoneNewFeature;

  @NonNull
  public final TextView txtScreenCapture;

  @NonNull
  public final TextView txtTracking;

  @NonNull
  public final TextView txtTrash;

  /**
   * Private and positional; bind must pass the views in exactly this parameter order, since
   * same-typed arguments can be swapped without a compile error.
   */
  private FragmentSettingsDevToggleBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchListItem switchArbitraryMeasurement,
      @NonNull SwitchListItem switchBracketCalculations, @NonNull SwitchListItem switchCiamIdTrack,
      @NonNull SwitchListItem switchCloud, @NonNull SwitchListItem switchEnableScreenshot,
      @NonNull SwitchListItem switchEnableWallObject, @NonNull SwitchListItem switchInlineLengths,
      @NonNull SwitchListItem switchMeasurementCheckmark,
      @NonNull SwitchListItem switchObjectHeight, @NonNull SwitchListItem switchPro,
      @NonNull SwitchListItem switchQualtricsLogging, @NonNull SwitchListItem switchRoofSlopes,
      @NonNull SwitchListItem switchShowNewFeatureScreen, @NonNull SwitchListItem switchTrash,
      @NonNull TextView txtArbitraryMeasurement, @NonNull TextView txtCloud,
      @NonNull TextView txtGenericObjects, @NonNull TextView txtMeasurement,
      @NonNull TextView txtMilestoneNewFeature, @NonNull TextView txtScreenCapture,
      @NonNull TextView txtTracking, @NonNull TextView txtTrash) {
    this.rootView = rootView;
    this.switchArbitraryMeasurement = switchArbitraryMeasurement;
    this.switchBracketCalculations = switchBracketCalculations;
    this.switchCiamIdTrack = switchCiamIdTrack;
    this.switchCloud = switchCloud;
    this.switchEnableScreenshot = switchEnableScreenshot;
    this.switchEnableWallObject = switchEnableWallObject;
    this.switchInlineLengths = switchInlineLengths;
    this.switchMeasurementCheckmark = switchMeasurementCheckmark;
    this.switchObjectHeight = switchObjectHeight;
    this.switchPro = switchPro;
    this.switchQualtricsLogging = switchQualtricsLogging;
    this.switchRoofSlopes = switchRoofSlopes;
    this.switchShowNewFeatureScreen = switchShowNewFeatureScreen;
    this.switchTrash = switchTrash;
    this.txtArbitraryMeasurement = txtArbitraryMeasurement;
    this.txtCloud = txtCloud;
    this.txtGenericObjects = txtGenericObjects;
    this.txtMeasurement = txtMeasurement;
    this.txtMilestoneNewFeature = txtMilestoneNewFeature;
    this.txtScreenCapture = txtScreenCapture;
    this.txtTracking = txtTracking;
    this.txtTrash = txtTrash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDevToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and its XML layout params are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDevToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so LayoutInflater returns the layout's own root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_settings_dev_toggle, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDevToggleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception below.
    missingId: {
      id = R.id.switch_arbitrary_measurement;
      // Searches the views under rootView for this id; a null result means the layout lacks it.
      SwitchListItem switchArbitraryMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (switchArbitraryMeasurement == null) {
        break missingId;
      }

      id = R.id.switch_bracket_calculations;
      SwitchListItem switchBracketCalculations = ViewBindings.findChildViewById(rootView, id);
      if (switchBracketCalculations == null) {
        break missingId;
      }

      id = R.id.switch_ciam_id_track;
      SwitchListItem switchCiamIdTrack = ViewBindings.findChildViewById(rootView, id);
      if (switchCiamIdTrack == null) {
        break missingId;
      }

      id = R.id.switch_cloud;
      SwitchListItem switchCloud = ViewBindings.findChildViewById(rootView, id);
      if (switchCloud == null) {
        break missingId;
      }

      id = R.id.switch_enable_screenshot;
      SwitchListItem switchEnableScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableScreenshot == null) {
        break missingId;
      }

      id = R.id.switch_enable_wall_object;
      SwitchListItem switchEnableWallObject = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableWallObject == null) {
        break missingId;
      }

      id = R.id.switch_inline_lengths;
      SwitchListItem switchInlineLengths = ViewBindings.findChildViewById(rootView, id);
      if (switchInlineLengths == null) {
        break missingId;
      }

      id = R.id.switch_measurement_checkmark;
      SwitchListItem switchMeasurementCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (switchMeasurementCheckmark == null) {
        break missingId;
      }

      id = R.id.switch_object_height;
      SwitchListItem switchObjectHeight = ViewBindings.findChildViewById(rootView, id);
      if (switchObjectHeight == null) {
        break missingId;
      }

      id = R.id.switch_pro;
      SwitchListItem switchPro = ViewBindings.findChildViewById(rootView, id);
      if (switchPro == null) {
        break missingId;
      }

      id = R.id.switch_qualtrics_logging;
      SwitchListItem switchQualtricsLogging = ViewBindings.findChildViewById(rootView, id);
      if (switchQualtricsLogging == null) {
        break missingId;
      }

      id = R.id.switch_roof_slopes;
      SwitchListItem switchRoofSlopes = ViewBindings.findChildViewById(rootView, id);
      if (switchRoofSlopes == null) {
        break missingId;
      }

      id = R.id.switch_show_new_feature_screen;
      SwitchListItem switchShowNewFeatureScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchShowNewFeatureScreen == null) {
        break missingId;
      }

      id = R.id.switch_trash;
      SwitchListItem switchTrash = ViewBindings.findChildViewById(rootView, id);
      if (switchTrash == null) {
        break missingId;
      }

      // TextView lookups run after all switch lookups, so if both switch_trash and txt_cloud were
      // absent, the exception would name switch_trash, the first one tried.
      id = R.id.txt_arbitrary_measurement;
      TextView txtArbitraryMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtArbitraryMeasurement == null) {
        break missingId;
      }

      id = R.id.txt_cloud;
      TextView txtCloud = ViewBindings.findChildViewById(rootView, id);
      if (txtCloud == null) {
        break missingId;
      }

      id = R.id.txt_generic_objects;
      TextView txtGenericObjects = ViewBindings.findChildViewById(rootView, id);
      if (txtGenericObjects == null) {
        break missingId;
      }

      id = R.id.txt_measurement;
      TextView txtMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurement == null) {
        break missingId;
      }

      id = R.id.txt_milestone_new_feature;
      TextView txtMilestoneNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtMilestoneNewFeature == null) {
        break missingId;
      }

      id = R.id.txt_screen_capture;
      TextView txtScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenCapture == null) {
        break missingId;
      }

      id = R.id.txt_tracking;
      TextView txtTracking = ViewBindings.findChildViewById(rootView, id);
      if (txtTracking == null) {
        break missingId;
      }

      id = R.id.txt_trash;
      TextView txtTrash = ViewBindings.findChildViewById(rootView, id);
      if (txtTrash == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentSettingsDevToggleBinding((LinearLayout) rootView,
          switchArbitraryMeasurement, switchBracketCalculations, switchCiamIdTrack, switchCloud,
          switchEnableScreenshot, switchEnableWallObject, switchInlineLengths,
          switchMeasurementCheckmark, switchObjectHeight, switchPro, switchQualtricsLogging,
          switchRoofSlopes, switchShowNewFeatureScreen, switchTrash, txtArbitraryMeasurement, txtCloud,
          txtGenericObjects, txtMeasurement, txtMilestoneNewFeature, txtScreenCapture, txtTracking,
          txtTrash);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps callers from receiving a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
