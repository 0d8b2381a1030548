/*
 * Wraps the Qualtrics SDK in one process-wide object. initialize stores the preferences and
 * repository, installs the logger, sets the external reference ID, initializes the project and
 * then writes the embedded-data map built by coreEmbeddedData as SDK string properties. The debug
 * environment override is resolved in a coroutine on initScope. If it changes the effective
 * environment, the whole map is rewritten. Intercept checks all go through
 * evaluateSingleIntercept, which checks initialization and connectivity first. The
 * permanent-intercept flow caches a pass in a volatile field and replays it to observers through a
 * shared flow. initialize must run first: before it, property writes are dropped and evaluations
 * report false.
 */
package com.bosch.ptmt.cysano.qualtrics

import android.app.Application
import android.os.Build
import android.util.Log
import com.bosch.ptmt.cloudconnectionhandler.connection.GetAppEnvironmentAction
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.github.michaelbull.result.get
import com.qualtrics.digital.Qualtrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Orchestrates all Qualtrics interactions.
 */
object QualtricsHelper {

    /**
     * Used both with android.util.Log, for paths that run before or outside QualtricsLogger, and
     * with QualtricsLogger.
     */
    private const val TAG = "QualtricsHelper"

    /**
     * Embedded-data keys written as SDK string properties; only initialize writes ext_ref_id,
     * while coreEmbeddedData writes the nine from environment to language.
     */
    private const val KEY_EXT_REF_ID = "ext_ref_id"
    private const val KEY_ENVIRONMENT = "environment"
    private const val KEY_COUNTRY = "country"
    private const val KEY_SERVICE_NAME = "service_name"
    private const val KEY_DEVICE_CATEGORY = "device_category"
    private const val KEY_DEVICE_OS = "device_os"
    private const val KEY_DEVICE_MODEL = "device_model"
    private const val KEY_CONFIG_TYPE = "config_type"
    private const val KEY_SUBSCRIPTION_TYPE = "subscription_type"
    private const val KEY_LANGUAGE = "language"

    /**
     * Fixed values that are the same on every call to coreEmbeddedData.
     */
    private const val VALUE_SERVICE_NAME = "MeasureOn Mobile"
    private const val VALUE_DEVICE_CATEGORY_TABLET = "tablet"
    private const val VALUE_DEVICE_CATEGORY_MOBILE = "mobile"
    private const val VALUE_DEVICE_OS = "android"

    /**
     * Permanent intercept is NOT context-targeted — feature/entry_point are given fixed defaults.
     * Both are set before the permanent intercept is evaluated for the session.
     */
    const val KEY_FEATURE = "feature"
    /**
     * Public, unlike the other keys, so code outside this object can refer to the same property
     * names.
     */
    const val KEY_ENTRY_POINT = "entry_point"
    private const val VALUE_FEATURE_PERMANENT = "none"
    private const val VALUE_ENTRY_POINT_PERMANENT = "settings"

    /**
     * Pre-fetched result of the permanent intercept evaluation for the current session.
     * - null   → not yet evaluated (or evaluation failed / not passed)
     * - [id]   → permanent intercept passed for this session
     *
     * Reset at the start of every evaluatePermanentInterceptsForSession() call.
     */
    @Volatile
    private var cachedPermanentInterceptId: String? = null

    /**
     * Emits [QualtricsConfig.PERMANENT_INTERCEPT_ID] (replay=1) when the permanent intercept
     * has passed for the current session, so observers can react without polling.
     * Replay=1 means late subscribers (e.g. fragments created after the event fired) also
     * receive the last emitted value immediately.
     * Cleared by resetReplayCache() at the start of every new session evaluation cycle.
     */
    private val _permanentInterceptResult = MutableSharedFlow<String>(replay = 1)
    /**
     * Read-only view of the flow; only this object can emit to it or clear its replay cache.
     */
    val permanentInterceptResult: SharedFlow<String> = _permanentInterceptResult.asSharedFlow()

    /**
     * Becomes true only once initializeProject has returned; volatile so that callers on other
     * threads see the change.
     */
    @Volatile
    private var isInitialized = false

    /** App-scoped coroutine scope for async operations that outlive any fragment. */
    private val initScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Null when initialize got no preferences; coreEmbeddedData then passes an empty country
     * string and a null subscription type on.
     */
    private var appSharedPreference: AppSharedPreference? = null
    /**
     * Null when initialize got no repository, and config_type is then sent as an empty string.
     */
    private var appRepository: AppRepository? = null

