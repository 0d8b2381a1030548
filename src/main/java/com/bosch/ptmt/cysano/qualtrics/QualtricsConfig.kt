/*
 * Holds the Qualtrics intercept ids, project and brand ids, and the session thresholds that the
 * eligibility check in ContextualSurveyManager reads. The intercept id getters choose between a
 * prod constant and a qa constant through isProdFlavor each time they are read. The environment
 * name comes from a volatile override that setDebugEnvironment sets or clears.
 */
package com.bosch.ptmt.cysano.qualtrics

import com.bosch.ptmt.cloudconnectionhandler.utils.EnvironmentType
import kotlin.jvm.JvmStatic

/**
 * Centralised place for Qualtrics-related IDs and thresholds.
 */
object QualtricsConfig {

    // -------------------------------------------------------------------------
    // Eligibility thresholds
    // -------------------------------------------------------------------------

    /**
     * Minimum number of sessions the user must have opened today before
     * a contextual survey may fire.
     */
    const val MIN_SESSION_NUMBER_TODAY = 3

    /**
     * Minimum live duration (seconds) of the *current* session before any
     * contextual survey may fire during it.
     */
    const val MIN_SESSION_LENGTH_SECONDS = 60L

    // -------------------------------------------------------------------------
    // Intercept IDs (prod and qa)
    // -------------------------------------------------------------------------
    private const val QA_PERMANENT_INTERCEPT_ID  = "YOUR_QA_PERMANENT_INTERCEPT_ID"
    /**
     * Read only through PERMANENT_INTERCEPT_ID, which returns it while isProdFlavor is true.
     */
    private const val PROD_PERMANENT_INTERCEPT_ID = "YOUR_PROD_PERMANENT_INTERCEPT_ID"

    /**
     * Debug override of the environment, set via [setDebugEnvironment].
     */
    @Volatile
    private var debugEnvironmentOverride: EnvironmentType? = null

    /**
     * Lower-case name of the overridden environment, or "prod" when no
     * override is set.
     */
    @JvmStatic
    val effectiveEnvironmentName: String
        get() = (debugEnvironmentOverride?.name ?: "prod")
            .lowercase()

    /**
     * Active permanent intercept id for the current build flavor.
     */
    val PERMANENT_INTERCEPT_ID: String
        get()  = if (isProdFlavor) PROD_PERMANENT_INTERCEPT_ID
                 else QA_PERMANENT_INTERCEPT_ID

    // Shared contextual intercept ID used by ContextualSurveyManager
    private const val QA_CONTEXTUAL_INTERCEPT_ID = "YOUR_QA_CONTEXTUAL_INTERCEPT_ID"
    private const val PROD_CONTEXTUAL_INTERCEPT_ID = "YOUR_PROD_CONTEXTUAL_INTERCEPT_ID"

    /**
     * This is a computed getter, so the prod or qa choice is made again on every read; trigger
     * reads it once per call and uses that one id for both its log line and the evaluation.
     */
    val CONTEXTUAL_INTERCEPT_ID: String
        get()  = if (isProdFlavor) PROD_CONTEXTUAL_INTERCEPT_ID
             else QA_CONTEXTUAL_INTERCEPT_ID

    /** Qualtrics project id. */
    @JvmStatic
    val projectId: String
        get() = "YOUR_QUALTRICS_PROJECT_ID"

    /** Qualtrics brand id. */
    @JvmStatic
    val brandId: String
        get() = "YOUR_QUALTRICS_BRAND_ID"

    /** Optional external reference id; not set. */
    @JvmStatic
    val extRefId: String?
        get() = null

    /**
     * Whether the prod intercept ids are used; always true.
     */
    private val isProdFlavor: Boolean
        get() = true

    /**
     * Overrides the environment reported by [effectiveEnvironmentName].
     * Null clears the override.
     */
    @JvmStatic
    fun setDebugEnvironment(env: EnvironmentType?) {
        // Because the field is volatile, a value set here is seen by effectiveEnvironmentName on
        // any thread. Passing null makes that property report "prod" again, and any other value is
        // reported as its name in lower case.
        debugEnvironmentOverride = env
    }

}
