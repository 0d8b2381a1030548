package helpers;

import app.util.functional.g_2;

import android.content.SharedPreferences;

import com.airbnb.epoxy.f_2;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.SharedPreferencesKt;

import java.util.Locale;

import app.calendar.chinese.LocalizedStrings;

import app.di4.AppComponent;

public final class Helpers {
    public static int[] _values() {
        return f_2.c(10);
    }

    public static final String getLocalizedString(int index, Locale locale) {
        String str = locale.getLanguage();
        // An empty language code is looked up under the "root" key.
        String languageCode = str.isEmpty() ? "root" : str;
        String[] strArr = LocalizedStrings.strings.get(languageCode);
        if (strArr == null) {
            // Languages with no entry fall back to the default strings.
            strArr = LocalizedStrings.defaultStrings;
        }
        // The index is one-based: index 1 returns the first entry. Index 0 or one past the end
        // throws ArrayIndexOutOfBoundsException.
        return strArr[index - 1];
    }

    public static zd.a_2 wrap(AppComponent component, int id) {
        return ed.a_2.b(
                new AppComponent.SwitchingProvider<>(component,
                        id));
    }

    public static void putPreference(String key, Boolean value, SharedPreferences sharedPreferences) {
        SharedPreferencesKt.put(sharedPreferences, new g_2<>(key, value));
    }
}
