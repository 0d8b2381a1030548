package ui.useraccount.edit

import app.analytics.AnalyticsTracker
import app.analytics.TrackDefaultEventAction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

internal suspend fun BaseViewModel.logoutCoroutine() {
    // Local picture and project deletion records are cleared before logout is triggered.
    cloudDatabase.pictureDao().deleteAll()
    cloudDatabase.projectDeleteDao().deleteAll()

    // Set before triggerLogout so this action applies to the logout that follows.
    connectionLiveData.onSuccessLogoutAction = TrackDefaultEventAction
    connectionLiveData.triggerLogout()

    AnalyticsTracker.trackEventWithParams(eventCode = "nl7tz9")
}
