/*
 * Builds the marketing consent page of the signup flow as a scrolling view around one inflated
 * layout, and reports whether its consent checkbox is ticked. The init block looks up the required
 * child views and fails fast when one is absent. It then fills their texts with the app name and
 * the revocation URL from string resources, and wires the revocation link and the checkbox
 * accessibility announcement. Both handlers read callback only when they fire, so a host may
 * assign it at any time after construction.
 */
package com.bosch.ptmt.cysano.ui.registration.pages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschCheckBox
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.ui.registration.views.BulletPointView
import com.bosch.ptmt.measrOn.R
import app.databinding.BulletCheckBinding
import listeners.bindCheckedListener
import textlink.TextFieldBinder

class MarketingConsentPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr, 0) {

    private val binding: BulletCheckBinding

    val hasMarketingConsent: Boolean
        get() = binding.cbBoschCheckbox.isChecked

    init {
        // attachToRoot is false, so the next line adds the layout; a ScrollView holds a single
        // child, so this is its only addView.
        val rootView = LayoutInflater.from(context).inflate(R.layout.content_cloud_signup_page_2, this, false)
        addView(rootView)

        // Puts the resource name of the missing id into the exception, so a layout without a
        // required view fails at construction rather than later.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val consentCheckBox = ViewBindings.findChildViewById<BoschCheckBox>(rootView, R.id.marketing_consent_checkbox)
            ?: throw missingView(R.id.marketing_consent_checkbox)
        val revocationText = ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.revocation)
            ?: throw missingView(R.id.revocation)
        val consentRow4 = ViewBindings.findChildViewById<BulletPointView>(rootView, R.id.row4)
            ?: throw missingView(R.id.row4)

        binding = BulletCheckBinding(rootView as LinearLayout, consentCheckBox, revocationText, consentRow4)

        consentCheckBox.bindCheckedListener { buttonView, isChecked ->
            post {
                buttonView.announceForAccessibility(
                    buttonView.context.buildCheckboxAnnouncementMessage(
                        resources.getString(R.string.accessibility_content_description_checked),
                        resources.getString(R.string.marketing_consent_checkbox_label),
                        isChecked
                    )
                )
            }
        }

        val appName = resources.getString(R.string.legalEntity_world_name)
        val revokeInfoUrl = resources.getString(R.string.revoke_marketing_consent_info_url)

        consentCheckBox.text = resources.getString(R.string.marketingConsent_iHerebyAgree, appName)
        consentRow4.text = resources.getString(R.string.marketingConsent_toSuggestOffer, appName)

        val revokeMsg = resources.getString(R.string.marketingConsent_revokeByMessage, appName, revokeInfoUrl)
        revocationText.text = revokeMsg

        TextFieldBinder.bindLinkText(
            revocationText,
            null,
            revokeInfoUrl,
            textLinkColorId = R.color.colorOnPrimary,
        ) {
            // Nothing happens while callback is null.
            callback?.onRevokeClick()
        }
    }

    interface MarketingConsentCallback {
        fun onRevokeClick()

        fun onOfferInfoClick()
    }

    /**
     * Declared after init, so its null initializer runs once the init block has finished; the
     * handlers read it only when an event arrives.
     */
    var callback: MarketingConsentCallback? = null

}
