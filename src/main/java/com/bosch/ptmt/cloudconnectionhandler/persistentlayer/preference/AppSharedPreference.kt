/*
 * Stores this app's settings and session state in one SharedPreferences instance, one typed
 * property or getter/setter pair per entry. Each getter reads its key with a fixed default, so an
 * entry never written reads as that default. Each setter writes a single key through the prefs.put
 * extension. clearLoggedInSession is the only batch edit and removes three keys in one editor. The
 * nested SortingType enum supplies the strings stored by the two sort properties, and getAppInfo
 * builds a request header value from build and OS data instead of preferences.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference

import android.content.SharedPreferences

/**
 * Wraps the injected SharedPreferences and adds no caching of its own, so every getter reflects
 * the current stored value, including writes made elsewhere through the same prefs object.
 */
class AppSharedPreference(val prefs: SharedPreferences) {
    /**
     * Key names as written to storage; changing any string makes existing installs read the
     * default instead of their saved value. Some keys further down are written inline as literals
     * rather than listed here.
     */
    companion object {
        private const val TOKEN = "TOKEN"
        private const val APP_VERSION_CODE_KEY = "app.version.code"
        private const val SUBSCRIPTION_TYPE = "SubscriptionType"
        private const val USER_ACCOUNT_TYPE = "user_account_type"
        private const val NETWORK_STATUS = "connect"
        private const val PROJECT_LABEL = "projectCount"
        private const val CANVAS_LABEL = "canvasCount"
        private const val PROJECT_DETAILS_IMAGE_TAKEN = "IS_IMAGE_TAKEN"
        private const val DEV_SETTING_TRACK_CIAM_ID = "track_ciam_id"
        private const val DEV_SETTING_USED_STORAGE_OVERRIDE = "dev_setting_used_storage_override"
        private const val BACKGROUND_SYNC_INTERVAL = "background_sync_interval"
        private const val FOREGROUND_SYNC_INTERVAL = "foreground_sync_interval"
        private const val KEY_LANGUAGE_POSITION_IN_LIST = "KEY_LANGUAGE_POSITION_IN_LIST"
        private const val KEY_IS_NEW_FEATURE_SCREEN_SHOWED = "key_is_new_feature_screen_showed"
        private const val KEY_COMPANY_LOGO_IMAGE_FILE_NAME = "key_company_logo_image_file_name"
        private const val KEY_DO_NOT_SHOW_SHARE_DIALOG = "key_do_not_show_share_dialog"
        private const val KEY_DO_NOT_SHOW_MOVING_CORNERS = "key_do_not_show_moving_corners"
        private const val KEY_DO_NOT_SHOW_CONNECTING_OPEN_ENDS = "key_do_not_show_connecting_open_ends"
        private const val KEY_OS_UPDATE_INFO_SCREEN_LAUNCH = "key_os_update_info_screen_launch"
        private const val KEY_USER_SELECTED_COUNTRY = "key_user_selected_country"
        private const val KEY_FEATURE_ON_BOARDING = "key_to_onboarding_screen"
        private const val KEY_TRADE_SELECTED_ID = "key_trade_selected_id"
        private const val SHOULD_SHOW_PRO_TO_FREE_PLAN_SWITCH = "pro_to_free_plan_switch"
        private const val IS_PLAN_SWITCHED_STATUS = "is_plan_switched_status"
        private const val KEY_MIGRATION_STORED_COUNTRY_COMPLETED =
            "key_migration_stored_country_completed"
        private const val KEY_SHOULD_SHOW_TRIAL_POPUP = "key_should_show_trial_popup"
        private const val KEY_SHOULD_SHOW_TRIAL_EXPIRATION_INFORMATION_DIALOG =
            "key_should_show_trial_expiration_information_dialog"
        private const val PROJECT_LIST_SORT = "PROJECT_LIST_SORT"
        private const val KEY_FIRST_LAUNCH_ANDROID_13 = "key_first_launch_android_13"
        private const val CAL_STO_KEY = "cloud_stor_cal_new"
        private const val CLOUD_USED_STORAGE = "cloud_used_storage"
        private const val KEY_IS_APP_UPDATED = "key_is_app_updated"
        private const val KEY_NIGHT_MODE_FOLLOW_SYSTEM = "key_ui_mode_night_follow_system"
        private const val SORT = "SORT"
        private const val SHOULD_SHOW_TRASH_PRO_DIALOG = "should_show_trash_pro_dialog"
        private const val KEY_BACKGROUND_SYNC = "key_background_sync"
        private val LAST_KNOWN_CLOUD_STATUS = "last_known_cloud_status"
        private const val KEY_APP_LAUNCH_USER_CONSENT = "key_app_launch_user_consent"
        private const val BASE_URL_IN_DEBUG = "base_url_in_debug"
        private const val KEY_ARE_EMAILS_DIFFERENT = "key_are_emails_different"
        private const val KEY_BLACK_DEAL_LAST_SHOWN_DATE = "key_black_deal_last_shown_date"
        private const val KEY_START_SYNC_DATE = "key_start_sync_date"
        private const val KEY_MEASUREMENT_GROUP_BY_INFO = "key_measurement_group_by_info"
        private const val KEY_MEASUREMENT_GROUP_RESUMPTION_MINUTES = "key_measurement_group_resumption_minutes"
        private const val KEY_MEASUREMENT_GROUP_RESUMPTION_DAYS = "key_measurement_group_resumption_days"
        private const val KEY_SHOW_MEASUREMENT_POPUP = "key_show_measurement_popup"
        private const val KEY_ENABLE_VOICE_OUTPUT = "key_enable_voice_output"
        private const val KEY_QUALTRICS_LAST_BACKGROUND_MS = "key_qualtrics_last_background_ms"
        private const val KEY_QUALTRICS_SESSION_DATE_EPOCH_DAY = "key_qualtrics_session_date_epoch_day"
        private const val KEY_QUALTRICS_SESSIONS_TODAY = "key_qualtrics_sessions_today"
        private const val KEY_QUALTRICS_LOGGING_ENABLED = "key_qualtrics_logging_enabled"
    }

