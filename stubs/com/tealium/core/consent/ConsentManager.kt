/*
 * STAND-IN for the Tealium SDK's consent API (com.tealium.core.consent), which no registry serves:
 * status and categories are kept in the instance's SharedPreferences.
 */
package com.tealium.core.consent

import android.content.SharedPreferences
import com.tealium.core.TealiumConfig
import com.tealium.core.names

enum class ConsentPolicy { GDPR, CCPA }

enum class ConsentStatus(val value: String) {
    UNKNOWN("unknown"), CONSENTED("consented"), NOT_CONSENTED("notConsented");

    companion object {
        fun consentStatus(value: String?): ConsentStatus =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

enum class ConsentCategory(val value: String) {
    AFFILIATES("affiliates"), ANALYTICS("analytics"), BIG_DATA("big_data"), CDP("cdp"),
    COOKIEMATCH("cookiematch"), CRM("crm"), DISPLAY_ADS("display_ads"), EMAIL("email"),
    ENGAGEMENT("engagement"), MOBILE("mobile"), MONITORING("monitoring"), PERSONALIZATION("personalization"),
    SEARCH("search"), SOCIAL("social"), MISC("misc");
}

/** The policy the consent manager applies, kept in the config's options as the SDK does. */
var TealiumConfig.consentManagerPolicy: ConsentPolicy?
    get() = options["consent_manager_policy"] as? ConsentPolicy
    set(value) {
        if (value == null) options.remove("consent_manager_policy") else options["consent_manager_policy"] = value
    }

class ConsentManager(private val preferences: SharedPreferences) {

    var userConsentStatus: ConsentStatus
        get() = ConsentStatus.consentStatus(preferences.getString("status", null))
        set(value) {
            preferences.edit().putString("status", value.value).apply()
            if (value != ConsentStatus.CONSENTED) userConsentCategories = null
        }

    var userConsentCategories: Set<ConsentCategory>?
        get() = preferences.getStringSet("categories", null)
            ?.mapNotNull { name -> ConsentCategory.values().firstOrNull { it.value == name } }?.toSet()
        set(value) {
            if (value == null) preferences.edit().remove("categories").apply()
            else preferences.edit().putStringSet("categories", value.names()).apply()
        }
}
