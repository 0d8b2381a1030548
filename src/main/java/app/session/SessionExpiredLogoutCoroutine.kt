package app.session

import app.analytics.AnalyticsTracker
import app.analytics.TrackDefaultEventAction
import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredViewModel

suspend fun SessionExpiredViewModel.performLogoutSteps() {
    cloudDatabase.pictureDao().deleteAll()
    cloudDatabase.projectDeleteDao().deleteAll()
    // Set before triggerLogout so the success action is in place when logout runs.
    connectionLiveData.setOnSuccessLogoutAction(TrackDefaultEventAction)
    connectionLiveData.triggerLogout()
    AnalyticsTracker.trackEventWithParams("nl7tz9")
}
