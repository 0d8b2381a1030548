/*
 * Chooses and applies the app's display language. The language is stored through Session as a code
 * such as "pt_BR" or the marker "System", and getLocaleFromLanguage and getLocaleForSystem turn it
 * into a Locale. The setLocale methods return a new Context whose configuration lists that locale
 * first, while updateAppContext pushes the current locale to AppCompat and the application
 * resources in place. Several paths also change the JVM default locale as a side effect, which
 * getLocalCode later reads when "System" is selected. The static helpers map stored codes to
 * region tags such as "de-DE" for external use.
 */
package com.bosch.ptmt.cysano.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.utils.Session;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class LocaleManager {

    /**
     * Compared with the full lowercased current locale string, so only a locale with no country,
     * such as plain "ar" or "fa", matches; "ar_ae" does not.
     */
    private static final Set<String> leftToRightLanguageCodes
            = new HashSet<>(Arrays.asList("fa", "ar"));

    /**
     * Returned for any language the global mapping has no case for.
     */
    private static final String DEFAULT_LOCAL_CODE = "en-GB";

    /**
     * Reads the saved language and returns a configured context; the caller must use the returned
     * context, since the given one is not changed.
     */
    public Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /**
     * Order matters: the choice is saved first, then the resources context is built, then number
     * formatting is refreshed for the new language.
     */
    public Context setNewLocale(Context context, Locale language, boolean isSystemSelected, final AppSharedPreference appSharedPreference) {
        persistLanguage(context, language.toString(), isSystemSelected, appSharedPreference);
        context = updateResources(context, language.toString());
        updateNumberFormatter();
        return context;
    }

    private Context updateResources(final Context context, final String language) {
        final Locale locale = getLocaleFromLanguage(language);
        final Resources res = context.getResources();
        // Works on a copy, so the original context's configuration is left untouched and only the
        // returned context sees the new locale.
        final Configuration config = new Configuration(res.getConfiguration());
        setLocaleForApi24(config, locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Uses the locale already first in the context's configuration, not the saved setting, as the
     * locale to apply.
     */
    public void updateAppContext(Context context) {
        final Locale appLanguage = getCurrentLocale(context);
        final String languageSelected = Session.getSession().getLanguage(context);
        // On Android 13+ with "System" saved, an empty list clears the per-app override so the
        // platform follows the system language; otherwise the current locale is pinned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && languageSelected.equalsIgnoreCase("System")) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(appLanguage));
        }
        // Also updates the application context's resources in place, so code that holds the
        // application context sees the same locale.
        updateResources(context.getApplicationContext(), appLanguage);
    }

    /**
     * Unlike the String overload, this changes the given context's Resources in place and always
     * sets the JVM default first.
     */
    private void updateResources(final Context context, final Locale locale) {
        Locale.setDefault(locale);
        final Resources currentRes = context.getResources();
        final Configuration currentConfig = currentRes.getConfiguration();
        final Locale currentLocale = currentConfig.getLocales().get(0);
        // Reference comparison: it returns early only when this exact Locale object is already
        // first; an equal but separate instance still reapplies the configuration.
        if (currentLocale == locale) {
            return;
        }

        Configuration configuration = new Configuration(currentConfig);
        setLocaleApi24(configuration, locale);
        currentRes.updateConfiguration(configuration, currentRes.getDisplayMetrics());
    }

    /**
     * Builds a locale list with the chosen locale first, followed by the device defaults.
     */
    private void setLocaleApi24(Configuration configuration, Locale locale) {
        final LocaleList localeListContainer = LocaleList.getDefault();
        // LinkedHashSet keeps insertion order and drops duplicates. For target fr and defaults
        // [en_GB, fr], the result is [fr, en_GB].
        final LinkedHashSet<Locale> appLocaleList =
                new LinkedHashSet<>(1 + localeListContainer.size());
        appLocaleList.add(locale);
        for (int i = 0; i < localeListContainer.size(); i++) {
            appLocaleList.add(localeListContainer.get(i));
        }
        configuration.setLocales(new LocaleList(appLocaleList.toArray(new Locale[0])));
    }

    /**
     * Turns a stored code into a Locale: "System" resolves from the device, the zh, pt_BR and
     * en_US forms get a country, and anything else is used whole as the language.
     */
    private Locale getLocaleFromLanguage(String language) {
        Locale locale = null;
        if (language.equalsIgnoreCase("System")) {
            locale = getLocaleForSystem();
        } else if (Objects.equals(language.toLowerCase(), "zh_cn")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (Objects.equals(language.toLowerCase(), "zh_tw")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (language.equalsIgnoreCase("pt_BR")) {
            locale = new Locale("pt", "BR");
        } else if (language.equalsIgnoreCase("en_US")) {
            locale = new Locale("en", "US");
        } else {
            locale = new Locale(language);
        }
        // Side effect: every resolution also replaces the JVM default locale.
        Locale.setDefault(locale);
        return locale;
    }

    /**
     * Checks only the first system locale, and the order of checks matters. The toString substring
     * tests mean "zh_TW" hits the TW branch before CN is tried.
     */
    private Locale getLocaleForSystem() {
        // The Norwegian Bokmål code "nb" is mapped to the app's own NO language code.
        if (Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().equals("nb")) {
            return new Locale(LanguageCode.NO.value());
        } else if (Resources.getSystem().getConfiguration().getLocales().get(0).toString().contains("TW")) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (Resources.getSystem().getConfiguration().getLocales().get(0).toString().contains("CN")) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (Resources.getSystem().getConfiguration().getLocales().get(0).toString().contains("BR")) {
            return new Locale("pt", "BR");
        } else if (Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().equals("en")
                && Resources.getSystem().getConfiguration().getLocales().get(0).getCountry().equals("US")) {
            return new Locale("en", "US");
        } else {
            // Any other system locale keeps only its language, dropping the country, e.g. de_AT
            // becomes de.
            return new Locale(
                    Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
        }
    }

    /**
     * Re-applies the saved decimal places so unit formatting follows the newly chosen language.
     */
    private void updateNumberFormatter() {
        UnitFormatterUtils.updateUnitFormatterOnLanguageUpdate(LocalSettings.getInstance().getDecimalPlaces());
    }

    private void setLocaleForApi24(Configuration config, Locale target) {
        Set<Locale> set = new LinkedHashSet<>();
        // bring the target locale to the front of the list
        set.add(target);

        LocaleList all = LocaleList.getDefault();
        for (int i = 0; i < all.size(); i++) {
            // append other locales supported by the user
            set.add(all.get(i));
        }

        Locale[] locales = set.toArray(new Locale[0]);
        config.setLocales(new LocaleList(locales));
    }

    private static String getLanguage(Context context) {
        return Session.getSession().getLanguage(context);
    }

    /**
     * For "System", a device language of "nb" is stored as the lang_norwegian string resource
     * instead of the "System" marker, so it is saved as an explicit choice.
     */
    private static void persistLanguage(Context context, String languageCode, boolean isSystemSelected, final AppSharedPreference appSharedPreference) {
        if (isSystemSelected) {
            if (Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().equals("nb")) {
                Session.getSession().setLanguage(context, context.getResources().getString(R.string.lang_norwegian), appSharedPreference);
            } else {
                Session.getSession().setLanguage(context, "System", appSharedPreference);
            }
        } else {
            // languageCode is Locale.toString output, e.g. "pt_BR" or "de".
            Session.getSession().setLanguage(context, languageCode, appSharedPreference);
        }
    }

    /**
     * First locale of the context's own configuration, which after setLocale is the app's chosen
     * language.
     */
    public static Locale getCurrentLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.getLocales().get(0);
    }

    /**
     * Splits on underscores: "pt_BR" gives language pt, country BR; "de" gives only a language;
     * anything after the second part, as in "zh_TW_#Hant", is ignored.
     */
    public static Locale getLocaleFromString(String string) {
        Locale locale = null;

        String[] parts = string.split("_");
        if (parts.length > 1) {
            locale = new Locale(parts[0], parts[1]);
        } else {
            locale = new Locale(parts[0]);
        }
        return locale;
    }

    public static boolean doesRightToLeftLanguageSelected(Context context) {
        final String languageSelected = getCurrentLocale(context).toString().toLowerCase();
        return leftToRightLanguageCodes.contains(languageSelected);
    }

    /**
     * Maps a stored language to a language-region tag, e.g. "de" to "de-DE"; ZH and ZH_CN share
     * "zh-CN", and unlisted codes fall back to en-GB.
     */
    private static String getGlobalLocalCode(String languageSelected) {
        LanguageCode languageCode = LanguageCode.fromString(languageSelected);

        switch (languageCode) {
            case DE:
                return "de-DE";
            case FR:
                return "fr-FR";
            case ES:
                return "es-ES";
            case PT:
                return "pt-PT";
            case BR:
                return "pt_BR";
            case IT:
                return "it-IT";
            case NL:
                return "nl-NL";
            case DA:
                return "da-DK";
            case SV:
                return "sv-SE";
            case EL:
                return "el-GR";
            case TR:
                return "tr-TR";
            case PL:
                return "pl-PL";
            case CS:
                return "cs-CZ";
            case SK:
                return "sk-SK";
            case HU:
                return "hu-HU";
            case RU:
                return "ru-RU";
            case RO:
                return "ro-RO";
            case BG:
                return "bg-BG";
            case JA:
                return "ja-JP";
            case KO:
                return "ko-KR";
            case ZH:
            case ZH_CN:
                return "zh-CN";
            case ZH_TW:
                return "zh-TW";
            case AR:
                return "ar-AE";
            case TH:
                return "th-TH";
            case FA:
                return "fa-IR";
            case IN:
                return "id-ID";
            case NO:
                return "nb-NO";
            case EN_US:
                return "en-US";

            default:
                return DEFAULT_LOCAL_CODE;
        }
    }

    /**
     * North America variant: only Spanish, French and the English codes get regional tags; the
     * listed European languages fall through with every other code to en-GB.
     */
    private static String getNALocalCode(String languageSelected) {
        LanguageCode languageCode = LanguageCode.fromString(languageSelected);

        switch (languageCode) {
            case ES:
                return "es-US";
            case FR:
                return "fr-CA";
            case EN_US:
            case EN:
                return "en-US";

            case DE:
            case IT:
            case DA:
            case SV:
            case EL:
            case PT:
            default:
                return DEFAULT_LOCAL_CODE;
        }
    }

    /**
     * Gives the region tag for the saved language.
     */
    public static String getLocalCode(Context context) {
        String languageSelected = getLanguage(context);
        // For "System", the system locale is resolved as the app's language is, so a country the
        // app keeps (pt_BR, zh_TW) stays in the code.
        return getGlobalLocalCode(languageSelected.equalsIgnoreCase("System") ? new LocaleManager().getLocaleForSystem().toString() : languageSelected);

    }
}
