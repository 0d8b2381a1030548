/*
 * View binding of the popup_user_consent layout (the user agreements screen): the LinearLayout root and its views with ids.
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

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.R;

/**
 * ViewBinding for popup_user_consent: the ten views with ids are final fields filled once by bind,
 * and the LinearLayout root is exposed through getRoot.
 */
public final class PopupUserConsentBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoschButton buttonAgree;

  /**
   * The two checkboxes are separate fields, so each can be read or listened to on its own.
   */
  @NonNull
  public final BoschCheckBox checkBoxPrivacyPolicy;

  @NonNull
  public final BoschCheckBox checkBoxTermsConditions;

  /**
   * Banner view of the project's own InfoBannerView type, found by id like the rest.
   */
  @NonNull
  public final InfoBannerView infoBanner;

  @NonNull
  public final TextView textViewAndroidTerms;

  @NonNull
  public final TextView textViewFoss;

  @NonNull
  public final TextView textViewLicense;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewTermsConditions;

  /**
   * Private constructor; bind is the only caller and passes only non-null views, in the same order
   * as these parameters.
   */
  private PopupUserConsentBinding(@NonNull LinearLayout rootView, @NonNull BoschButton buttonAgree, @NonNull BoschCheckBox checkBoxPrivacyPolicy, @NonNull BoschCheckBox checkBoxTermsConditions, @NonNull InfoBannerView infoBanner, @NonNull TextView textViewAndroidTerms, @NonNull TextView textViewFoss, @NonNull TextView textViewLicense, @NonNull TextView textViewPrivacy, @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewTermsConditions) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.checkBoxPrivacyPolicy = checkBoxPrivacyPolicy;
    this.checkBoxTermsConditions = checkBoxTermsConditions;
    this.infoBanner = infoBanner;
    this.textViewAndroidTerms = textViewAndroidTerms;
    this.textViewFoss = textViewFoss;
    this.textViewLicense = textViewLicense;
    this.textViewPrivacy = textViewPrivacy;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewTermsConditions = textViewTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static PopupUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_user_consent, parent, false);
    // Attaching is done here after inflating detached, so bind gets the layout root itself; with
    // attachToParent true and parent null this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both validates the views and builds the instance; inflate adds nothing after it.
    return bind(root);
  }

  @NonNull
  public static PopupUserConsentBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Lookups run in alphabetical order of the id names, and the first null breaks out with id set
    // to that view, so with several views absent only the first in this order is reported.
    missingId: {
      id = R.id.button_agree;
      // findChildViewById searches below rootView, not the root view itself.
      BoschButton buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      // Ids mix camel case and underscores; the generated field names drop the underscores and
      // capitalize the next letter.
      id = R.id.checkBox_privacy_policy;
      BoschCheckBox checkBoxPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.checkBox_terms_conditions;
      BoschCheckBox checkBoxTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsConditions == null) {
        break missingId;
      }

      id = R.id.info_banner;
      InfoBannerView infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.textView_android_terms;
      TextView textViewAndroidTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewAndroidTerms == null) {
        break missingId;
      }

      id = R.id.textView_foss;
      TextView textViewFoss = ViewBindings.findChildViewById(rootView, id);
      if (textViewFoss == null) {
        break missingId;
      }

      id = R.id.textView_license;
      TextView textViewLicense = ViewBindings.findChildViewById(rootView, id);
      if (textViewLicense == null) {
        break missingId;
      }

      id = R.id.textView_privacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.textView_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all ten views were found.
      id = R.id.textView_terms_conditions;
      TextView textViewTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsConditions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException before an instance exists.
      return new PopupUserConsentBinding((LinearLayout) rootView, buttonAgree, checkBoxPrivacyPolicy, checkBoxTermsConditions, infoBanner, textViewAndroidTerms, textViewFoss, textViewLicense, textViewPrivacy, textViewPrivacyPolicy, textViewTermsConditions);
    }
    // Runs only after a break; getResourceName gives the package:type/name of the id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
