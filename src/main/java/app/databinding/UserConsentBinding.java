/*
 * Holds the views of the user consent popup: the root ConstraintLayout, the agree button, two
 * check boxes, the info banner and six text views. It has no bind or inflate method. A caller must
 * find every view itself and pass them to the constructor, which stores them without any checks.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;

/**
 * View binding of the user consent popup (popup_user_consent): the agree button, the privacy and
 * terms check boxes, the info banner and the legal document links. UserConsentFragment looks the
 * views up and builds it.
 */
public final class UserConsentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschButton buttonAgree;

  @NonNull
  public final BoschCheckBox checkBoxPrivacyPolicy;

  @NonNull
  public final BoschCheckBox checkBoxTermsConditions;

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
   * The six TextView parameters share a type, as do the two check boxes, so arguments passed in
   * the wrong order still compile; match them to the field order.
   */
  public UserConsentBinding(@NonNull ConstraintLayout rootView, @NonNull BoschButton buttonAgree, @NonNull BoschCheckBox checkBoxPrivacyPolicy, @NonNull BoschCheckBox checkBoxTermsConditions, @NonNull InfoBannerView infoBanner, @NonNull TextView textViewAndroidTerms, @NonNull TextView textViewFoss, @NonNull TextView textViewLicense, @NonNull TextView textViewPrivacy, @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewTermsConditions) {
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

  /**
   * Returns the root as ConstraintLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