    /** Tracks the last embedded data values successfully applied, for change logging. */
    @Volatile
    private var lastAppliedEmbeddedData: Map<String, String> = emptyMap()

    /**
     * Initializes the Qualtrics SDK with the provided credentials.
     *
     * Steps:
     *   1. Store [AppSharedPreference]
     *   2. Apply debug environment override via GetAppEnvironmentAction (async, best-effort)
     *   3. Store [AppRepository] for config lookups
     *   4. Install QualtricsLogger
     *   5. Set ext_ref_id if given
     *   6. SDK initializeProject() (blocking, synchronous)
     *   7. Set embedded data (blocking, synchronous)
     *
     * @param application Application instance
     * @param brandId Qualtrics brand ID
     * @param projectId Qualtrics project ID
     * @param extRefId Optional external reference ID
     * @param appPrefs Optional app preference (country, subscription type)
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        application: Application,
        brandId: String,
        projectId: String,
        extRefId: String? = null,
        appPrefs: AppSharedPreference? = null,
        saveLogAction: SaveLogToLocalDbAction? = null,
        appRepository: AppRepository? = null,
        getAppEnvironmentAction: GetAppEnvironmentAction? = null
    ) {
        // Any exception is logged and swallowed; if it happens before isInitialized is set, a
        // later initialize call can try again.
        try {
            // A repeat call returns before touching the stored preferences, repository, logger or
            // environment.
            if (isInitialized) {
                Log.w(TAG, "Qualtrics SDK already initialized")
                return
            }

            appSharedPreference = appPrefs

            // Apply debug environment override (async — best-effort, runs in parallel)
            if (getAppEnvironmentAction != null) {
                // Runs alongside the rest of initialize. If it finishes before isInitialized is
                // set, its property writes are dropped, but the setEmbeddedData call below then
                // reads the already-updated environment.
                initScope.launch { applyDebugEnvironmentFromAction(getAppEnvironmentAction) }
            } else {
                // With no action, any earlier override is cleared, so the effective environment
                // comes from QualtricsConfig alone.
                QualtricsConfig.setDebugEnvironment(null)
            }

            // AppRepository: used for config lookups in the embedded data
            this.appRepository = appRepository

            // Install the QualtricsLogger before SDK initialization so subsequent logs are captured
            QualtricsLogger.install(appPrefs, saveLogAction)

            // Set ext_ref_id (if given), then initialize the project
            if (!extRefId.isNullOrEmpty()) {
                // Written straight to the SDK, because setStringProperty would drop it while
                // isInitialized is still false.
                Qualtrics.instance().properties.setString(KEY_EXT_REF_ID, extRefId)
            }

            // Blocks the calling thread until the SDK has set up the project.
            Qualtrics.instance()
                .initializeProject(brandId, projectId, application)

            QualtricsLogger.i(TAG, "initializeProject(brand=$brandId, project=$projectId, extRef=$extRefId) completed")

            // Must come before setEmbeddedData, since setStringProperty ignores every write while
            // the flag is false.
            isInitialized = true
            setEmbeddedData()

            val effectiveEnv = QualtricsConfig.effectiveEnvironmentName
            QualtricsLogger.i(
                TAG, "Qualtrics initialized — effectiveEnv=$effectiveEnv, " +
                "permanentIntercept=${QualtricsConfig.PERMANENT_INTERCEPT_ID}, " +
                "contextualIntercept=${QualtricsConfig.CONTEXTUAL_INTERCEPT_ID}"
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing Qualtrics SDK", e)
        }
    }

    /**
     * Re-applies the debug environment override asynchronously on the app-scoped coroutine scope.
     *
     * @param getAppEnvironmentAction Action that resolves the stored environment from config.
     */
    @JvmStatic
    fun applyDebugEnvironmentOverrideAsync(getAppEnvironmentAction: GetAppEnvironmentAction) {
        // No initialization check here: the override reaches QualtricsConfig at any time, but the
        // embedded-data rewrite only takes effect after initialize.
        initScope.launch { applyDebugEnvironmentFromAction(getAppEnvironmentAction) }
    }

