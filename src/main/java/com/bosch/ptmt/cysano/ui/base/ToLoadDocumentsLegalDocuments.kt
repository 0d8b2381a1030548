/*
 * Opens the legal documents screen for one document type and tells it whether it was reached from
 * the subscription confirmation flow or the welcome-to-cloud flow. Both flags default to false, so
 * a caller that passes only the type gets a plain launch.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToLoadDocumentsLegalDocuments(
    private val legalDocumentType: String,
    private val fromSubscriptionConfirmation: Boolean = false,
    private val fromWelcomeToCloud: Boolean = false
) :
    Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(
            activity,
            "com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity"
        )
        intent.putExtra(
            "legalDocumentType",
            legalDocumentType
        )
        // All three extras are sent on every launch, so the receiver always sees both flags, false
        // when not set.
        intent.putExtra(
            "FROM_SUBSCRIPTION_CONFIRMATION_ACTIVITY",
            fromSubscriptionConfirmation
        )
        intent.putExtra("FROM_WELCOME_TO_CLOUD", fromWelcomeToCloud)
        activity.startActivity(intent)
    }
}
