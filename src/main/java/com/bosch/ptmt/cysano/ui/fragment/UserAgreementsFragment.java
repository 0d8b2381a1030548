/*
 * Shows the consent screen with one checkbox for the license agreement and one for the data
 * protection statement; their states are kept in Session. onViewCreated restores both boxes from
 * Session, writes each change back, and activates the agree button only when both stored states
 * are true. Tapping the agree button either shows a warning banner or replaces this screen with
 * TradeSelectionFragment, while the texts and links open LegalDocumentsActivity or external pages.
 * When a legal document returns RESULT_OK with at least one box accepted, the screen replaces
 * itself with a fresh instance that redraws from Session.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.banner.ClosableType;
import com.bosch.ptmt.cysano.banner.InfoBanner;
import com.bosch.ptmt.cysano.databinding.PopupUserConsentBinding;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.AbstractConsentDialog;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionFragment;
import com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity;
import com.bosch.ptmt.cysano.utils.Session;

/**
 * Displays the user agreements consent screen.
 */
public class UserAgreementsFragment extends AbstractConsentDialog implements View.OnClickListener {
    /**
     * Defining view binding
     */
    private PopupUserConsentBinding binding;
    /**
     * Set only by newInstance. A fragment built by the no-argument constructor, as on recreation,
     * keeps it null, so the checkbox listeners check the attached context instead.
     */
    private Context context;

    public UserAgreementsFragment() {
        // Require empty public constructor
        super(R.layout.popup_user_consent, false);
    }

