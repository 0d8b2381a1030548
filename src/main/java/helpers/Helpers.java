/*
 * Static helpers: a fixed ordinal list, a locale-keyed string lookup, a memoized Dagger provider
 * factory and a boolean preference writer.
 */
package helpers;

import kotlin.Pair;

import android.content.SharedPreferences;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.SharedPreferencesKt;

import java.util.Locale;

import app.calendar.chinese.LocalizedStrings;

import app.di4.AppComponent;

public final class Helpers {
    public static int[] _values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    public static final String getLocalizedString(int index, Locale locale) {
        String str = locale.getLanguage();
        // An empty language code is looked up as root; unknown languages fall back to the default
        // array.
        String languageCode = str.isEmpty() ? "root" : str;
        String[] strArr = LocalizedStrings.strings.get(languageCode);
        if (strArr == null) {
            strArr = LocalizedStrings.defaultStrings;
        }
        // index is 1-based: index 1 reads element 0, and 0 or an index past the end throws.
        return strArr[index - 1];
    }

    public static dagger.internal.Provider wrap(AppComponent component, int id) {
        // DoubleCheck makes the switching provider build its instance once and return that
        // instance on later calls.
        return dagger.internal.DoubleCheck.provider(
                new AppComponent.SwitchingProvider<>(component,
                        id));
    }

    public static void putPreference(String key, Boolean value, SharedPreferences sharedPreferences) {
        SharedPreferencesKt.put(sharedPreferences, new Pair<>(key, value));
    }
}