    /**
     * Resolves the debug environment override from the action and updates [QualtricsConfig].
     * Must be called from a coroutine context.
     */
    private suspend fun applyDebugEnvironmentFromAction(getAppEnvironmentAction: GetAppEnvironmentAction) {
        try {
            // Invoked through its operator function and returns a Result that is unwrapped below.
            val envResult = getAppEnvironmentAction()
            val envType = try {
                // get() gives null for an error Result, which skips the override.
                envResult.get()
            } catch (e: Exception) {
                null
            }
            if (envType != null) {
                // Compares names before and after, so the map is rewritten only on a real change.
                // An override equal to the current environment writes nothing and logs nothing.
                val oldEnv = QualtricsConfig.effectiveEnvironmentName
                QualtricsConfig.setDebugEnvironment(envType)
                val newEnv = QualtricsConfig.effectiveEnvironmentName
                if (oldEnv != newEnv) {
                    try {
                        // Rewrites the full core map, not just the environment key, which also
                        // updates lastAppliedEmbeddedData.
                        setEmbeddedData(coreEmbeddedData())
                    } catch (ex: Exception) {
                        Log.e(TAG, "Error refreshing embedded data after environment apply", ex)
                    }
                    QualtricsLogger.i(TAG, "Debug environment override applied: $newEnv")
                }
            }
        } catch (e: Exception) {
            QualtricsLogger.w(TAG, "Failed to resolve environment action: ${e.message}")
        }
    }

    /**
     * Built fresh on every call from preferences, device, locale and repository. linkedMapOf keeps
     * the insertion order, so logged maps always list the keys in the same order.
     */
    private fun coreEmbeddedData(): Map<String, String> {
        val pref = appSharedPreference
        // A blank stored country is treated as absent, so CountryCodes gets an empty string in
        // both cases.
        val storedCountry = pref?.userSelectedCountry?.takeIf { it.isNotBlank() }
        val clientCountryIso2 = CountryCodes.getCountryCode(storedCountry ?: "")
        val deviceCategory = if (DeviceUtils.isTabletDevice(Measr.context)) VALUE_DEVICE_CATEGORY_TABLET else VALUE_DEVICE_CATEGORY_MOBILE
        // Joins manufacturer and model with a space, and trim drops any leading or trailing space
        // when either part is empty.
        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
        val language = LocaleManager.getCurrentLocale(Measr.context).language
        // A failed configuration load, a missing repository or a null configType all end as an
        // empty string.
        val configType = appRepository?.loadAppConfiguration()?.get()?.configType ?: ""
        // Blank subscription labels fall back to FREE_CLOUD
        val subscriptionType = SubscriptionType.from(pref?.subscriptionType).label
            .takeIf { it.isNotBlank() } ?: SubscriptionType.FREE_CLOUD.label

        // The subscription label is lowercased here, so the value sent and the one compared in
        // refreshEmbeddedData are the lowercase form.
        return linkedMapOf(
            KEY_ENVIRONMENT      to QualtricsConfig.effectiveEnvironmentName,
            KEY_COUNTRY          to clientCountryIso2,
            KEY_SERVICE_NAME     to VALUE_SERVICE_NAME,
            KEY_DEVICE_CATEGORY  to deviceCategory,
            KEY_DEVICE_OS        to VALUE_DEVICE_OS,
            KEY_DEVICE_MODEL     to deviceModel,
            KEY_CONFIG_TYPE      to configType,
            KEY_SUBSCRIPTION_TYPE to subscriptionType.lowercase(),
            KEY_LANGUAGE         to language,
        )
    }

    /**
     * Returns the current client country code by reading the persisted user preference.
     * A missing or blank preference is passed to [CountryCodes.getCountryCode] as an empty string.
     */
    @JvmStatic
    fun getCurrentCountryCode(): String {
        // Same lookup as the country entry in coreEmbeddedData, so both give the same code for the
        // same preference.
        val storedCountry = appSharedPreference?.userSelectedCountry?.takeIf { it.isNotBlank() }
        return CountryCodes.getCountryCode(storedCountry ?: "")
    }

    /**
     * Sets static embedded data visible in every Qualtrics intercept survey response.
     */
    private fun setEmbeddedData(data: Map<String, String> = coreEmbeddedData()) {
        // Each write goes through setStringProperty and is dropped before initialization, yet
        // lastAppliedEmbeddedData still records the map.
        data.forEach { (key, value) -> setStringProperty(key, value) }
        lastAppliedEmbeddedData = data
        QualtricsLogger.d(TAG, "Embedded data set: $data")
    }

