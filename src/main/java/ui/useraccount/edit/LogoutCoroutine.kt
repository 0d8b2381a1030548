/*
 * Logs the user out: it clears the picture and interaction-deletion tables, registers the success
 * action before triggering logout, and then records an analytics event.
 */
package ui.useraccount.edit

import app.analytics.AnalyticsTracker
import app.analytics.trackDefaultEventAction
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

internal suspend fun BaseViewModel.logoutCoroutine() {
    cloudDatabase.pictureDao().deleteAll()
    cloudDatabase.projectDeleteDao().deleteAll()

    connectionLiveData.setOnSuccessLogoutAction(trackDefaultEventAction)
    connectionLiveData.triggerLogout()

    AnalyticsTracker.trackEventWithParams(eventToken = "nl7tz9")
}
