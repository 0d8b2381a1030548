package analytics

import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper

/**
 * Event tracker of the list screens; the companion sends events, screens and the configuration
 * type directly.
 */
class AnalyticsTracker : EventTracker() {

    /**
     * Tracks a create click on the home screen; the label names the entry point.
     */
    fun trackClick(label: String) {
        logEventWithDefaultLabel("Screen - Home", "Create", label)
    }

    companion object {
        @JvmStatic
        fun sendEvent(category: String, action: String, label: String, value: Int) {
            TrackingHelper.track(category, AnalyticsEvent(action, label, value).data)
        }

        @JvmStatic
        fun trackEvent(name: String, data: Map<String, Any?>?) {
            TrackingHelper.track(name, data ?: emptyMap())
        }

        @JvmStatic
        fun trackScreen(name: String, data: HashMap<String, Any?>?) {
            TrackingHelper.trackData(name, data)
        }

        @JvmStatic
        fun applyConfiguration() {
            TrackingHelper.sendConfigType()
        }
    }
}
