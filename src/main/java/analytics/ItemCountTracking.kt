package analytics

import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper

/**
 * Tracks the number of items of one kind on a screen: the count is the event value.
 */
fun logItemCount(category: String, action: String, label: String, count: Int) {
    TrackingHelper.track(category, AnalyticsEvent(action, label, count).data)
}

/**
 * Tracks a user action on a screen with an empty label.
 */
fun AnalyticsTracker.trackAction(category: String, action: String) {
    logEventWithDefaultLabel(category, action)
}
