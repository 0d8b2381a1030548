/*
 * Reads and writes session settings in the private SharedPreferences file SESSION_DATA, and every
 * method opens it from the given context. Writers use apply, which updates the in-memory values at
 * once and writes to disk in the background. getLanguage reads the stored language back and falls
 * back to a default when setLanguage has removed it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;

import java.util.Locale;

public final class SessionPrefs {

    public static SessionPrefs instance;

    public static void setShowLrfWarning(Context context, boolean isChecked) {
        SharedPreferences pref = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("SHOW_LRF_WARNING", isChecked);
        editor.apply();
    }

    public static String getLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE);
        // When no LANGUAGE is stored, the default is the display name Locale gives for a locale
        // built from "System", shown in that same locale.
        Locale loc = new Locale("System");
        return pref.getString("LANGUAGE", loc.getDisplayLanguage(loc));
    }

    /**
     * The lock keeps two threads from each creating their own instance.
     */
    public static synchronized SessionPrefs getInstance() {
        if (null == instance) {
            instance = new SessionPrefs();
        }
        return instance;
    }

    /**
     * Returns false until the flag has been stored.
     */
    public static boolean isMeasurementFailedDialogChecked(@NonNull Activity activity) {
        return activity
                .getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
                .getBoolean("measurement_failed_dialog_checkbox_status", false);
    }

    public static void setDataPrivacyChecked(Context context, boolean isChecked) {
        SharedPreferences pref = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("DATA_PRIVACY_CHECKBOX_STATUS", isChecked);
        editor.apply();
    }

    public static void setLanguage(
            Context context, String language, AppSharedPreference appSharedPreference) {
        SharedPreferences pref = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A null language deletes the key, so getLanguage returns its default again. The name
        // "System", in any letter case, also resets the language list position to 0.
        if (null == language) {
            editor.remove("LANGUAGE");
        } else {
            editor.putString("LANGUAGE", language);
            if (language.equalsIgnoreCase("System")) {
                appSharedPreference.setKeyLanguagePosInList(0);
            }
        }
        editor.apply();
    }

    public static void setTermsChecked(Context context, boolean isChecked) {
        SharedPreferences pref = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("TERMS_CHECKBOX_STATUS", isChecked);
        editor.apply();
    }
}
