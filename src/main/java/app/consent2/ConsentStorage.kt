/*
 * Reads a user's stored consent choices from a SharedPreferences file chosen per account, profile
 * and environment. The constructor derives the file name and opens the file. The status getter
 * turns the stored string into 1 unknown, 2 consented or 3 not consented, and getCategories turns
 * the stored string set into ConsentCategory values.
 */
package app.consent2

import android.content.Context
import android.content.SharedPreferences
import app.config.env.SharedPrefsNameFactory
import com.tealium.core.TealiumConfig
import com.tealium.core.consent.ConsentCategory

/**
 * Holds user's consent preferences.
 *
 * @see UserConsentPreferences
 */
class ConsentStorage(config: TealiumConfig) {

    private val PREFS_NAME_ROOT: String = "tealium.userconsentpreferences"
    private val PREFS_KEY_STATUS = "status"
    private val PREFS_KEY_CATEGORIES = "categories"

    private val preferences: SharedPreferences

    /**
     * The user's consent status.
     */
    var status: Int
        get() {
            // A missing key reads as "unknown", which falls to the else branch and yields 1.
            val statusString = preferences.getString(PREFS_KEY_STATUS, "unknown")!!
            // Matching ignores case, so "CONSENTED" gives 2, "NotConsented" gives 3 and any other
            // text gives 1.
            return when (statusString.lowercase()) {
                "consented".lowercase() -> 2
                "notConsented".lowercase() -> 3
                else -> 1
            }
        }
        private set

    /**
     * Current user selected categories
     */
    private var categories: Set<ConsentCategory>? = null

    init {
        val sharedPrefsName = (config.accountName
            + config.profileName
            + SharedPrefsNameFactory.getSharedPreferencesName(config.environment))
        // The concatenated name is reduced to its hash in hex, so each account, profile and
        // environment combination gets its own file under the fixed root.
        val prefsName = PREFS_NAME_ROOT + '.' + Integer.toHexString(sharedPrefsName.hashCode())
        preferences = config.application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        status = 1
    }

    /**
     * @return the Tealium consent categories that the user has allowed.
     */
    fun getCategories(): Set<ConsentCategory>? {
        // A missing key gives null here, so the method returns null rather than an empty set.
        val stringSetCategories = preferences.getStringSet(PREFS_KEY_CATEGORIES, null)
        var categories: Set<ConsentCategory>? = null
        if (stringSetCategories != null) {
            val categoryStrings = stringSetCategories.toSet()
            val mutableCategories = mutableListOf<ConsentCategory>()
            for (categoryString in categoryStrings) {
                // Matching ignores case, so "Analytics" maps to ANALYTICS, and strings with no
                // branch are dropped silently.
                when (categoryString.lowercase()) {
                    "misc" -> mutableCategories.add(ConsentCategory.MISC)
                    "affiliates" -> mutableCategories.add(ConsentCategory.AFFILIATES)
                    "analytics" -> mutableCategories.add(ConsentCategory.ANALYTICS)
                    "big_data" -> mutableCategories.add(ConsentCategory.BIG_DATA)
                    "cdp" -> mutableCategories.add(ConsentCategory.CDP)
                    "cookiematch" -> mutableCategories.add(ConsentCategory.COOKIEMATCH)
                    "crm" -> mutableCategories.add(ConsentCategory.CRM)
                    "display_ads" -> mutableCategories.add(ConsentCategory.DISPLAY_ADS)
                    "email" -> mutableCategories.add(ConsentCategory.EMAIL)
                    "engagement" -> mutableCategories.add(ConsentCategory.ENGAGEMENT)
                    "mobile" -> mutableCategories.add(ConsentCategory.MOBILE)
                    "monitoring" -> mutableCategories.add(ConsentCategory.MONITORING)
                    "personalization" -> mutableCategories.add(ConsentCategory.PERSONALIZATION)
                    "search" -> mutableCategories.add(ConsentCategory.SEARCH)
                    "social" -> mutableCategories.add(ConsentCategory.SOCIAL)
                }
            }
            // An empty stored set yields an empty set, not null.
            categories = mutableCategories.toSet()
        }
        return categories
    }
}
