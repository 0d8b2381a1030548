/*
 * Decides, from the user's saved country, whether to ask for usage statistics consent or set it
 * without asking. For countries outside the blocked list, onCreate sets the consent value itself
 * and dismisses at once; otherwise the dialog shows a checkbox, initialized from session
 * preferences, and a clickable disclaimer link. Pressing the action button reports the checkbox
 * state, sets consent accordingly, closes the dialog and starts onboarding.
 */
package app.consent

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation.FeatureOnBoardingAction
import app.tracking.TrackingHelper
import app.ui.PhotosStatsCheckListener
import app.util.SessionPrefs
import com.bosch.ptmt.measrOn.R
import app.databinding.CheckboxItemBinding
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel
import java.util.Locale

class UsageStatisticsFragment : BaseDialogFragment(R.layout.fragment_data_collection_consent, true) {

    lateinit var binding: CheckboxItemBinding

    lateinit var viewModel: DataCollectionConsentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(DataCollectionConsentViewModel::class.java)

        val selectedCountry = viewModel.appSharedPreference.userSelectedCountry

        // Returning early keeps the dialog open so the user decides; for example a saved country
        // of Germany reaches the checkbox screen, while Russia sets consent 3 and any other
        // country sets 2, both dismissing before the view is used.
        if (CountryRules.blockedCountries.contains(selectedCountry)) {
            return
        }

        TrackingHelper.setUserConsent(if (CountryRules.isSpecialCountry(selectedCountry)) {
            3
        } else {
            2
        })

        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CheckboxItemBinding.bind(view)

        //more information
        val checkedLink = getString(R.string.inlineLink_usageStatistics).lowercase(Locale.ROOT)
        val fragmentDisclaimer = getString(R.string.usageStatistics_findMoreInformation).lowercase(Locale.ROOT)

        val fullTextSpannable = SpannableString(getString(R.string.usageStatistics_findMoreInformation))

        var startPosition = 0
        var endPosition = fragmentDisclaimer.length

        // only the link part is clickable when it is found in the text, otherwise the whole text
        if (fragmentDisclaimer.contains(checkedLink)) {
            // Indices found in the lowercased copy are applied to the original text; for a
            // 40-character text containing a 10-character link at index 25, the span covers 25 to
            // 35.
            startPosition = fragmentDisclaimer.indexOf(checkedLink)
            endPosition = startPosition + checkedLink.length
        }

        fullTextSpannable.setSpan(LegalLinkSpan(this), startPosition, endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.titleText.let {
            it.setText(fullTextSpannable)
            // Without LinkMovementMethod the span would not react to taps, and the transparent
            // highlight hides the tap highlight on the link.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
        SessionPrefs.getInstance()
        val context: Context = requireActivity()
        // The box starts from the saved session value, unchecked when none has been stored.
        binding.checkBox.isChecked = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
            .getBoolean("USAGE_STATISTICS_CHECKBOX_STATUS", false)
        binding.checkBox.setOnCheckedChangeListener(PhotosStatsCheckListener(this, 1))
        binding.actionButton.setOnClickListener {
            // Continuing reports the checkbox state as usage statistics and marks consent as given
            // when the checkbox is checked, as refused (3) when it is not.
            val usageStatisticsChecked = binding.checkBox.isChecked
            TrackingHelper.sendEventParameter("APP_TRACKING", "USAGE_STATISTICS", java.lang.Boolean.valueOf(usageStatisticsChecked))
            // 3 is the same value onCreate sets for special countries.
            TrackingHelper.setUserConsent(if (usageStatisticsChecked) TrackingHelper.CONSENT_GIVEN else 3)
            dismiss()
            //open main screen
            FeatureOnBoardingAction().execute(requireActivity() as AppCompatActivity)
        }
    }

    /**
     * Only delegates to the base class; the early dismissal in onCreate calls super.dismiss
     * directly and so never runs this override.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
