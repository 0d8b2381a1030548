/*
 * Signs the user out by clearing the picture and project-delete tables, handing logout to the
 * connection with a success action, recording an analytics event, and then posting the finished
 * state.
 */
package app.registration

import app.analytics.AnalyticsTracker
import app.analytics.trackDefaultEventAction
import app.navigation.SuccessResult
import com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel

class LogoutCoroutine(private val model: CloudSignupViewModel) {
    suspend fun run() {

        model.cloudDatabase.pictureDao().deleteAll()
        model.cloudDatabase.projectDeleteDao().deleteAll()

        // The success action is set before the logout is triggered, so it is already in place when
        // the logout completes.
        model.connectionLiveData.setOnSuccessLogoutAction(trackDefaultEventAction)
        model.connectionLiveData.triggerLogout()
        AnalyticsTracker.trackEventWithParams("nl7tz9")

        val data = model.configurationState
        data.isLoading = false
        // Status 1 is the value SignupUiState.Status names LOGOUT.
        data.status = 1
        model._modelLiveData.postValue(SuccessResult(data))
    }
}
