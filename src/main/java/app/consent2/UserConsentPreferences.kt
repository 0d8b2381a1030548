package app.consent2

import com.tealium.core.consent.ConsentCategory

/**
 * Tealium Consent user preferences.
 *
 * @param consentStatus the user's consent status
 * @param consentCategories consent categories for the specific status
 */
data class UserConsentPreferences(val consentStatus: Int, val consentCategories: Set<ConsentCategory>?)
