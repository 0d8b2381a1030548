package analytics

import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper

/**
 * An abstract class for tracking analytics events.
 *
 * This class provides a blueprint for tracking events with an associated category, action, label, and value.
 * It utilizes a tracking helper to log these events to the analytics system.
 *
 */
abstract class EventTracker {

    /**
     * Tracks an analytics event with the specified details.
     *
     * @param category The category of the event.
     * @param action The specific action associated with the event.
     * @param label The label of the event.
     * @param value The value associated with the event.
     */
    fun logEvent(category: String, action: String, label: String, value: Int) {

        // The category is tracked together with the data built from action, label and value; those
        // three are never sent separately.
        TrackingHelper.track(category, AnalyticsEvent(action, label, value).data)
    }

    /**
     * Tracks an analytics event with a value of 0.
     *
     * @param category The category of the event.
     * @param action The specific action associated with the event.
     * @param label The label of the event, empty by default.
     */
    fun logEventWithDefaultLabel(category: String, action: String, label: String = "") {
        // Every event logged through this helper carries a value of 0, whatever the label.
        logEvent(category, action, label, 0)
    }
}
