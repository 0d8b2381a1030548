package app.consent

/**
 * Country lists deciding how the usage statistics consent is handled.
 */
object CountryRules {
    /**
     * Names are matched exactly and case-sensitively against the user's selected country.
     */
    val blockedCountries = listOf<String>("Germany")
    val specialCountries = listOf<String>("Russia")

    /**
     * Check the given selected country is a special country or not.
     *
     * @param selectedCountry a country name
     * @return is it special country
     */
    fun isSpecialCountry(selectedCountry: String): Boolean {
        return specialCountries.contains(selectedCountry)
    }
}