    /**
     * Removes the token, subscription type and account type together in one editor, so a later
     * read of any of them falls back to an empty string. Every other entry, such as appVersionCode
     * or the sort orders, survives a logout.
     */
    fun clearLoggedInSession() {
        val editor = prefs.edit()
        editor.remove(TOKEN)
        editor.remove(SUBSCRIPTION_TYPE)
        editor.remove(USER_ACCOUNT_TYPE)
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // reads right after this call already see the keys removed.
        editor.apply()
    }

    /**
     * Reads 0 on a fresh install, before any version code has been stored.
     */
    var appVersionCode: Int
        get() = prefs.getInt(APP_VERSION_CODE_KEY, 0)
        set(value) = prefs.put(APP_VERSION_CODE_KEY to value)

    /**
     * The elvis fallback keeps the type non-null: a missing or removed entry reads as an empty
     * string rather than null.
     */
    var token: String
        get() = prefs.getString(TOKEN, "") ?: ""
        set(value) = prefs.put(TOKEN to value)

    var subscriptionType: String
        get() = prefs.getString(SUBSCRIPTION_TYPE, "") ?: ""
        set(value) = prefs.put(SUBSCRIPTION_TYPE to value)

    var userAccountType: String
        get() = prefs.getString(USER_ACCOUNT_TYPE, "") ?: ""
        set(value) = prefs.put(USER_ACCOUNT_TYPE to value)

    /**
     * Defaults to true, so with nothing stored the app is treated as connected.
     */
    var networkStatus: Boolean
        get() = prefs.getBoolean(NETWORK_STATUS, true)
        set(value) = prefs.put(NETWORK_STATUS to value)

    /**
     * Both counters read 0 until first written.
     */
    var projectCount: Int
        get() = prefs.getInt(PROJECT_LABEL, 0)
        set(value) = prefs.put(PROJECT_LABEL to value)

    var canvasCount: Int
        get() = prefs.getInt(CANVAS_LABEL, 0)
        set(value) = prefs.put(CANVAS_LABEL to value)

    var projectDetailsImageTaken: Boolean
        get() = prefs.getBoolean(PROJECT_DETAILS_IMAGE_TAKEN, false)
        set(value) = prefs.put(PROJECT_DETAILS_IMAGE_TAKEN to value)

