/*
 * Opens the service desk request form in a browser, with its fields prefilled through query
 * parameters. The environment is always sent, while summary and description are sent only when
 * they are non-null and not blank.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.utils.Logger

class ToServiceDeskRequest(
    private val environment: String,
    private val summary: String? = null,
    private val description: String? = null,
) : Navigate {
    /**
     * This is a fixed portal path, and the query built in goTo is appended to it.
     */
    companion object {
        private const val SERVICE_DESK_PORTAL_URL =
            "https://support.example/servicedesk/customer/portal/2/group/11/create/34"
    }

    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        // Parameters are appended in the order summary, environment, description, and Uri.Builder
        // encodes each value. For example, summary "Crash" with environment "prod" and a blank
        // description gives ?summary=Crash&environment=prod.
        val uri = Uri.parse(SERVICE_DESK_PORTAL_URL).buildUpon().apply {
                summary
                    ?.takeIf { it.isNotBlank() }
                    ?.let { appendQueryParameter("summary", it) }
                appendQueryParameter("environment", environment)
                description
                    ?.takeIf { it.isNotBlank() }
                    ?.let { appendQueryParameter("description", it) }
            }.build()
        // A missing browser is logged, and the call returns without navigating.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.e("No browser available to open Service Desk", e)
        }
    }
}
