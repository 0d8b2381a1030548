/*
 * Decides whether a promotion's filter keys match the current user by looking each key up in a
 * table of rule functions and running the rule on every call. Rules read the locally stored user
 * configuration, the login flag from AuthRepository and flags in the encrypted preferences, and
 * nothing is cached, so repeated calls reflect the latest stored state. Keys with no rule are
 * treated as not matching.
 */
package com.bosch.ptmt.promotionkit.main

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.github.michaelbull.result.get
import javax.inject.Inject

/**
 * Manages exclusion filters for promotions based on user attributes.
 *
 * Each filter key maps to a condition on the current user:
 * | `business`         | Business Customer        |
 * | `private`          | Private Customer         |
 * | `pro_cloud`        | Pro Subscription         |
 * | `pro_multi_license`| Multi License Subscription |
 * | `pro_export`       | KML/GPX Exports          |
 *
 * Unknown filter keys never match.
 *
 * The class exposes these public methods to evaluate filters:
 * - [areAllFiltersIncluded]: true when the list is empty or *every* filter rule returns true.
 * - [areAllFiltersExcluded]: true when the list is empty or *every* filter rule returns false.
 * - [evaluateFilters]: the result of each filter rule, keyed by filter.
 */
class PromotionKitExcludeFilterManager @Inject constructor(
    private val userRepository: UserRepository,
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val authRepository: AuthRepository
) {

    /**
     * These strings are the only keys filterRules knows; a key that differs in spelling or case
     * matches nothing.
     */
    companion object {
        private const val BUSINESS_USER = "business"
        private const val PRIVATE_USER = "private"
        private const val PRO_CLOUD = "pro_cloud"
        private const val PRO_MULTI_LICENSE = "pro_multi_license"
        private const val PRO_EXPORT = "pro_export"
    }

    /**
     * Mapping of filter keys to their corresponding evaluation functions.
     */
    private val filterRules: Map<String, () -> Boolean> = mapOf(
        BUSINESS_USER to ::isBusinessUser,
        PRIVATE_USER to ::isPrivateUser,
        PRO_CLOUD to ::hasProCloudSubscription,
        PRO_EXPORT to ::hasProExportSubscription,
        PRO_MULTI_LICENSE to ::isMultiLicenseUser
    )

    /**
     * For example, ["business", "pro_cloud"] returns true only if both rules return true, and
     * adding an unknown key makes the result false.
     */
    fun areAllFiltersIncluded(filters: List<String>): Boolean {
        if (filters.isEmpty()) return true
        return filters.all { isFilterMatched(it) }
    }

    /**
     * Because unknown keys count as unmatched, ["x"] returns true; an empty list returns true here
     * and in areAllFiltersIncluded alike.
     */
    fun areAllFiltersExcluded(filters: List<String>): Boolean {
        if (filters.isEmpty()) return true
        return filters.all { !isFilterMatched(it) }
    }

    /**
     * An empty list gives an empty map, and a key listed twice appears once in the result.
     */
    fun evaluateFilters(filters: List<String>): Map<String, Boolean> {
        return filters.associateWith { isFilterMatched(it) }
    }

    private fun isFilterMatched(filterKey: String): Boolean {
        // The lookup returns null for a key with no rule, which the elvis operator turns into
        // false.
        return filterRules[filterKey]?.invoke() ?: false
    }

    private fun isBusinessUser(): Boolean {
        // get() yields null when the configuration read fails, and that is treated the same as
        // having no company profile.
        val userConfiguration = userRepository.getLocalUserConfiguration().get()
        // Both the business and private rules require a logged-in user, so a logged-out user
        // matches neither.
        return userConfiguration?.userAccountData?.companyProfile != null && authRepository.isUserLoggedIn()
    }

    private fun isPrivateUser(): Boolean {
        val userConfiguration = userRepository.getLocalUserConfiguration().get()
        // A missing configuration counts as private when the user is logged in, because the
        // null-safe chain then evaluates to null.
        return userConfiguration?.userAccountData?.companyProfile == null && authRepository.isUserLoggedIn()
    }

    private fun isMultiLicenseUser(): Boolean {
        val userConfiguration = userRepository.getLocalUserConfiguration().get()
        val subscriptionType = userConfiguration?.userSubscriptionData?.subscription?.type
        // Either the subscription type in the stored configuration or the stored SKU flag is
        // enough for a match.
        return SubscriptionType.from(subscriptionType).isProMultiLicense ||
                encryptedSharedPreference.isProCloudMultiLicenseSku
    }

    private fun hasProCloudSubscription(): Boolean {
        // The result comes only from a preference flag, with no check of login state or the user
        // configuration.
        return encryptedSharedPreference.isCloudOrLocalAccess
    }

    private fun hasProExportSubscription(): Boolean {
        return encryptedSharedPreference.isProExport
    }
}