    /**
     * Developer setting; off unless explicitly stored as true.
     */
    var ciamIdTracking: Boolean
        get() = prefs.getBoolean(DEV_SETTING_TRACK_CIAM_ID, false)
        set(value) = prefs.put(DEV_SETTING_TRACK_CIAM_ID to value)

    var storageOverride: Boolean
        get() = prefs.getBoolean(DEV_SETTING_USED_STORAGE_OVERRIDE, false)
        set(value) = prefs.put(DEV_SETTING_USED_STORAGE_OVERRIDE to value)

    /**
     * With nothing stored the interval is 15 * 60 = 900, against 30 for the foreground interval
     * below.
     */
    var backgroundSyncInterval: Long
        get() = prefs.getLong(BACKGROUND_SYNC_INTERVAL, 15 * 60L)
        set(value) = prefs.put(BACKGROUND_SYNC_INTERVAL to value)

    var foregroundSyncInterval: Long
        get() = prefs.getLong(FOREGROUND_SYNC_INTERVAL, 30L)
        set(value) = prefs.put(FOREGROUND_SYNC_INTERVAL to value)

    /**
     * Position 0, the first entry of the list, is used until a language is picked.
     */
    var keyLanguagePosInList: Int
        get() = prefs.getInt(KEY_LANGUAGE_POSITION_IN_LIST, 0)
        set(value) = prefs.put(KEY_LANGUAGE_POSITION_IN_LIST to value)

    var isNewFeatureScreenShowed: Boolean
        get() = prefs.getBoolean(KEY_IS_NEW_FEATURE_SCREEN_SHOWED, false)
        set(value) = prefs.put(KEY_IS_NEW_FEATURE_SCREEN_SHOWED to value)

    // File name of a company logo chosen on this device and not yet stored in the user configuration.
    var companyLogoImageFileName: String
        get() = prefs.getString(KEY_COMPANY_LOGO_IMAGE_FILE_NAME, "") ?: ""
        set(value) = prefs.put(KEY_COMPANY_LOGO_IMAGE_FILE_NAME to value)

    // "Do not show again" choices of the share dialog and the drawing screen's interaction hints.
    var isDoNotShowShareDialogTapped: Boolean
        get() = prefs.getBoolean(KEY_DO_NOT_SHOW_SHARE_DIALOG, false)
        set(value) = prefs.put(KEY_DO_NOT_SHOW_SHARE_DIALOG to value)

    var isDoNotShowMovingCornersTapped: Boolean
        get() = prefs.getBoolean(KEY_DO_NOT_SHOW_MOVING_CORNERS, false)
        set(value) = prefs.put(KEY_DO_NOT_SHOW_MOVING_CORNERS to value)

    var isDoNotShowConnectingOpenEndsTapped: Boolean
        get() = prefs.getBoolean(KEY_DO_NOT_SHOW_CONNECTING_OPEN_ENDS, false)
        set(value) = prefs.put(KEY_DO_NOT_SHOW_CONNECTING_OPEN_ENDS to value)

    /**
     * Each of these flags reads false until set.
     */
    var oSUpdateScreenShownInfo: Boolean
        get() = prefs.getBoolean(KEY_OS_UPDATE_INFO_SCREEN_LAUNCH, false)
        set(value) = prefs.put(KEY_OS_UPDATE_INFO_SCREEN_LAUNCH to value)

    var userSelectedCountry: String
        get() = prefs.getString(KEY_USER_SELECTED_COUNTRY, "") ?: ""
        set(value)= prefs.put(KEY_USER_SELECTED_COUNTRY to value)

    /**
     * Defaults to true, so onboarding counts as pending until it is stored as false.
     */
    var featureOnBoarding: Boolean
        get() = prefs.getBoolean(KEY_FEATURE_ON_BOARDING, true)
        set(value) = prefs.put(KEY_FEATURE_ON_BOARDING to value)

    /**
     * The getter passes an empty-string default and may still return null only if getString does.
     * The setter skips null, so assigning null leaves the previous stored value in place rather
     * than removing it.
     */
    var cloudUsedStorageInMegabytes: String?
            get() = prefs.getString(CLOUD_USED_STORAGE, "")
            set(value) {
                if (value != null) {
                    prefs.put(CLOUD_USED_STORAGE to value)
                }
            }

