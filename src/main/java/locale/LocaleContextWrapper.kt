package locale

import android.content.Context
import android.content.res.Configuration
import app.util.SessionPrefs
import java.util.Locale

/**
 * Gives a context whose resources resolve in the language the user chose in the app (stored by
 * SessionPrefs); "System" or no choice keeps the device language.
 */
class LocaleContextWrapper {

    /**
     * Returns base unchanged when the chosen locale is already in effect, otherwise a configuration
     * context for that locale.
     */
    fun wrap(base: Context): Context {
        val locale = getLocale(base)
        val configuration = Configuration(base.resources.configuration)
        if (configuration.locales.isEmpty || configuration.locales[0] != locale) {
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return base.createConfigurationContext(configuration)
        }
        return base
    }

    /** Same as wrap; the name the activities call it by. */
    fun setLocale(base: Context): Context = wrap(base)

    companion object {

        fun wrap(base: Context): Context = LocaleContextWrapper().wrap(base)

        /**
         * The stored language tag ("de", "pt_BR", ...) as a Locale; "System" or an empty value gives
         * the device locale.
         */
        @JvmStatic
        fun getLocale(context: Context): Locale {
            return localeFor(SessionPrefs.getLanguage(context))
        }

        /**
         * A language tag ("de", "pt_BR", ...) as a Locale; "System", null or an empty value gives
         * the device locale.
         */
        @JvmStatic
        fun localeFor(language: String?): Locale {
            if (language.isNullOrBlank() || language.equals("System", ignoreCase = true)) {
                val system = android.content.res.Resources.getSystem().configuration.locales
                return if (system.isEmpty) Locale.getDefault() else system[0]
            }
            return Locale.forLanguageTag(language.replace('_', '-'))
        }
    }
}
