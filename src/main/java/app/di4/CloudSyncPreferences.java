/*
 * Stores the last cloud sync date as a string under one key in the app's default
 * shared-preferences file. The getter returns an empty string when nothing was saved, and the
 * setter writes asynchronously through apply. getInstance returns the static instance field as it
 * stands; the constructor does not assign it.
 */
package app.di4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class CloudSyncPreferences {
    public static CloudSyncPreferences instance;
    public final SharedPreferences preferences;

    public CloudSyncPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 4);
    }

    public static synchronized CloudSyncPreferences getInstance() {
        return instance;
    }

    public final String getCloudLastSyncDate() {
        return preferences.getString("cloudlastsyncdate", "");
    }

    public final void setCloudLastSyncDate(String cloudLastSyncDate) {
        this.preferences.edit().putString("cloudlastsyncdate", cloudLastSyncDate).apply();
    }
}