    public static UserAgreementsFragment newInstance(Context context) {
        UserAgreementsFragment theFragment = new UserAgreementsFragment();
        theFragment.context = context;
        return theFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = PopupUserConsentBinding.bind(view);

        boolean isLicenseAgreementAccepted = Session.getSession().getEULACheckBoxStatus(requireActivity());
        binding.checkBoxTermsConditions.setChecked(isLicenseAgreementAccepted);
        boolean isPrivacyAgreementAccepted =
                Session.getSession().getPrivacyStmtEULACheckBoxStatus(requireActivity());
        binding.checkBoxPrivacyPolicy.setChecked(isPrivacyAgreementAccepted);
        // Initial state: with both stored values true the button is activated. With EULA false and
        // privacy true, the second branch reads the stored EULA value (false) and leaves the
        // button dimmed.
        enableDisableAgreeButton(isLicenseAgreementAccepted, isPrivacyAgreementAccepted);

        binding.checkBoxTermsConditions.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (getContext() != null) {
                // Passing false for the other box makes enableDisableAgreeButton read that box
                // from Session: checking activates the button only if privacy is stored as
                // accepted, and unchecking always deactivates it.
                Session.getSession().setEULACheckBoxStatus(requireActivity(), isChecked);
                enableDisableAgreeButton(isChecked, false);
                binding.checkBoxTermsConditions.setState(isChecked ? 1 : 0);
            }
        });

        binding.checkBoxPrivacyPolicy.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (getContext() != null) {
                // Mirrors the license listener: checking activates the button only if the license
                // is stored as accepted.
                Session.getSession().setPrivacyStmtCheckBoxStatus(requireActivity(), isChecked);
                enableDisableAgreeButton(false, isChecked);
                binding.checkBoxPrivacyPolicy.setState(isChecked ? 1 : 0);
            }
        });

        // Make the agreement names inside the checkbox texts clickable
        SpannableString tncContent = updateTheContentWithHyperlink(
                getString(R.string.checkbox_iAcceptTheLicenseAgreement),
                getString(R.string.license_agreement));
        SpannableString pvcContent = updateTheContentWithHyperlink(
                getString(R.string.checkbox_iAcknowledgeTheDataProtection),
                getString(R.string.inlineLink_usageStatistics));

        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap background.
        binding.textViewLicense.setText(tncContent);
        binding.textViewLicense.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textViewLicense.setHighlightColor(Color.TRANSPARENT);
        binding.textViewPrivacy.setText(pvcContent);
        binding.textViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textViewPrivacy.setHighlightColor(Color.TRANSPARENT);

        binding.buttonAgree.setOnClickListener(this);
        binding.textViewTermsConditions.setOnClickListener(this);
        binding.textViewPrivacyPolicy.setOnClickListener(this);
        binding.textViewFoss.setOnClickListener(this);
        binding.textViewAndroidTerms.setOnClickListener(this);
    }

    /**
     * The box not passed as true is read from Session, not from the view. With both arguments
     * false the result is always deactivated.
     */
    private void enableDisableAgreeButton(boolean isEULACheckBoxChecked, boolean isPrivacyStmtCheckBoxChecked) {
        boolean isButtonEnabled = false;
        if (isEULACheckBoxChecked) {
            isButtonEnabled = Session.getSession().getPrivacyStmtEULACheckBoxStatus(requireActivity());
        } else if (isPrivacyStmtCheckBoxChecked) {
            isButtonEnabled = Session.getSession().getEULACheckBoxStatus(requireActivity());
        }
        // Uses the activated state rather than enabled, so the dimmed button still receives taps
        // and onClick can show the warning banner.
        binding.buttonAgree.setActivated(isButtonEnabled);
        binding.buttonAgree.setAlpha(isButtonEnabled ? 1f : 0.25f);
    }

    private void initializeWarningBanner() {
        InfoBanner.Info info = new InfoBanner.Info(getString(R.string.accept_agreements_to_continue), 0,
                ClosableType.USER_ACTION);
        binding.infoBanner.updateBannerData(info);
        binding.infoBanner.toggleBannerVisibility(View.VISIBLE);
    }

    /**
     * Handles clicks on the agree button and on the legal document links
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_agree:
                // The activated flag set by enableDisableAgreeButton picks the path; the next
                // screen goes on the back stack so back returns here.
                if (!binding.buttonAgree.isActivated()) {
                    initializeWarningBanner();
                } else {
                    displayNextFragment(new TradeSelectionFragment(), true);
                }
                break;
            case R.id.textView_terms_conditions:
                openLegalDocument("license");
                break;
            case R.id.textView_privacy_policy:
                openLegalDocument("privacy");
                break;
            case R.id.textView_foss:
                // The address comes from a string resource and opens in whatever app handles
                // ACTION_VIEW for it.
                Intent fossIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(requireActivity().getResources().getString(R.string.foss_android_na)));
                startActivity(fossIntent);
                break;
            case R.id.textView_android_terms:
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(requireActivity().getResources().getString(R.string.android_terms_and_conditions)));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private SpannableString updateTheContentWithHyperlink(final String content, final String hyperlink) {
        String contentWithLowerCase = content.toLowerCase();
        String hyperLinkWithLowerCase = hyperlink.toLowerCase();
        // These defaults apply when the hyperlink text is absent: the span then covers the whole
        // content, from 0 to its length.
        int indexOfHyperLink = 0, lengthOfHyperLink = content.length();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan;
        // Link only the hyperlink part when the content contains it, otherwise the whole content
        if (contentWithLowerCase.contains(hyperLinkWithLowerCase)) {
            indexOfHyperLink = contentWithLowerCase.indexOf(hyperLinkWithLowerCase);
            lengthOfHyperLink = indexOfHyperLink + hyperLinkWithLowerCase.length();
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The document is chosen by comparing the hyperlink text with the string
                    // resources; a hyperlink that matches neither does nothing.
                    if (hyperlink.equalsIgnoreCase(getString(R.string.inlineLink_usageStatistics))) {
                        openLegalDocument("privacy");
                    } else if (hyperlink.equalsIgnoreCase(getString(R.string.license_agreement))) {
                        openLegalDocument("license");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in colorOnPrimary without an underline, the same for both
                    // kinds of span.
                    ds.setColor(getResources().getColor(R.color.colorOnPrimary, null));
                    ds.setUnderlineText(false);
                }
            };
        } else {
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When the whole text is linked, the full content is compared instead, so the
                    // checkbox strings themselves pick the document.
                    if (content.equalsIgnoreCase(getString(R.string.checkbox_iAcknowledgeTheDataProtection))) {
                        openLegalDocument("privacy");
                    } else if (content.equalsIgnoreCase(getString(R.string.checkbox_iAcceptTheLicenseAgreement))) {
                        openLegalDocument("license");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorOnPrimary, null));
                    ds.setUnderlineText(false);
                }
            };
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(clickableSpan, indexOfHyperLink, lengthOfHyperLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Launches through the result launcher rather than startActivity, so a RESULT_OK return can
     * refresh this screen; fromEULAPopUp is always true from here.
     */
    public void openLegalDocument(String legalDocumentType) {
        Intent legalDocIntent = new Intent(requireActivity(), LegalDocumentsActivity.class);
        legalDocIntent.putExtra("legalDocumentType", legalDocumentType);
        legalDocIntent.putExtra("fromEULAPopUp", true);
        legalDocumentViewLauncher.launch(legalDocIntent);
    }

    /**
     * Registered in a field initializer, which runs during construction, because the Activity
     * Result API requires registration before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> legalDocumentViewLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && (Session.getSession().getEULACheckBoxStatus(requireContext())
                        || Session.getSession().getPrivacyStmtEULACheckBoxStatus(requireContext()))) {
                    // Only after RESULT_OK with at least one box stored as accepted. The new
                    // instance rebuilds the checkboxes from Session and adds no back stack entry,
                    // so back never returns to the old one.
                    displayNextFragment(newInstance(requireContext()), false);
                }
            });

    /**
     * Uses the activity's fragment manager, so the whole layout_container is replaced, not a child
     * of this fragment.
     */
    public void displayNextFragment(Fragment theFragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        // commit runs the replacement asynchronously on a later pass of the main thread.
        fragmentTransaction.replace(R.id.layout_container, theFragment).commit();
    }
}
