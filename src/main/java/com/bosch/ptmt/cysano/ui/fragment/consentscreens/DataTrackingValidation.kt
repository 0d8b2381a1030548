/*
 * Decides, by country display name, whether consent must be asked again and whether tracking is
 * turned off.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

object DataTrackingValidation {
    //Countries where user re-validation is required on country change.
    private val reEvaluationCountries = setOf<String>(
        Country.GERMANY.displayName
    )

    //Countries where tracking is not enabled for users to perform any function.
    private val disabledTrackingCountries = setOf<String>(
        Country.RUSSIA.displayName
    )

    @JvmStatic
    fun shouldHideUI(selectedCountry: String): Boolean {
        return disabledTrackingCountries.contains(selectedCountry)
    }

    /**
     * The argument must be a display name exactly as in Country, not a country code, and hiding
     * the UI and stopping tracking use the same set.
     */
    @JvmStatic
    fun shouldStopDataTracking(selectedCountry: String) : Boolean{
        return shouldHideUI(selectedCountry)
    }

    @JvmStatic
    fun isValidationRequired(selectedCountry: String) : Boolean {
        return reEvaluationCountries.contains(selectedCountry)
    }
}
