/*
 * Builds a mail-only intent addressed to the contact taken from stored preferences, with a
 * caller-supplied subject and the environment string as the whole body. When no app can handle
 * mailto, the ActivityNotFoundException is logged and goTo returns normally.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.decideContactEmail
import com.bosch.ptmt.cysano.utils.decideDisplayName

class ToSendEnrichedSupportEmail(
    private val environment: String,
    private val prefs: EncryptedSharedPreference,
    private val subject: String = "",
) : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        val email = decideContactEmail(prefs)
        val displayName = decideDisplayName(prefs)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            // The two preference lookups are joined into one entry in "Name <address>" form.
            putExtra(Intent.EXTRA_EMAIL, arrayOf("$displayName <$email>"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, environment)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e("No email client available", e)
        }
    }
}