    /**
     * Returns the embedded-data snapshot for this session — the static fields set via
     * [setStringProperty] plus the current session data from [QualtricsSessionTracker]
     * (session number today, session seconds, idle seconds; null when no session snapshot exists).
     */
    internal fun embeddedDataSnapshot(): Map<String, String?> {
        // With no session snapshot, the three session keys stay in the map with null values, so
        // the key set does not change.
        val session = QualtricsSessionTracker.snapshot()
        return linkedMapOf<String, String?>().apply {
            putAll(coreEmbeddedData())
            put("session_number_today", session?.sessionNumberToday?.toString())
            put("session_seconds", session?.sessionSeconds?.toString())
            put("idle_seconds", session?.idleSeconds?.toString())
        }
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    /**
     * Returns true if the SDK is initialized; logs a warning otherwise.
     *
     * @param caller Optional caller name prepended to the warning message.
     * @return true when [isInitialized] is true, false otherwise.
     */
    private fun requireInitialized(caller: String = ""): Boolean {
        // Only warns and returns false; each caller decides what to do when the SDK is not ready.
        if (!isInitialized) {
            val prefix = if (caller.isNotEmpty()) "[$caller] " else ""
            Log.w(TAG, "${prefix}Qualtrics SDK not initialized. Call initialize() first.")
        }
        return isInitialized
    }

    @JvmStatic
    fun logSessionSnapshot() {
        // Returns quietly when the tracker has no current snapshot.
        if (!requireInitialized("logSessionSnapshot")) return

        val snap = QualtricsSessionTracker.snapshot() ?: return
        QualtricsLogger.d(TAG, "Session snapshot: ${snap.asEmbeddedData()}")
    }


    @JvmStatic
    fun setStringProperty(key: String, value: String) {
        if (!requireInitialized("setStringProperty")) return
        try {
            // SDK errors are logged and swallowed, so the caller cannot tell whether the property
            // was set.
            Qualtrics.instance().properties.setString(key, value)
        } catch (e: Exception) {
            Log.e(TAG, "Error setting string property", e)
        }
    }

    @JvmStatic
    fun refreshEmbeddedData() {
        if (!requireInitialized("refreshEmbeddedData")) return
        // Captured before setEmbeddedData overwrites it, so the loop below compares against the
        // previous map.
        val oldData = lastAppliedEmbeddedData
        val newData = coreEmbeddedData()
        setEmbeddedData(newData)

        // Log changed fields so config_type / language mutations are visible in the local log.
        listOf(KEY_CONFIG_TYPE, KEY_LANGUAGE, KEY_SUBSCRIPTION_TYPE).forEach { key ->
            val old = oldData[key]
            val new = newData[key]
            if (old != new) {
                QualtricsLogger.i(TAG, "Qualtrics embedded data changed: $key='$old' → '$new'")
            }
        }
        QualtricsLogger.i(
            TAG,
            "Qualtrics embedded data refreshed (configType=${newData[KEY_CONFIG_TYPE]}, " +
                "language=${newData[KEY_LANGUAGE]}, subscription_type=${newData[KEY_SUBSCRIPTION_TYPE]})"
        )
    }

    /**
     * Checks network connectivity, then evaluates [interceptId] against all targeting criteria.
     *
     * @param interceptId Qualtrics intercept ID
     * @param logSnapshot When true (default) a session snapshot is logged before
     *   evaluation. Pass false to skip it (e.g. [evaluatePermanentInterceptsForSession]).
     */
    @JvmStatic
    @JvmOverloads
    fun evaluateSingleIntercept(interceptId: String, logSnapshot: Boolean = true, onResult: (passed: Boolean) -> Unit) {
        // Checks the flag directly instead of using requireInitialized, so that onResult is still
        // called once with false on this path.
        if (!isInitialized) {
            Log.w(TAG, "Qualtrics SDK not initialized. Call initialize() first.")
            onResult(false)
            return
        }

        // Offline devices report false without calling the SDK at all.
        if (!DeviceUtils.isDeviceConnectedToInternet(Measr.context)) {
            QualtricsLogger.w(
                TAG,
                "No internet connection – skipping intercept evaluation. " +
                        "Qualtrics requires network access to reach siteintercept.qualtrics.com."
            )
            onResult(false)
            return
        }

        // Called with logSnapshot false by evaluatePermanentInterceptsForSession, so that flow
        // never logs the session snapshot.
        if (logSnapshot) logSessionSnapshot()

        QualtricsLogger.d(TAG, "evaluateSingleIntercept: evaluating $interceptId")
        try {
            // The lambda runs when the SDK delivers its result, which may be later and on another
            // thread, so onResult must not assume the caller's thread.
            Qualtrics.instance()
                .evaluateIntercept(interceptId) { result ->
                    val passed = result?.passed() == true
                    QualtricsLogger.targetingResult(interceptId, passed)
                    if (result == null) {
                        QualtricsLogger.w(TAG, "Null TargetingResult for $interceptId – treating as not passed")
                    }
                    QualtricsLogger.i(TAG, "Intercept evaluation complete — $interceptId: passed=$passed")
                    onResult(passed)
                }
        } catch (e: Exception) {
            // Covers only exceptions thrown while starting the evaluation; each path calls
            // onResult exactly once.
            QualtricsLogger.e(TAG, "Error evaluating intercept: $interceptId", e)
            onResult(false)
        }
    }

    /**
     * Returns true if the SDK has been successfully initialized.
     */
    @JvmStatic
    fun isInitialized(): Boolean = isInitialized

    /**
     * Evaluates the permanent intercept for the current session and pre-fetches the result.
     *
     * If the permanent intercept passes, [cachedPermanentInterceptId] is set to
     * [QualtricsConfig.PERMANENT_INTERCEPT_ID] and the intercept ID is emitted to
     * [permanentInterceptResult].
     *
     * No-op if:
     * - SDK is not yet initialized
     */
    @JvmStatic
    fun evaluatePermanentInterceptsForSession() {
        // Returns without clearing anything, so a result cached earlier stays available.
        if (!isInitialized) return

        // Clear any previous session's cache and replay event before re-evaluating.
        cachedPermanentInterceptId = null
        // Until the new evaluation's callback runs, getCachedPermanentInterceptId returns null and
        // new collectors receive no replayed value.
        _permanentInterceptResult.resetReplayCache()

        // Set permanent-intercept context properties so Qualtrics dashboard targeting
        // rules can filter by feature='none' and entry_point='settings'.
        setStringProperty(KEY_FEATURE, VALUE_FEATURE_PERMANENT)
        // These values stay set after the evaluation, so later intercept evaluations see them
        // unless other code overwrites the same keys.
        setStringProperty(KEY_ENTRY_POINT, VALUE_ENTRY_POINT_PERMANENT)

        // The callback is never reached when the SDK is not initialized, since that case returned
        // above.
        evaluateSingleIntercept(QualtricsConfig.PERMANENT_INTERCEPT_ID, logSnapshot = false) { passed ->
            cachedPermanentInterceptId = if (passed) QualtricsConfig.PERMANENT_INTERCEPT_ID else null
            QualtricsLogger.d(TAG, "Permanent intercept session-cache updated: passed=$passed")
            if (passed) {
                // Notify observers reactively — no polling required.
                _permanentInterceptResult.tryEmit(QualtricsConfig.PERMANENT_INTERCEPT_ID)
            }
        }
    }

    /**
     * Returns the pre-fetched permanent intercept ID for the current session, or null.
     *
     * Non-null only when [evaluatePermanentInterceptsForSession] ran this session
     * AND the permanent intercept passed.
     */
    @JvmStatic
    fun getCachedPermanentInterceptId(): String? = cachedPermanentInterceptId

    /**
     * Clears the cached permanent intercept result and the replay cache of
     * [permanentInterceptResult]. Not cleared automatically — the caller owns this.
     */
    @JvmStatic
    fun clearPermanentInterceptCache() {
        // Clears only the cached ID and the replay; the feature and entry_point properties written
        // during evaluation stay set.
        cachedPermanentInterceptId = null
        _permanentInterceptResult.resetReplayCache()
        QualtricsLogger.d(TAG, "Permanent intercept cache cleared (user triggered survey)")
    }

    /**
     * Logs that the permanent survey was triggered.
     * The permanent intercept is NOT context-targeted; the permanent feature/entry_point values
     * ([VALUE_FEATURE_PERMANENT] / [VALUE_ENTRY_POINT_PERMANENT]) are the defaults set by
     * [evaluatePermanentInterceptsForSession] and do not vary by caller context.
     */
    @JvmStatic
    fun logPermanentSurveyTriggered() {
        // Always reports the permanent constants and the permanent intercept ID, whatever
        // properties are currently set on the SDK.
        QualtricsLogger.triggered(
            VALUE_FEATURE_PERMANENT,
            VALUE_ENTRY_POINT_PERMANENT,
            listOf(QualtricsConfig.PERMANENT_INTERCEPT_ID)
        )
    }
}
