/*
 * Shows a consent screen where a license-agreement box and a data-protection box gate the way
 * forward. onViewCreated binds the views and restores both checkbox states from the "SESSION_DATA"
 * shared preferences. It then sets the agree button's look through updateAgreeButton and turns a
 * keyword in each checkbox text into a link through createLinkText. Taps are routed through
 * onClick. The agree button either shows a warning banner or moves on to the trade-selection
 * screen. The legal texts open either an address from resources or the legal documents activity,
 * through the result launcher registered when the fragment is constructed.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.app.lib.widget.CheckedChangeHandler;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import app.banner.BannerState;
import app.consent.LayoutFragment;
import app.consent.TradeSelectionFragment;
import app.databinding.UserConsentBinding;
import app.util.SessionPrefs;

public class UserConsentFragment extends LayoutFragment implements View.OnClickListener {

    /**
     * Set only in onViewCreated, and onClick and updateAgreeButton both read it, so neither may
     * run before the view exists.
     */
    public UserConsentBinding binding;
    public Context context;

    public UserConsentFragment(){
        super(R.layout.popup_user_consent, false);
    }

    /**
     * Registered in a field initializer, so the launcher exists before the fragment reaches the
     * created state, as the activity-result API requires. Results from the legal documents
     * activity go to ConsentResultCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ConsentResultCallback(this, 0)
    );

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        int id;
        // Each required view is looked up in turn, and id is updated before every lookup. A break
        // out of this block therefore leaves id naming the first missing view, which the code
        // after the block reports.
        lookup: {
            id = R.id.button_agree;
            BoschButton buttonAgree = ViewBindings.findChildViewById(view, id);
            if (buttonAgree == null) break lookup;
            id = R.id.checkBox_privacy_policy;
            BoschCheckBox checkBoxPrivacyPolicy = ViewBindings.findChildViewById(view, id);
            if (checkBoxPrivacyPolicy == null) break lookup;
            id = R.id.checkBox_terms_conditions;
            BoschCheckBox checkBoxTermsConditions = ViewBindings.findChildViewById(view, id);
            if (checkBoxTermsConditions == null) break lookup;
            id = R.id.checkbox_content_inset;
            // The guidelines, toolbar, description and title are only checked for presence and are
            // not passed into the binding.
            if (ViewBindings.<Guideline>findChildViewById(view, id) == null) break lookup;
            id = R.id.info_banner;
            InfoBannerView infoBanner = ViewBindings.findChildViewById(view, id);
            if (infoBanner == null) break lookup;
            id = R.id.left_screen_content_padding;
            if (ViewBindings.<Guideline>findChildViewById(view, id) == null) break lookup;
            id = R.id.legalInformationToolbar;
            if (ViewBindings.<MeonNavigationBar>findChildViewById(view, id) == null) break lookup;
            id = R.id.right_screen_content_padding;
            if (ViewBindings.<Guideline>findChildViewById(view, id) == null) break lookup;
            id = R.id.textView_android_terms;
            TextView textViewAndroidTerms = ViewBindings.findChildViewById(view, id);
            if (textViewAndroidTerms == null) break lookup;
            id = R.id.textView_foss;
            TextView textViewFoss = ViewBindings.findChildViewById(view, id);
            if (textViewFoss == null) break lookup;
            id = R.id.textView_license;
            TextView textViewLicense = ViewBindings.findChildViewById(view, id);
            if (textViewLicense == null) break lookup;
            id = R.id.textView_popup_description;
            if (ViewBindings.<TextView>findChildViewById(view, id) == null) break lookup;
            id = R.id.textView_privacy;
            TextView textViewPrivacy = ViewBindings.findChildViewById(view, id);
            if (textViewPrivacy == null) break lookup;
            id = R.id.textView_privacy_policy;
            TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(view, id);
            if (textViewPrivacyPolicy == null) break lookup;
            id = R.id.textView_terms_conditions;
            TextView textViewTermsConditions = ViewBindings.findChildViewById(view, id);
            if (textViewTermsConditions == null) break lookup;
            id = R.id.textView_title;
            if (ViewBindings.<TextView>findChildViewById(view, id) == null) break lookup;

            // The binding is built from the root layout and the ten child views that the rest of
            // the class uses.
            binding = new UserConsentBinding((ConstraintLayout) view, buttonAgree, checkBoxPrivacyPolicy,
                    checkBoxTermsConditions, infoBanner, textViewAndroidTerms, textViewFoss, textViewLicense,
                    textViewPrivacy, textViewPrivacyPolicy, textViewTermsConditions);

            SessionPrefs.getInstance();
            // Both stored flags default to false, so on a first visit both boxes start unticked
            // and the agree button starts inactive.
            boolean isEulaChecked = requireActivity().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
                    .getBoolean("EULA_CHECKBOX_STATUS", false);
            binding.checkBoxTermsConditions.setChecked(isEulaChecked);
            SessionPrefs.getInstance();
            boolean isDataProtectionChecked = requireActivity().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
                    .getBoolean("PRIVACY_STMT_CHECKBOX_STATUS", false);
            binding.checkBoxPrivacyPolicy.setChecked(isDataProtectionChecked);
            updateAgreeButton(isEulaChecked, isDataProtectionChecked);
            // Listeners are attached only after the stored states are restored, so the setChecked
            // calls above do not trigger them.
            binding.checkBoxTermsConditions.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 1));
            binding.checkBoxPrivacyPolicy.setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));

            // Each checkbox text gets its keyword turned into a link. If the keyword is not found
            // in the text, the whole text becomes the link.
            SpannableString eulaText = createLinkText(getString(R.string.checkbox_iAcceptTheLicenseAgreement), getString(R.string.license_agreement));
            SpannableString privacyText = createLinkText(getString(R.string.checkbox_iAcknowledgeTheDataProtection), getString(R.string.inlineLink_usageStatistics));

            binding.textViewLicense.setText(eulaText);
            // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
            // highlight stops the tapped link from being painted with a selection colour.
            binding.textViewLicense.setMovementMethod(LinkMovementMethod.getInstance());
            binding.textViewLicense.setHighlightColor(Color.TRANSPARENT);

            binding.textViewPrivacy.setText(privacyText);
            binding.textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            binding.textViewPrivacy.setHighlightColor(Color.TRANSPARENT);

            binding.buttonAgree.setOnClickListener(this);
            binding.textViewTermsConditions.setOnClickListener(this);
            binding.textViewPrivacyPolicy.setOnClickListener(this);
            binding.textViewFoss.setOnClickListener(this);
            binding.textViewAndroidTerms.setOnClickListener(this);
            // Returning here skips the exception below, which is reached only by breaking out of
            // the lookup block.
            return;
        }
        // id still holds the missing view's id, so a layout without textView_foss, for example,
        // yields a message naming that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.button_agree:
                // The agree button stays clickable, and its activated state carries the result of
                // updateAgreeButton. A tap while it is inactive therefore still arrives here and
                // shows the info banner.
                if (!binding.buttonAgree.isActivated()) {

                    BannerState.Info infoBannerShowCheckAgreements = new BannerState.Info(getString(R.string.accept_agreements_to_continue), 0, 1, 4, R.color.home_info_info_text);
                    binding.infoBanner.bindBannerState(infoBannerShowCheckAgreements);
                    binding.infoBanner.setBannerVisibility(View.VISIBLE);

                } else {
                    // The next screen is pushed on the back stack, so Back returns to this consent
                    // screen.
                    showFragment(new TradeSelectionFragment(), true);
                }



                break;

            case R.id.textView_foss:
                // The free-software and platform-terms texts open addresses taken from string
                // resources, handled by whichever app answers ACTION_VIEW.
                Intent fossIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(requireActivity().getResources().getString(R.string.foss_android_na)));
                startActivity(fossIntent);
                break;

            case R.id.textView_android_terms:
                Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(requireActivity().getResources().getString(R.string.android_terms_and_conditions)));
                startActivity(termsIntent);
                break;

            case R.id.textView_terms_conditions:
                // The two legal texts open inside the app through openLegalDocument, with the
                // document type "license" or "privacy".
                openLegalDocument("license");
                break;

            case R.id.textView_privacy_policy:
                openLegalDocument("privacy");
                break;
        }
    }

    /**
     * Replaces layout_container in the activity's fragment manager. With onTop false no back-stack
     * entry is added, so Back does not return to this fragment.
     */
    public void showFragment(@NonNull LayoutFragment fragment, boolean onTop) {
          FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        if (onTop) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.layout_container, fragment).commit();
    }

    // EULA checkbox checked = agree button follows the stored privacy stmt checkbox status.
    // EULA checkbox unchecked and privacy stmt checked = agree button follows the stored EULA checkbox status.
    public void updateAgreeButton(boolean isEulaChecked, boolean isDataProtectionChecked) {
        // When both boxes are unticked, no preference is read and the button stays inactive. With
        // the EULA ticked and the stored privacy flag true, the button becomes active. The result
        // therefore depends on the stored flags, not on the arguments alone.
        boolean isButtonEnabled = false;
        if (isEulaChecked) {
            SessionPrefs.getInstance();
            isButtonEnabled = requireActivity().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
                    .getBoolean("PRIVACY_STMT_CHECKBOX_STATUS", false);
        } else if (isDataProtectionChecked) {
            SessionPrefs.getInstance();
            isButtonEnabled = requireActivity().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
                    .getBoolean("EULA_CHECKBOX_STATUS", false);
        }

        // Activating rather than enabling keeps the button tappable, and an alpha of 0.25 marks
        // the inactive state visually.
        binding.buttonAgree.setActivated(isButtonEnabled);
        binding.buttonAgree.setAlpha(isButtonEnabled ? 1f : 0.25f);

    }

    public void openLegalDocument(@NonNull String documentType) {
        Intent legalDocumentIntent = new Intent(requireActivity(), LegalDocumentsActivity.class);
        // The extras carry the document type and a true "fromEULAPopUp" flag. The activity's
        // result comes back through resultLauncher.
        legalDocumentIntent.putExtra("legalDocumentType", documentType);
        legalDocumentIntent.putExtra("fromEULAPopUp", true);
        resultLauncher.launch(legalDocumentIntent);
    }


    public SpannableString createLinkText(String fullText, String keyWord) {
        String formattedText = fullText.toLowerCase();
        String formattedKeyWord = keyWord.toLowerCase();
        SpannableString spannableString = new SpannableString(fullText);

        // If the keyword is absent, these defaults make the span cover the whole text.
        int start = 0;
        int end = fullText.length();

        ClickableSpan clickableSpan;
        if (formattedText.contains(formattedKeyWord)) {
            start = formattedText.indexOf(formattedKeyWord);
            end = start + formattedKeyWord.length();

            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // At tap time the keyword is compared, ignoring case, with the two link
                    // resource strings. A keyword that matches neither makes the tap do nothing.
                    if (keyWord.equalsIgnoreCase(getString(R.string.inlineLink_usageStatistics))) {
                        openLegalDocument("privacy");
                      } else if (keyWord.equalsIgnoreCase(getString(R.string.license_agreement))) {
                        openLegalDocument("license");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Links are drawn in colorOnPrimary with no underline instead of the default
                    // link styling.
                    ds.setColor(getResources().getColor(R.color.colorOnPrimary, null));
                    ds.setUnderlineText(false);
                }
            };
        } else {
            // Without the keyword the whole text is the link, matched by its full text.
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (fullText.equalsIgnoreCase(getString(R.string.checkbox_iAcknowledgeTheDataProtection))) {
                        openLegalDocument("privacy");
                    } else if (fullText.equalsIgnoreCase(getString(R.string.checkbox_iAcceptTheLicenseAgreement))) {
                        openLegalDocument("license");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorOnPrimary, null));
                    ds.setUnderlineText(false);
                }
            };
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
