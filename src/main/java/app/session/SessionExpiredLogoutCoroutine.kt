/*
 * Clears the cloud database's picture and project-delete tables, then sets the action run on
 * logout success, triggers the logout and logs an analytics event. The class below runs these
 * steps in order as a suspend function, taking the scope but not using it.
 */
package app.session

import app.analytics.AnalyticsTracker
import app.analytics.trackDefaultEventAction
import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun SessionExpiredViewModel.performLogoutSteps() {
    cloudDatabase.pictureDao().deleteAll()
    cloudDatabase.projectDeleteDao().deleteAll()
    connectionLiveData.setOnSuccessLogoutAction(trackDefaultEventAction)
    connectionLiveData.triggerLogout()
    AnalyticsTracker.trackEventWithParams("nl7tz9")
}

/**
 * The logout steps as the body of a coroutine started in the view model's scope.
 */
class SessionExpiredLogoutCoroutine(private val viewModel: SessionExpiredViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.performLogoutSteps()
    }
}
