/*
 * Sign-up handler for the expired session: it records a tracking entry and an analytics event,
 * then marks the view model's logout as no longer in progress.
 */
package app.session

import app.analytics.AnalyticsTracker
import app.tracking.TrackingHelper
import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredViewModel

class SessionExpiredSignUpAction(private val viewModel: SessionExpiredViewModel) : () -> Unit {

    override fun invoke() {
        TrackingHelper.trackData("Cloud - Sign Up", null)
        AnalyticsTracker.trackEventWithParams("vo47fe")
        viewModel.logoutInProgress = false
    }
}