    /**
     * Empty string until a trade id is stored.
     */
    var tradeSelectedId: String
        get() = prefs.getString(KEY_TRADE_SELECTED_ID, "") ?: ""
        set(value) = prefs.put(KEY_TRADE_SELECTED_ID to value)

    var showProToFreePlanSwitch: Boolean
        get() = prefs.getBoolean(SHOULD_SHOW_PRO_TO_FREE_PLAN_SWITCH, false)
        set(value) = prefs.put(SHOULD_SHOW_PRO_TO_FREE_PLAN_SWITCH to value)

    var planSwitchStatus: Boolean
        get() = prefs.getBoolean(IS_PLAN_SWITCHED_STATUS, false)
        set(value) = prefs.put(IS_PLAN_SWITCHED_STATUS to value)

    /**
     * Reads false until the stored-country migration records completion, so the migration is
     * considered outstanding on every launch before that.
     */
    var migrationCompleted: Boolean
        get() = prefs.getBoolean(KEY_MIGRATION_STORED_COUNTRY_COMPLETED, false)
        set(value) = prefs.put(KEY_MIGRATION_STORED_COUNTRY_COMPLETED to value)

    /**
     * Both trial prompts default to true and stay enabled until stored as false.
     */
    var showTrialPopUp: Boolean
        get() = prefs.getBoolean(KEY_SHOULD_SHOW_TRIAL_POPUP, true)
        set(value) = prefs.put(KEY_SHOULD_SHOW_TRIAL_POPUP to value)
    var showTrialExpirationDialog: Boolean
        get() = prefs.getBoolean(KEY_SHOULD_SHOW_TRIAL_EXPIRATION_INFORMATION_DIALOG, true)
        set(value) = prefs.put(KEY_SHOULD_SHOW_TRIAL_EXPIRATION_INFORMATION_DIALOG to value)

    /**
     * With no stored value this reads DATE_DESCENDING's string; the elvis fallback to an empty
     * string applies only if getString returns null.
     */
    var projectListSort: String
        get() = prefs.getString(PROJECT_LIST_SORT, SortingType.DATE_DESCENDING.value) ?: ""
        set(value) = prefs.put(PROJECT_LIST_SORT to value)

    /**
     * Reads true until something stores false, so the first-launch case is assumed on a fresh
     * install.
     */
    var firstLaunchAndroid13: Boolean
        get() = prefs.getBoolean(KEY_FIRST_LAUNCH_ANDROID_13, true)
        set(value) = prefs.put(KEY_FIRST_LAUNCH_ANDROID_13 to value)

    /**
     * Reads 0 until a value is stored.
     */
    var cloudStorage: Long
        get() = prefs.getLong(CAL_STO_KEY, 0L)
        set(value) = prefs.put(CAL_STO_KEY to value)

    /**
     * Defaults to true, so a fresh install is reported as updated until the flag is cleared.
     */
    var isAppUpdated: Boolean
        get() = prefs.getBoolean(KEY_IS_APP_UPDATED, true)
        set(value) = prefs.put(KEY_IS_APP_UPDATED to value)

    var nightModeFollowSystem: Boolean
        get() = prefs.getBoolean(KEY_NIGHT_MODE_FOLLOW_SYSTEM, false)
        set(value) = prefs.put(KEY_NIGHT_MODE_FOLLOW_SYSTEM to value)

    /**
     * Background sync reads as disabled until turned on.
     */
    var isBackgroundSyncEnabled: Boolean
        get() = prefs.getBoolean(KEY_BACKGROUND_SYNC, false)
        set(value) = prefs.put(KEY_BACKGROUND_SYNC to value)

    /**
     * Uses its own key, so this order and projectListSort are independent even though both default
     * to DATE_DESCENDING.
     */
    var sort: String
        get() = prefs.getString(SORT, SortingType.DATE_DESCENDING.value) ?: ""
        set(value) = prefs.put(SORT to value)

    /** Whether the trash screen may offer its pro upsell sheet; cleared by its don't-show-again button. */
    var shouldShowTrashProDialog: Boolean
        get() = prefs.getBoolean(SHOULD_SHOW_TRASH_PRO_DIALOG, true)
        set(value) = prefs.put(SHOULD_SHOW_TRASH_PRO_DIALOG to value)

