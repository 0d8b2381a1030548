/*
 * Composes a support email and opens the device's mail app with it. The pro purchase flags pick
 * the recipient address and display name. buildMessage assembles a device-info body from build
 * fields, the system locale and the app's language preference, and that body is attached only when
 * requested. A missing mail app is ignored.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import locale.LocaleContextWrapper
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import java.text.MessageFormat
import java.util.Locale

class SupportEmailNavigation(val subject: String, val preference: EncryptedSharedPreference, val shouldCreateText: Boolean) : NavigationCommand {
    private fun buildMessage(context: Context): String {
        // The version name and code are fixed literals here and are not read from the package.
        val appVersion = String.format("%1\$s (%2\$s)", "1.11.2", 24020)
        // Country is taken from the system configuration, not from the app's chosen locale.
        val country = Resources.getSystem().configuration.locales[0].displayCountry
        return MessageFormat.format(
            "{0}: {1}\n{2}: {3}\n{4}: {5}\n{6}: {7}\n{8}: {9}\n{10}: {11}",
            context.getString(R.string.app_version), appVersion,
            context.getString(R.string.device), Build.MANUFACTURER,
            context.getString(R.string.model_number), Build.MODEL,
            context.getString(R.string.os_version), Build.VERSION.RELEASE,
            context.getString(R.string.country), country,
            context.getString(R.string.language), getLanguageDisplayName(context)
        )
    }

    private fun getLanguageDisplayName(context: Context): String {
        val defaultValue = Locale("System").getDisplayLanguage(Locale("System"))
        // The stored LANGUAGE value defaults to the display name of Locale("System"), and a null
        // result falls back to en.
        val preferredLocaleStr = PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", defaultValue) ?: "en"
        val localLanguageDisplayName = LocaleContextWrapper.localeFor(preferredLocaleStr).displayLanguage
        val systemLangDisplayName = Resources.getSystem().configuration.locales[0].displayLanguage
        // If both names match, or the preference is System, only the system language is shown;
        // otherwise both are shown. For example, a French preference on an English system gives
        // French (English).
        return if (systemLangDisplayName.equals(localLanguageDisplayName, true) || preferredLocaleStr.equals("System", true)) {
            systemLangDisplayName
        } else {
            "$localLanguageDisplayName ($systemLangDisplayName)"
        }
    }

    override fun execute(activity: AppCompatActivity) {
        val proCloud = preference.isProCloudPurchaseSku
        val proExport = preference.isProExportPurchaseSku
        // Either pro purchase routes the email to the pro support address; otherwise it goes to
        // general support.
        val resId = if (proCloud || proExport) "pro-support@app-support.example" else "support@app-support.example"
        
        val displayName = if (proCloud || proExport) "MeasureOn PRO Support" else "MeasureOn App Support"

        val fullSubject = subject
        // The body is built on every call, even when shouldCreateText leaves it unused.
        val body = buildMessage(activity)

        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto: data limits the chooser to email apps, and the recipient goes in EXTRA_EMAIL
        // instead of the URI.
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("$displayName <$resId>"))
        intent.putExtra(Intent.EXTRA_SUBJECT, fullSubject)
        // The device-info body is attached only when shouldCreateText is true.
        if (shouldCreateText) {
            intent.putExtra(Intent.EXTRA_TEXT, body)
        }

        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles mailto, so there is nothing to open.
        }
    }
}
