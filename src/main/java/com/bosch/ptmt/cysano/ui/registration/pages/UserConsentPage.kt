/*
 * Shows the user consent page of signup: an account name label plus checkboxes for terms and
 * conditions and the data protection notice, whose ticks together make up hasUserConsent. The
 * layout holds two variants in the groups groupNA and groupWorld. Init hides groupNA, so the world
 * checkboxes become the public checkbox fields, while the other variant's views are still wired to
 * the same handlers. Each checkbox change goes through onCheckedChanged, which informs callback
 * and announces the combined consent state. Link taps and buttons forward to the matching callback
 * method, and nothing happens while callback is null.
 */
package com.bosch.ptmt.cysano.ui.registration.pages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschCheckBox
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import listeners.bindCheckedListener
import textlink.TextFieldBinder

class UserConsentPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr, 0), CompoundButton.OnCheckedChangeListener {

    /**
     * Wraps the account label, so accountName reads and writes the label's text directly and the
     * class keeps no separate copy.
     */
    private val accountNameProperty: AccountNameProperty
    val termsAndConditionsCheckBox: BoschCheckBox
    val dataProtectionNoticeCheckBox: BoschCheckBox

    var accountName: CharSequence
        get() = accountNameProperty.get()
        set(value) = accountNameProperty.set(value)

    /**
     * True only when both world checkboxes are ticked; for example, terms ticked and data
     * protection unticked gives false.
     */
    val hasUserConsent: Boolean
        get() = dataProtectionNoticeCheckBox.isChecked && termsAndConditionsCheckBox.isChecked

    internal class AccountNameProperty(private val accountName: BoschLabel) {
        fun get() = accountName.text

        fun set(value: CharSequence) {
            accountName.text = value
        }
    }

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.content_cloud_signup_page_1, this, false)
        addView(rootView)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val accountLabel = ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.account)
            ?: throw missingView(R.id.account)
        // The lookup result is discarded, so this only checks that the view exists and throws if
        // it does not; the checks for text and title below work the same way.
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.account_label)
            ?: throw missingView(R.id.account_label)
        val dataProtectionNoticeCheckboxWorld =
            ViewBindings.findChildViewById<BoschCheckBox>(rootView, R.id.data_protection_notice_checkbox_world)
                ?: throw missingView(R.id.data_protection_notice_checkbox_world)
        val groupNA = ViewBindings.findChildViewById<Group>(rootView, R.id.groupNA)
            ?: throw missingView(R.id.groupNA)
        val groupWorld = ViewBindings.findChildViewById<Group>(rootView, R.id.groupWorld)
            ?: throw missingView(R.id.groupWorld)
        val privacyNoticeCheckboxNa =
            ViewBindings.findChildViewById<BoschCheckBox>(rootView, R.id.privacy_notice_checkbox_na)
                ?: throw missingView(R.id.privacy_notice_checkbox_na)
        val showDataProtectionNoticeNa =
            ViewBindings.findChildViewById<BoschButton>(rootView, R.id.show_data_protection_notice_na)
                ?: throw missingView(R.id.show_data_protection_notice_na)
        val showFossButtonNa = ViewBindings.findChildViewById<BoschButton>(rootView, R.id.show_foss_button_na)
            ?: throw missingView(R.id.show_foss_button_na)
        val showTermsAndConditionsButtonNa =
            ViewBindings.findChildViewById<BoschButton>(rootView, R.id.show_terms_and_conditions_button_na)
                ?: throw missingView(R.id.show_terms_and_conditions_button_na)
        val termsAndConditionsCheckboxNa =
            ViewBindings.findChildViewById<BoschCheckBox>(rootView, R.id.terms_and_conditions_checkbox_na)
                ?: throw missingView(R.id.terms_and_conditions_checkbox_na)
        val termsAndConditionsCheckboxWorld =
            ViewBindings.findChildViewById<BoschCheckBox>(rootView, R.id.terms_and_conditions_checkbox_world)
                ?: throw missingView(R.id.terms_and_conditions_checkbox_world)
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.text)
            ?: throw missingView(R.id.text)
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.title)
            ?: throw missingView(R.id.title)

        accountNameProperty = AccountNameProperty(accountLabel)

        // The public fields point at the world variant, so hasUserConsent and both setters ignore
        // the other variant's checkboxes.
        termsAndConditionsCheckBox = termsAndConditionsCheckboxWorld
        dataProtectionNoticeCheckBox = dataProtectionNoticeCheckboxWorld

        // Only the world variant of the consent views is shown
        groupNA.visibility = View.GONE
        // groupNA was just set to GONE, so isVisible is false and groupWorld becomes VISIBLE.
        groupWorld.visibility = if (groupNA.isVisible) View.GONE else View.VISIBLE

        dataProtectionNoticeCheckBox.bindCheckedListener(listener = this)
        termsAndConditionsCheckBox.bindCheckedListener(listener = this)

        TextFieldBinder.bindLinkText(
            termsAndConditionsCheckBox,
            R.string.terms_and_conditions,
            textLinkColorId = R.color.colorOnPrimary
        ) {
            callback?.onTermsAndConditionsClick()
        }

        TextFieldBinder.bindLinkText(
            dataProtectionNoticeCheckBox,
            R.string.inlineLink_usageStatistics,
            textLinkColorId = R.color.colorOnPrimary
        ) {
            callback?.onUsageStatisticsClick()
        }

        // These checkboxes sit in the hidden group but share this page's listener, so a change to
        // either of them would also run onCheckedChanged.
        termsAndConditionsCheckboxNa.bindCheckedListener(listener = this)
        privacyNoticeCheckboxNa.bindCheckedListener(listener = this)
        showDataProtectionNoticeNa.setOnClickListener {
            callback?.onDataProtectionNoticeClick()
        }
        showTermsAndConditionsButtonNa.setOnClickListener {
            callback?.onTermsAndConditionsClick()
        }
        showFossButtonNa.setOnClickListener {
            callback?.onFossClick()
        }
    }

    interface UserConsentCallback {
        fun onDataProtectionNoticeClick()

        fun onUsageStatisticsClick()

        fun onTermsAndConditionsClick()

        fun onFossClick()
    }

    var callback: UserConsentCallback? = null

    /**
     * Sets only the world data protection checkbox, the one hasUserConsent reads.
     */
    fun setDataProtectionNoticeAccepted(value: Boolean) {
        dataProtectionNoticeCheckBox.isChecked = value
    }

    fun setTermsAndConditionsAccepted(value: Boolean) {
        termsAndConditionsCheckBox.isChecked = value
    }

    /**
     * Runs for every bound checkbox, whichever one changed, and uses neither buttonView nor
     * isChecked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The screen stores the ticks and lets the user move on once both are given.
        callback?.onDataProtectionNoticeClick()
        // The announced state comes from hasUserConsent rather than isChecked, so it reads as
        // checked only once both ticks are set; unticking either one announces unchecked.
        post {
            dataProtectionNoticeCheckBox.announceForAccessibility(
                buildCheckboxAnnouncementMessage(
                    context = dataProtectionNoticeCheckBox.context,
                    checkboxDescription = resources.getString(R.string.inlineLink_useDataProtectionNotice),
                    isChecked = hasUserConsent
                )
            )
        }
    }

}