    /**
     * 0 until a status is recorded; the meaning of each stored number lives with the callers.
     */
    var lastKnownCloudStatus: Int
        get() = prefs.getInt(LAST_KNOWN_CLOUD_STATUS, 0)
        set(value) = prefs.put(LAST_KNOWN_CLOUD_STATUS to value)

    /**
     * Defaults to true when no choice has been stored.
     */
    var userLegalConsent: Boolean
        get() = prefs.getBoolean(KEY_APP_LAUNCH_USER_CONSENT, true)
        set(value) = prefs.put(KEY_APP_LAUNCH_USER_CONSENT to value)

    /**
     * The cloud base URL chosen in the debug settings; empty means the build's own.
     */
    var baseURLInDebug: String
        get() = prefs.getString(BASE_URL_IN_DEBUG, "") ?: ""
        set(value) = prefs.put(BASE_URL_IN_DEBUG to value)

    /**
     * Set when the account signed in differs from the one the purchases were made with.
     */
    var areEmailsDifferent: Boolean
        get() = prefs.getBoolean(KEY_ARE_EMAILS_DIFFERENT, false)
        set(value) = prefs.put(KEY_ARE_EMAILS_DIFFERENT to value)

    /**
     * ISO date (yyyy-MM-dd) the black week offer was last shown; empty when never.
     */
    fun getBlackDealLastShownDate(): String = prefs.getString(KEY_BLACK_DEAL_LAST_SHOWN_DATE, "") ?: ""

    /**
     * Stores the string as given; no format check is made here.
     */
    fun setBlackDealLastShownDate(value: String) = prefs.put(KEY_BLACK_DEAL_LAST_SHOWN_DATE to value)

    // Month and year whose interaction data was last sent (GarmeRenTrackHandler); -1 until set.
    fun getLastMonthSendData(): Int = prefs.getInt("key_last_month_send_data", -1)

    /**
     * Both the month and year getters default to -1, so a comparison against any real month or
     * year differs until the first send is recorded.
     */
    fun setLastMonthSendData(value: Int) = prefs.put("key_last_month_send_data" to value)

    fun getLastYearSendData(): Int = prefs.getInt("key_last_year_send_data", -1)

    fun setLastYearSendData(value: Int) = prefs.put("key_last_year_send_data" to value)

    /**
     * When the running cloud sync started (ISO offset date-time); null when none was recorded.
     */
    var startSyncDate: String?
        get() = prefs.getString(KEY_START_SYNC_DATE, null)
        set(value) {
            // Null removes the key, so the getter, whose default is null, returns null again; this
            // differs from cloudUsedStorageInMegabytes, where null is ignored.
            if (value == null) prefs.edit().remove(KEY_START_SYNC_DATE).apply()
            else prefs.put(KEY_START_SYNC_DATE to value)
        }

    /**
     * Index of the measurement grouping: 0 sessions, 1 days, 2 time intervals.
     */
    var measurementGroupByInfo: Int
        get() = prefs.getInt(KEY_MEASUREMENT_GROUP_BY_INFO, 0)
        set(value) = prefs.put(KEY_MEASUREMENT_GROUP_BY_INFO to value)

    /**
     * Defaults to 30 minutes, used with the time-interval grouping.
     */
    var measurementGroupResumptionTimeInMinutes: Int
        get() = prefs.getInt(KEY_MEASUREMENT_GROUP_RESUMPTION_MINUTES, 30)
        set(value) = prefs.put(KEY_MEASUREMENT_GROUP_RESUMPTION_MINUTES to value)

    /**
     * Defaults to 1 day, used with the day grouping.
     */
    var measurementGroupResumptionTimeInDays: Int
        get() = prefs.getInt(KEY_MEASUREMENT_GROUP_RESUMPTION_DAYS, 1)
        set(value) = prefs.put(KEY_MEASUREMENT_GROUP_RESUMPTION_DAYS to value)

    /**
     * Measurement pop-up settings: whether an incoming tool measurement is shown in the read-out
     * drawer, and whether it is also spoken.
     */
    var showMeasurementPopup: Boolean
        get() = prefs.getBoolean(KEY_SHOW_MEASUREMENT_POPUP, true)
        set(value) = prefs.put(KEY_SHOW_MEASUREMENT_POPUP to value)

