/*
 * Supplies build information through one injectable singleton: the version name, version code,
 * combined version string and debug flags are fixed values, and one feature flag is read from the
 * preference store. The major-version helpers reduce a version to its first two parts. Callers can
 * then compare the version a feature was released in with the running app.
 */
package com.bosch.ptmt.cysano.utils.wrapper

import com.bosch.ptmt.cysano.app.MMPreference

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every value except the test-card flag is a constant, so the one shared instance holds no
 * changing state.
 */
@Singleton
class BuildConfigWrapper @Inject constructor() {

    /**
     * MMPreference is looked up again on every read. If getInstance returns null, requireNotNull
     * throws IllegalArgumentException with this message. So areTestSubscriptionCardsEnabled must
     * only be read after the preferences are set up.
     */
    private val mmPreferences: MMPreference
        get() = requireNotNull(MMPreference.getInstance()) {
            "MMPreference must be initialized before use"
        }

    /**
     * Check feature flag for test subscription cards
     */
    val areTestSubscriptionCardsEnabled: Boolean
        get() = mmPreferences.areTestSubscriptionCardsEnabled()

    /**
     * Get app version name (e.g., "2.2.0")
     */
    @Suppress("MagicNumber")
    val versionName: String
        get() = "2.2.0"

    /**
     * Get full app version (e.g., "2.2.0 (27902)")
     */
    val appVersion: String
        get() = "$versionName ($versionCode)"

    /**
     * Get major version from version name
     * Extracts first two version components
     * Example: "2.2.0" -> "2.2"
     *
     * @return Major version string
     */
    val majorVersion: String
        get() = extractMajorVersion(versionName)

    /**
     * Check if a feature is new in current app version
     *
     * @param targetMajorVersion The version to check against
     * @return true if the feature was introduced in current version
     */
    fun isFeatureNewForCurrentVersion(targetMajorVersion: String): Boolean =
        majorVersion == targetMajorVersion

    /**
     * Get app version code (e.g., 27902)
     */
    val versionCode: Int
        get() = 27902

    /**
     * Check if app is in debug mode
     */
    val isDebug: Boolean
        get() = false

    /**
     * Check if app is in debug or QA mode
     */
    val isDebugOrQA: Boolean
        get() = false

    /**
     * Always false in this build
     */
    val isNA: Boolean
        get() = false

    /**
     * These helpers are static, so versions can be parsed without an injected instance. Splitting
     * on dots keeps at most two parts: "2.2.0" gives "2.2", and "3" stays "3". isVersionMatch also
     * works on the full appVersion, because "2.2.0 (27902)" splits into "2", "2" and "0 (27902)",
     * which still gives "2.2".
     */
    companion object {
        /**
         * Extracts major version from version string
         * Takes first two components and joins them
         * Example: "2.2.0" -> "2.2"
         *
         * @param versionName Version string to parse
         * @return Major version string
         */
        fun extractMajorVersion(versionName: String): String =
            versionName.split(".").take(2).joinToString(".")

        /**
         * Checks if the app version matches the given major version
         *
         * @param appVersion The full app version string to check
         * @param targetMajorVersion The major version string to match (e.g., "2.2")
         * @return true if the app version's major version matches the target
         */
        fun isVersionMatch(
            appVersion: String,
            targetMajorVersion: String
        ): Boolean = extractMajorVersion(appVersion) == targetMajorVersion
    }
}
