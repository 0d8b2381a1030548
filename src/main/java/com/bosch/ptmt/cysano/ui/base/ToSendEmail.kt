/*
 * Composes a support email to the contact chosen from stored preferences and hands it to the
 * device's mail apps. On request, the body lists app version, device maker, model, OS release,
 * country and selected app language, each with a localized label. By default only the recipient
 * and subject are set.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.utils.decideContactEmail
import com.bosch.ptmt.cysano.utils.decideDisplayName
import com.bosch.ptmt.cysano.utils.getLanguage
import com.bosch.ptmt.cysano.utils.getLocale
import com.bosch.ptmt.cysano.utils.getSelectedAppLanguage
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import java.text.MessageFormat

/**
 * shouldMailBodyBeEmpty defaults to true, so a caller must pass false to attach the diagnostic
 * body. subject defaults to an empty string.
 */
class ToSendEmail(
    val subject: String = "",
    val prefs: EncryptedSharedPreference,
    val buildConfigWrapper: BuildConfigWrapper,
    val shouldMailBodyBeEmpty :Boolean = true
) : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        val email = decideContactEmail(prefs)
        val displayName = decideDisplayName(prefs)
        val selectedAppLanguage = getSelectedAppLanguage(activity)
        // The body is always built, even when it is dropped below. MessageFormat pairs
        // placeholders by index, so each line reads "label: value", for example the OS version
        // label followed by Build.VERSION.RELEASE.
        val mailIntentBody =
            MessageFormat.format(
                "{0}: {1}\n{2}: {3}\n{4}: {5}\n{6}: {7}\n{8}: {9}\n{10}: {11}",
                activity.getString(R.string.app_version),
                buildConfigWrapper.appVersion,
                activity.getString(R.string.device),
                Build.MANUFACTURER,
                activity.getString(R.string.model_number),
                Build.MODEL,
                activity.getString(R.string.os_version),
                Build.VERSION.RELEASE,
                activity.getString(R.string.country),
                getLocale().displayCountry,
                activity.getString(R.string.language),
                getLanguage(
                    selectedAppLanguage
                )
            )
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient
        // goes in EXTRA_EMAIL as a single "Name <address>" entry.
        val intent = Intent(Intent.ACTION_SENDTO)
        val data = Uri.parse("mailto:")
        intent.data = data
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("$displayName <$email>"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (!shouldMailBodyBeEmpty)
            intent.putExtra(Intent.EXTRA_TEXT, mailIntentBody)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles mailto, so there is nothing to open.
        }
    }
}
