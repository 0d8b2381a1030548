/*
 * Stores app-level and user-level flags and strings in one private SharedPreferences file named by
 * SESSION_DATA, used through a single shared Session object. Each setter opens the file, writes
 * one key through an editor and calls apply. apply updates the in-memory values at once and writes
 * to disk in the background. Each getter reads one key with a fixed default. Nothing is cached in
 * fields, so every call needs a Context, and the values persist across restarts.
 */
package com.bosch.ptmt.cysano.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;

import java.util.Locale;

import static android.content.Context.MODE_PRIVATE;

/**
 * {@code Session} is singleton class present in the application layer used to maintain state related information
 * at application/user level. It is also used to provide access to the data stored at application/user level.
 *
 */
public class Session {

    // SharedPreference file name
    private static final String SESSION_DATA = "SESSION_DATA";

    // Keys used to store language in sharedPreference
    private static final String KEY_LANGUAGE = "LANGUAGE";

    // Keys used for eula popup status
    private static final String KEY_EULA_POPUP_STATUS = "DONT_SHOW_EULA_POPUP";

    // key for mtprivacy checkbox status
    private static final String KEY_MTPRIVACY_CHECK_BOX_STATUS = "PRIVACY_STMT_CHECKBOX_STATUS";

    // Keys used for eula checkbox status
    private static final String KEY_TOU_EULA_CHECK_BOX_STATUS = "EULA_CHECKBOX_STATUS";

    // Keys used for terms checkbox status
    private static final String KEY_TERMS_CHECK_BOX_STATUS = "TERMS_CHECKBOX_STATUS";

    // Keys used for dps checkbox status
    private static final String KEY_DATA_PRIVACY_CHECK_BOX_STATUS = "DATA_PRIVACY_CHECKBOX_STATUS";

    // Keys used for lrf warning status
    private static final String KEY_LRF_WARNING_STATUS = "SHOW_LRF_WARNING";

    // Keys used for usage statistics checkbox status
    private static final String KEY_USAGE_STATISTICS_CHECKBOX_STATUS = "USAGE_STATISTICS_CHECKBOX_STATUS";

    // Keys used for Measure on Labs Panorama feature status.
    private static final String KEY_MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED =
            "MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED";

    // Key used to store BT last connected device in the session.
    private static final String KEY_BT_LAST_CONNECTED_DEVICE = "BT_LAST_CONNECTED_DEVICE";

    /**
     * The lower-case key names here and below share the same file with the upper-case keys above.
     * Renaming any key orphans the values already stored under the old name.
     */
    private static final String KEY_MEASUREMENT_FAILED_DIALOG_CHECKBOX_STATUS = "measurement_failed_dialog_checkbox_status";

    private static final String KEY_CURRENTLY_CONNECTED_DEVICE_NAME = "current_device";
    /**
     * Package-private rather than private, so other classes in this package can read the same key
     * directly.
     */
    static final String KEY_FOTA_PROD = "key_fota_prod";

    // To store the time of the last FOTA update check.
    private static final String LAST_UPDATE_CHECK = "last_update_check";

    /**
     * Created lazily by getSession and never cleared, so it lives for the rest of the process.
     */
    private static Session mSession;

    /**
     * synchronized so that two threads calling this for the first time cannot create two Session
     * objects.
     */
    public static synchronized Session getSession() {
        if (mSession == null) {
            mSession = new Session();
        }
        return mSession;
    }

    public String getLanguage(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // The default is the display name of a Locale built from the tag "System", shown in that
        // same locale. It is returned only when no language has been saved.
        Locale locale = new Locale("System");
        return preferences.getString(KEY_LANGUAGE, locale.getDisplayLanguage(locale));
    }

