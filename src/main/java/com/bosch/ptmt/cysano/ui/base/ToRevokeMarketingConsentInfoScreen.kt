/*
 * Opens a web page, whose address comes from a string resource, in an external viewer. As an
 * object it holds no state, and the same instance serves every caller.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.R

object ToRevokeMarketingConsentInfoScreen : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        // Reading the address from resources lets it vary with the resource qualifiers, such as
        // locale.
        val webPage = Uri.parse(activity.getString(R.string.revoke_marketing_consent_info_url))
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        activity.startActivity(intent)
    }
}
