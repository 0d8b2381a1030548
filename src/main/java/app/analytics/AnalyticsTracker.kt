package app.analytics

import app.tracking.TrackingHelper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration

/**
 * Central object for tracking analytics events in the application.
 * Provides methods to track events with optional parameters and user data.
 */
object AnalyticsTracker {
    /**
     * Tracks a simple event without additional parameters.
     * @param eventToken The Adjust event token for tracking
     */
    fun trackEvent(eventToken: String) {
        // All optional parameters stay null, so at most the user ID is attached.
        trackEventWithParams(eventToken)
    }

    /**
     * Tracks an event with additional parameters and optional revenue information.
     * @param eventToken The Adjust event token for tracking
     * @param planId Optional plan identifier
     * @param revenue Optional revenue value
     * @param currency Optional currency code for revenue events
     */
    fun trackEventWithParams(
        eventToken: String,
        planId: String? = null,
        revenue: Double? = null,
        currency: String? = null
    ) {
        // Without consent nothing is sent, and the user configuration is not even loaded.
        if (TrackingHelper.hasConsent()) {
            // Any missing link in the chain leaves userId null, and the UserID parameter is then
            // omitted.
            val userId: String? = UserConfiguration.load()?.userAccountData?.userProfile?.userID

            val event = AdjustEvent(eventToken)
            userId?.let {
                // The same value is attached both as a callback parameter and as a partner
                // parameter.
                event.addCallbackParameter("UserID", userId)
                event.addPartnerParameter("UserID", userId)
            }

            planId?.let {
                event.addCallbackParameter("PlanID", planId)
                event.addPartnerParameter("PlanID", planId)
            }

            revenue?.let {
                // Currency is passed exactly as given, even when null. Without a revenue value, no
                // revenue is set.
                event.setRevenue(revenue, currency)
            }
            Adjust.trackEvent(event)
        }
    }
}
