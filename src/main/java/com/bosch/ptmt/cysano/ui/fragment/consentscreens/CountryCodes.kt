package com.bosch.ptmt.cysano.ui.fragment.consentscreens

/**
 * Country name and code lookups over [Country] for the consent screens, exports, FOTA and surveys.
 * Unknown names give an empty code.
 */
object CountryCodes {
    // Display names of the countries the user can select: every non-sanctioned country.
    val countryList: List<String> = Country.getAllNonSanctionedCountries().map { it.displayName }

    val euCountryCodes3Letter: List<String> = Country.getAllEUCountries().map { it.iso3 }

    @JvmStatic
    fun getCountryCode(countryName: String): String = Country.fromDisplayName(countryName)?.iso2 ?: ""

    @JvmStatic
    fun getCountryCode3Letter(countryName: String): String = Country.fromDisplayName(countryName)?.iso3 ?: ""

    @JvmStatic
    fun isEUCountry(countryCode: String): Boolean = Country.fromIso2(countryCode)?.isEU ?: false

    // Surveys are offered in the selectable (non-sanctioned) countries.
    @JvmStatic
    fun getAllowedQualtricsCountryCodes(): List<String> = Country.getAllNonSanctionedCountries().map { it.iso2 }
}
