package app.analytics

/**
 * Tracks the default event without additional parameters.
 */
val trackDefaultEventAction: () -> Unit =
    { AnalyticsTracker.trackEvent("ADJUST_EVENT_TOKEN") }
