package app.cloud.access

sealed class FeatureState {

    /**
     * Stays UNAVAILABLE until applyDefaults assigns it.
     */
    var state = AVAILABILITY.UNAVAILABLE

    /* when set, replaces the state derived from the account type */
    var userOverride: AVAILABILITY? = null

    /**
     * RESTRICTED counts as not enabled.
     */
    val isEnabled: Boolean get() = state == AVAILABILITY.ENABLED

    /** Whether the feature may be used without restriction (the same test as isEnabled). */
    fun isGranted(): Boolean = isEnabled

    class ExportState : FeatureState()
    class ProState : FeatureState()
    class CloudState : FeatureState()
    class ShareState : FeatureState()
    class SyncState : FeatureState()
    class DelayedState : FeatureState() {
        /**
         * Stays 0 until applyDefaults sets it.
         */
        var delayMs: Int = 0
    }
}
