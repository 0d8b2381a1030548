/*
 * Chooses the support channel. When isNa is true it sends an enriched support email with the
 * summary; otherwise it opens a service desk request with the summary and description.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference

class ToContactSupport(
    private val environment: String,
    private val prefs: EncryptedSharedPreference,
    private val summary: String? = null,
    private val description: String? = null,
    private val isNa: Boolean = false
) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        if (isNa) {
            // A null summary becomes an empty string here, and the description is not passed on
            // this path.
            ToSendEnrichedSupportEmail(environment, prefs, summary.orEmpty()).goTo(activity)
        } else {
            ToServiceDeskRequest(environment, summary, description).goTo(activity)
        }
    }
}