    /**
     * Voice output is off by default while the pop-up itself defaults to on.
     */
    var enableVoiceOutput: Boolean
        get() = prefs.getBoolean(KEY_ENABLE_VOICE_OUTPUT, false)
        set(value) = prefs.put(KEY_ENABLE_VOICE_OUTPUT to value)

    /**
     * Wall-clock time the app last went to the background; 0 when never recorded.
     */
    var qualtricsLastBackgroundMs: Long
        get() = prefs.getLong(KEY_QUALTRICS_LAST_BACKGROUND_MS, 0L)
        set(value) = prefs.put(KEY_QUALTRICS_LAST_BACKGROUND_MS to value)

    /**
     * Together with the count below this tracks sessions per day: 0 means no day stored yet, so
     * any real epoch day differs from it.
     */
    var qualtricsSessionDateEpochDay: Long
        get() = prefs.getLong(KEY_QUALTRICS_SESSION_DATE_EPOCH_DAY, 0L)
        set(value) = prefs.put(KEY_QUALTRICS_SESSION_DATE_EPOCH_DAY to value)

    /**
     * Count for the day held in qualtricsSessionDateEpochDay; 0 until first written.
     */
    var qualtricsSessionsToday: Int
        get() = prefs.getInt(KEY_QUALTRICS_SESSIONS_TODAY, 0)
        set(value) = prefs.put(KEY_QUALTRICS_SESSIONS_TODAY to value)

    /**
     * Logging flag for the same session tracking; off by default.
     */
    var qualtricsLoggingEnabled: Boolean
        get() = prefs.getBoolean(KEY_QUALTRICS_LOGGING_ENABLED, false)
        set(value) = prefs.put(KEY_QUALTRICS_LOGGING_ENABLED to value)

    /**
     * Version code whose lost-workspace recovery has completed; 0 until the first recovery succeeds.
     */
    var lostWorkspacesRecoveryVersionCode: Int
        get() = prefs.getInt("key_lost_workspaces_recovery_version_code", 0)
        set(value) = prefs.put("key_lost_workspaces_recovery_version_code" to value)

    /**
     * Wall-clock time the milestone (update) screen was last shown; 0 when never shown.
     */
    var previousScreenShownTime: Long
        get() = prefs.getLong("key_previous_screen_shown_time", 0L)
        set(value) = prefs.put("key_previous_screen_shown_time" to value)

    /**
     * These four pro-related flags all read false until set.
     */
    var isProAdvertisementDismissed: Boolean
        get() = prefs.getBoolean("key_is_pro_advertisement_dismissed", false)
        set(value) = prefs.put("key_is_pro_advertisement_dismissed" to value)

    var isAnnualSubscriptionAvailable: Boolean
        get() = prefs.getBoolean("key_is_annual_subscription_available", false)
        set(value) = prefs.put("key_is_annual_subscription_available" to value)

    var isProWallObjectsFeatureShown: Boolean
        get() = prefs.getBoolean("key_is_pro_wall_objects_feature_shown", false)
        set(value) = prefs.put("key_is_pro_wall_objects_feature_shown" to value)

    var isProRoomObjectsFeatureShown: Boolean
        get() = prefs.getBoolean("key_is_pro_room_objects_feature_shown", false)
        set(value) = prefs.put("key_is_pro_room_objects_feature_shown" to value)

    /**
     * Sent as the User-Agent of cloud requests: app name and version, then the Android version.
     */
    fun getAppInfo(): String =
        "MeasureOn/${com.bosch.ptmt.cysano.BuildConfig.VERSION_NAME} (Android ${android.os.Build.VERSION.RELEASE})"

    /**
     * Each value string equals the constant's name; it is the string stored by sort and
     * projectListSort, so renaming a value would stop matching orders already saved.
     */
    enum class SortingType(val value: String) {
        DATE_ASCENDING("DATE_ASCENDING"),
        DATE_DESCENDING("DATE_DESCENDING"),
        NAME_ASCENDING("NAME_ASCENDING"),
        NAME_DESCENDING("NAME_DESCENDING")
    }
}
