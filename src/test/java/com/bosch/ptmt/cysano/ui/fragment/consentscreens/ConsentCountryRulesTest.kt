/*
 * Checks how a country, given by its full English name, decides consent handling in
 * DataTrackingValidation and CountryRules, and what the Country table holds for EU membership and
 * sanctions.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import app.consent.CountryRules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which countries get which consent handling, as the consent screens and the app start decide it. */
class ConsentCountryRulesTest {

    @Test
    fun germanyAsksConsentAgainButKeepsTracking() {
        assertTrue(DataTrackingValidation.isValidationRequired("Germany"))
        assertFalse(DataTrackingValidation.shouldStopDataTracking("Germany"))
        // Germany is in blockedCountries, yet a later test finds it not special, so being blocked
        // and being special are separate rules.
        assertTrue(CountryRules.blockedCountries.contains("Germany"))
    }

    @Test
    fun russiaStopsTrackingAndHidesTheConsentUi() {
        assertTrue(DataTrackingValidation.shouldStopDataTracking("Russia"))
        assertTrue(DataTrackingValidation.shouldHideUI("Russia"))
        assertFalse(DataTrackingValidation.isValidationRequired("Russia"))
        assertTrue(CountryRules.isSpecialCountry("Russia"))
    }

    @Test
    fun otherCountriesAndCodesGetNoSpecialHandling() {
        // Codes ("DE", "RU") and a lowercase name ("germany") match nothing, so these checks need
        // the exact capitalised name; each name is the assertion message.
        for (name in listOf("France", "United States", "DE", "RU", "germany")) {
            assertFalse(name, DataTrackingValidation.isValidationRequired(name))
            assertFalse(name, DataTrackingValidation.shouldStopDataTracking(name))
        }
        assertFalse(CountryRules.isSpecialCountry("Germany"))
    }

    @Test
    fun countryTableKeepsEuMembershipAndSanctions() {
        assertEquals(27, Country.getAllEUCountries().size)
        // fromIso2 accepts a lowercase code such as "de".
        assertTrue(Country.fromIso2("de")!!.isEU)
        assertFalse(Country.fromIso3("CHE")!!.isEU)
        val selectable = Country.getAllNonSanctionedCountries()
        assertFalse(selectable.contains(Country.RUSSIA))
        // Exactly five entries count as sanctioned, Russia among them.
        assertEquals(Country.values().size - 5, selectable.size)
    }
}
