/*
 * Asks the user whether usage data may be collected and passes the answer to Tealium as the
 * consent status. If the stored country needs no re-validation, the screen decides on its own in
 * onCreate and dismisses before any view is built. Otherwise either button records the choice in
 * the session and in Tealium, clears the stored legal-consent flag and starts the feature
 * onboarding. The description text carries a link that opens the privacy notice.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentDataCollectionConsentBinding
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity
import com.bosch.ptmt.cysano.utils.Session
import com.tealium.core.consent.ConsentStatus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DataCollectionConsentFragment :
    Hilt_DataCollectionConsentFragment(R.layout.fragment_data_collection_consent, true) {

    lateinit var binding: FragmentDataCollectionConsentBinding
    private lateinit var viewModel: DataCollectionConsentViewModel
    var listener: OnDismissListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): DataCollectionConsentFragment {
            return DataCollectionConsentFragment()
        }
    }

    /**
     * On Dismiss Listener Interface
     */
    interface OnDismissListener {
        /**
         * Method for a callback
         */
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DataCollectionConsentViewModel::class.java]
        // For a country outside both sets the consent becomes CONSENTED, and for the display name
        // of Country.RUSSIA it becomes NOT_CONSENTED. In both cases the screen closes without
        // asking.
        viewModel.appPrefs.userSelectedCountry.let {
            if (DataTrackingValidation.isValidationRequired(it).not()) {
                updateDataCollectionConsent(DataTrackingValidation.shouldStopDataTracking(it).not())
                dismiss()
            }
        }
    }

    /**
     * Every dismissal, including the automatic one from onCreate, reaches the listener.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentDataCollectionConsentBinding.bind(view)
        val link: SpannableString = updateDataProtectionNoticeHyperlink()
        binding.usageStatisticsDescription.text = link
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight stops the tapped text from being tinted.
        binding.usageStatisticsDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.usageStatisticsDescription.highlightColor = Color.TRANSPARENT

        binding.doNotConfirmButton.setOnClickListener {
            Session.getSession().setUsageStatisticsCheckBoxStatus(requireActivity(), false)
            updateDataCollectionConsent(false)
            viewModel.appPrefs.userLegalConsent = false
            displayOnBoardingScreen()
        }

        binding.usageStatisticsConfirmButton.setOnClickListener {
            Session.getSession().setUsageStatisticsCheckBoxStatus(requireActivity(),true)
            updateDataCollectionConsent(true)
            viewModel.appPrefs.userLegalConsent = false
            // Only the confirm path sends the TRADE event, after consent has been set to
            // CONSENTED.
            TealiumHelper.trackEvent("TRADE", viewModel.appPrefs.tradeSelectedId)
            displayOnBoardingScreen()
        }
    }

    private fun displayOnBoardingScreen() {
        val intent = Intent(requireContext(), FeatureOnBoardingActivity::class.java).apply {
            // With CLEAR_TOP, an onboarding activity already in the task is brought forward and
            // the activities above it are cleared.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
    }

    private fun updateDataCollectionConsent(isAllowed: Boolean) {
        TealiumHelper.setUserConsent(if (isAllowed) ConsentStatus.CONSENTED else ConsentStatus.NOT_CONSENTED)
    }

    private fun updateDataProtectionNoticeHyperlink(): SpannableString {
        val ss = SpannableString(getString(R.string.legalConsent_toImproveOurApp))
        val linkText1 = getString(R.string.inlineLink_usageStatistics).lowercase()
        val linkText =
            getString(R.string.legalConsent_toImproveOurApp).lowercase()
        // Both strings are lowercased so the link phrase is found regardless of case, and the
        // indices found are applied to the original text. For example, in "Help improve usage
        // statistics" with the link "Usage statistics", start is 13 and end is 29. If the phrase
        // is absent, the span covers the whole text.
        var startIdx = 0
        var endIdx = linkText.length
        if (linkText.toString().contains(linkText1)) {
            startIdx = linkText.toString().indexOf(linkText1)
            endIdx = startIdx + linkText1.length
        }
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                displayDataProtectionNotice()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The link is drawn in colorOnPrimary without an underline.
                ds.color = getResources().getColor(R.color.colorOnPrimary, null)
                ds.isUnderlineText = false
            }
        }
        ss.setSpan(clickableSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return ss
    }

    private fun displayDataProtectionNotice() {
        val intent = Intent(requireActivity(), LegalDocumentsActivity::class.java).apply {
            putExtra("legalDocumentType", "privacy")
            putExtra("from_usage_statistics", true)
        }
        startActivity(intent)
    }
}
