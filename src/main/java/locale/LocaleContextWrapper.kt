package locale

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import app.util.SessionPrefs
import com.bosch.ptmt.cysano.language.LanguageCode
import java.text.DecimalFormatSymbols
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
         * Lower-cased locale names ("de_de", "fr_fr", ...) of every locale whose numbers use a comma
         * as the decimal separator.
         */
        @JvmField
        val COMMA_DECIMAL_LOCALES: Set<String> = Locale.getAvailableLocales()
            .filter { DecimalFormatSymbols.getInstance(it).decimalSeparator == ',' }
            .map { it.toString().lowercase(Locale.ROOT) }
            .toSet()

        /**
         * Lower-cased tags ("de", "pt_br", ...) of the app languages that are written left to
         * right. For these the subscription carousel takes its selected card from the snap helper;
         * for the others (right-to-left) from the first visible card.
         */
        @JvmField
        val GOOGLE_LANGUAGES: Set<String> = LanguageCode.values()
            .map { it.value().lowercase(Locale.ROOT) }
            .filter { TextUtils.getLayoutDirectionFromLocale(localeFor(it)) == View.LAYOUT_DIRECTION_LTR }
            .toSet()

        /** The locale the context's resources currently resolve in. */
        @JvmStatic
        fun getCurrentLocale(context: Context): Locale {
            val locales = context.resources.configuration.locales
            return if (locales.isEmpty) Locale.getDefault() else locales[0]
        }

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

        /**
         * A configuration context whose resources resolve in the given language tag, layout
         * direction included.
         */
        @JvmStatic
        fun getContext(context: Context, language: String?): Context {
            val locale = localeFor(language)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        }

        /**
         * Makes the context's locale the default one, so left-to-right or right-to-left layout
         * follows it, and returns that locale.
         */
        @JvmStatic
        fun updateRTLSettings(context: Context): Locale {
            val locale = getCurrentLocale(context)
            Locale.setDefault(locale)
            return locale
        }
    }
}