    public void setLanguage(final Context context, String language, AppSharedPreference appPrefs) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null removes the stored key, so later getLanguage calls return the default above
        // instead of null.
        if (language == null) {
            editor.remove(KEY_LANGUAGE);
        } else {
            editor.putString(KEY_LANGUAGE, language);
            // appPrefs is touched only when the language is "System" in any letter case, and then
            // its saved list position is reset to 0. Other languages leave it unchanged.
            if(language.equalsIgnoreCase("System")){
                appPrefs.setKeyLanguagePosInList(0);
            }
        }
        // apply returns at once, and getLanguage in this process sees the new value before the
        // disk write finishes.
        editor.apply();
    }

    /**
     * Sets the dontshow Eula dialog status in shared preference.
     */
    public void setEULAPopupDialogStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_EULA_POPUP_STATUS, status);
        editor.apply();
    }

    /**
     * Gets the dontshow Eula dialog status from shared preference.
     */
    public boolean getEULAPopupDialogStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Defaults to false, so the don't-show flag for the EULA popup is off until the setter
        // stores true.
        return preferences.getBoolean(KEY_EULA_POPUP_STATUS, false);
    }

    /**
     * Sets the checkbox status for the Eula content to sharedpreference.
     */
    public void setEULACheckBoxStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_TOU_EULA_CHECK_BOX_STATUS, status);
        editor.apply();
    }

    /**
     * Gets the checkbox status for the Eula content stored in the shared preference.
     */
    public boolean getEULACheckBoxStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Like the other consent getters, this returns false until a value is stored, so a fresh
        // install reads as not checked.
        return preferences.getBoolean(KEY_TOU_EULA_CHECK_BOX_STATUS, false);
    }

    /**
     * Sets the checkbox status for the Privacy statement content to shared preference.
     */
    public void setPrivacyStmtCheckBoxStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_MTPRIVACY_CHECK_BOX_STATUS, status);
        editor.apply();
    }

    /**
     * Gets the checkbox status for the Privacy statement content from the shared preference.
     */
    public boolean getPrivacyStmtEULACheckBoxStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Reads the key written by setPrivacyStmtCheckBoxStatus. The two method names differ, but
        // both use KEY_MTPRIVACY_CHECK_BOX_STATUS.
        return preferences.getBoolean(KEY_MTPRIVACY_CHECK_BOX_STATUS, false);
    }

    /**
     * Sets the checkbox status for the Terms statement content to sharedpreference.
     */
    public void setTermsCheckBoxStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_TERMS_CHECK_BOX_STATUS, status);
        editor.apply();
    }

    /**
     * Gets the checkbox status for the Terms statement content stored in the shared preference.
     */
    public boolean getTermsCheckBoxStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        return preferences.getBoolean(KEY_TERMS_CHECK_BOX_STATUS, false);
    }

    /**
     * Sets the checkbox status of the data privacy statement to sharedpreference.
     */
    public void setDataPrivacyCheckBoxStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_DATA_PRIVACY_CHECK_BOX_STATUS, status);
        editor.apply();
    }

    /**
     * Gets the checkbox status of the data privacy statement from the sharedpreference.
     */
    public boolean getDataPrivacySCheckBoxStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        return preferences.getBoolean(KEY_DATA_PRIVACY_CHECK_BOX_STATUS, false);
    }

    /**
     * Enables the LRF warning dialog scheduling.
     *
     * @param enable {@code boolean} {@code true} when enabled, else {@code false}.
     */
    public void enableLRFWarning(final Context context, final boolean enable) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_LRF_WARNING_STATUS, enable);
        editor.apply();
    }

    /**
     * Returns the last saved status of LRF warning status flag.
     *
     * @return true/false
     */
    public boolean getLRFWarningStatus(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // This is the only flag here that defaults to true, so the LRF warning stays enabled until
        // enableLRFWarning is called with false.
        return preferences.getBoolean(KEY_LRF_WARNING_STATUS, true);
    }

    /**
     * Sets the checkbox status for the usage Statistics content to sharedpreference.
     */
    public void setUsageStatisticsCheckBoxStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_USAGE_STATISTICS_CHECKBOX_STATUS, status);
        editor.apply();
    }

    /**
     * Gets the checkbox status for the Usage Statistics content stored in the shared preference.
     */
    public boolean getUsageStatisticsCheckBoxStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Returns false until the usage statistics checkbox has been stored as checked.
        return preferences.getBoolean(KEY_USAGE_STATISTICS_CHECKBOX_STATUS, false);
    }

    /**
     * Set state of Measure on Labs Panorama feature (enabled/disabled).
     */
    public void setMeasureOnLabsPanoramaFeatureEnabled(final Context context, final boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED, status);
        editor.apply();

    }
    /**
     * Returns true or false depending on the state of Measure on Labs Panorama feature.
     * @return Returns true when enabled false otherwise.
     */
    public boolean isMeasureOnLabsPanoramaFeatureEnabled(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Defaults to false, so the panorama feature is off on a fresh install.
        return preferences.getBoolean(KEY_MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED, false);
    }

    /**
     * Only the data privacy and terms checkboxes go back to false. The EULA, privacy statement,
     * usage statistics and all other keys keep their values.
     */
    public void resetSession(Context context) {
        setDataPrivacyCheckBoxStatus(context, false);
        setTermsCheckBoxStatus(context, false);
    }

    public String retrieveLastBTConnectedDevice(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Returns null until saveBTConnectedDevice has stored a value. The string is returned
        // exactly as it was saved, with no parsing.
        return preferences.getString(KEY_BT_LAST_CONNECTED_DEVICE, null);
    }

    public void saveBTConnectedDevice(final Context context, final String mtBluetoothDevice) {
        final SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        // Storing null has the same effect as removing the key, so retrieveLastBTConnectedDevice
        // then returns null again.
        editor.putString(KEY_BT_LAST_CONNECTED_DEVICE, mtBluetoothDevice);
        editor.apply();
    }

    public void setMeasurementFailedDialogCheckBoxStatus(Context context, boolean status) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_MEASUREMENT_FAILED_DIALOG_CHECKBOX_STATUS, status);
        editor.apply();
    }

    public boolean isMeasurementFailedDialogChecked(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Returns false until the measurement-failed dialog checkbox has been stored as checked.
        return preferences.getBoolean(KEY_MEASUREMENT_FAILED_DIALOG_CHECKBOX_STATUS, false);
    }


    public void saveCurrentlyConnectedDeviceName(@NonNull final Context context, final MTBluetoothDevice currentlyConnectedDevice) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null device is stored as an empty string rather than removing the key, so the key
        // always exists after the first call.
        editor.putString(KEY_CURRENTLY_CONNECTED_DEVICE_NAME, currentlyConnectedDevice != null ? currentlyConnectedDevice.getDisplayName() : "");
        editor.apply();
    }

    /**
     * Method to set the currentTime whenever a new FOTA update check happens in the app.
     * @param context context
     * @param currentTime currentTime
     */
    public void setFOTAUpdateCheckTime(@NonNull Context context, @NonNull Long currentTime){
        final SharedPreferences preferences = context.getSharedPreferences(Session.SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The boxed Long is unboxed here. The value is stored in whatever time base the caller
        // used, with no conversion.
        editor.putLong(LAST_UPDATE_CHECK, currentTime);
        editor.apply();
    }

    /**
     * Method to get saved FOTA check timestamp.
     * @param context context
     * @return Long preference value.
     */
    public Long getFOTAUpdateCheckTime(@NonNull Context context){
        final SharedPreferences preferences = context.getSharedPreferences(Session.SESSION_DATA, MODE_PRIVATE);
        // Returns -1 when no check time has been stored yet, so callers can tell "never checked"
        // apart from a real timestamp.
        return preferences.getLong(LAST_UPDATE_CHECK, -1);
    }

    /**
     * stores the feature flag for firmware updates visibility
     */
    public void enableFOTAProdFeatureFlag(@NonNull final Context context, @NonNull final Boolean fota_prod) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The Boolean is unboxed into a primitive and stored under the package-visible
        // KEY_FOTA_PROD key.
        editor.putBoolean(KEY_FOTA_PROD, fota_prod);
        editor.apply();
    }

    /**
     * Returns true or false depending on the state of the FOTA prod feature flag.
     *
     * @return Returns true when enabled false otherwise.
     */
    public boolean isFOTAProdFeatureFlagEnabled(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SESSION_DATA, MODE_PRIVATE);
        // Defaults to false, so the flag counts as off until enableFOTAProdFeatureFlag stores
        // true.
        return preferences.getBoolean(KEY_FOTA_PROD, false);
    }


}
