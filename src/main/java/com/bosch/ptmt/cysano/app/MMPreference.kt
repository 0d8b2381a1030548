/*
 * The app's own settings store for cloud sync and a few one-time flags. It uses the default
 * shared preferences file and the keys that app.di4.CloudSyncPreferences and the cloud features
 * config screen use, so a value written through either one is read by the other.
 */
package com.bosch.ptmt.cysano.app

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.util2.AppHolder
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils

class MMPreference private constructor(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PreferenceManager.getDefaultSharedPreferencesName(context),
        Context.MODE_PRIVATE
    )

    /**
     * Date of the last finished cloud sync. Never synced (or signed out) reads as
     * DateUtils.resetDate; an empty value left by older code reads the same way.
     */
    var cloudlastSyncDate: String
        @JvmName("readCloudlastSyncDate")
        get() = preferences.getString(KEY_CLOUD_LAST_SYNC_DATE, null)
            ?.takeIf { it.isNotBlank() } ?: DateUtils.resetDate
        @JvmName("writeCloudlastSyncDate")
        set(value) = preferences.edit().putString(KEY_CLOUD_LAST_SYNC_DATE, value).apply()

    fun getCloudlastSyncDate(): String = cloudlastSyncDate

    fun setCloudlastSyncDate(date: String) {
        cloudlastSyncDate = date
    }

    /** When the last sync completed, or null if none has since sign-in. */
    val cloudSyncCompleted: String?
        get() = cloudlastSyncDate.takeIf { it != DateUtils.resetDate }

    /** Whether the bracket info popup has been shown once. */
    val bracketShownFlag: Boolean
        @JvmName("readBracketShownFlag")
        get() = preferences.getBoolean(KEY_BRACKET_SHOWN, false)

    fun getBracketShownFlag(): Boolean = bracketShownFlag

    fun setBracketShownFlag(shown: Boolean) {
        preferences.edit().putBoolean(KEY_BRACKET_SHOWN, shown).apply()
    }

    /** A conflicting project or canvas is stored under its own uuid, as CloudSyncConsumer does. */
    fun setConflictItemId(uuid: String) {
        preferences.edit().putString(uuid, uuid).apply()
    }

    fun getConflictItemById(uuid: String): String? = preferences.getString(uuid, null)

    /** Drops the entry kept under the project uuid once its upload went through. */
    fun clearIntermediateProjectById(projectId: String) {
        preferences.edit().remove(projectId).apply()
    }

    val isSyncWifiOnly: Boolean
        get() = preferences.getBoolean(KEY_SYNC_WIFI, false)

    fun getAutoConfig(): Boolean = preferences.getBoolean(KEY_AUTO_CONFIG, true)

    fun areTestSubscriptionCardsEnabled(): Boolean =
        preferences.getBoolean(KEY_TEST_SUBSCRIPTION_CARDS, false)

    companion object {
        private const val KEY_CLOUD_LAST_SYNC_DATE = "cloudlastsyncdate"
        private const val KEY_BRACKET_SHOWN = "bracketPopupShown"
        private const val KEY_SYNC_WIFI = "sync_wifi"
        private const val KEY_AUTO_CONFIG = "auto_config"
        private const val KEY_TEST_SUBSCRIPTION_CARDS = "are_test_subscription_cards_enabled"

        @Volatile
        private var instance: MMPreference? = null

        /** Built on first use from the application Measr.onCreate registers in AppHolder. */
        @JvmStatic
        fun getInstance(): MMPreference = instance ?: synchronized(this) {
            instance ?: MMPreference(checkNotNull(AppHolder.application) {
                "MMPreference used before the application was created"
            }).also { instance = it }
        }
    }
}
