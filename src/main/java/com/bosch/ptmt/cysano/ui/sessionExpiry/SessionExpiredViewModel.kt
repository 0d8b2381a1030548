/*
 * View model behind the session-expired screen that answers session callbacks. onExpired posts an
 * info dialog whose action runs the logout coroutine when a network is available. onRetry logs out
 * through the connection live data and, after the logout succeeds, installs a sign-up action and
 * starts a new login. When offline, both paths post a no-internet message instead, and the flag
 * set by onRetry tells the activity not to treat that logout as final.
 */
package com.bosch.ptmt.cysano.ui.sessionExpiry

import app.session.SessionCallbacks
import app.session.SessionExpiredLogoutCoroutine
import app.session.SessionExpiredSignUpAction
import app.ui.dialog.CountDialogState
import app.ui.dialog.InfoDialogState
import app.util.AndroidUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class SessionExpiredViewModel @Inject constructor(
    val prefs: EncryptedSharedPreference,
    val scheduler: CloudSyncScheduler,
    appSharedPreference: AppSharedPreference
) : BaseViewModel(), SessionCallbacks {

    /**
     * Starts false and is only set to true in onRetry; nothing in this class resets it.
     */
    var logoutInProgress = false;

    override fun onExpired() {
        // Dialog type 2 is used on tablets and 1 otherwise. The block is the dialog's
        // action.
        _userRequestLiveData.value = InfoDialogState(dialogType = if (AndroidUtils.isTablet(Measr.getContext())) 2 else 1, onAction = {
            if (isNetworkConnected()) {
                // Launched in viewModelScope, so the coroutine is cancelled if this view model is
                // cleared.
                viewModelScope.launch(block = SessionExpiredLogoutCoroutine(this@SessionExpiredViewModel))
            } else {
                _userRequestLiveData.value = CountDialogState(R.string.no_internet_connection)
            }
        })
    }


    override fun onRetry() {
        if (isNetworkConnected()) {
            logoutInProgress = true
            connectionLiveData.triggerLogout()
            connectionLiveData.setOnSuccessLogoutAction {
                // The login success action is set before connectCIAMLogin starts the login, so it
                // is in place when the login completes.
                connectionLiveData.setOnSuccessLoginAction(SessionExpiredSignUpAction(this@SessionExpiredViewModel))
                connectionLiveData.connectCIAMLogin(Measr.getContext())
            }
        } else {
            _userRequestLiveData.value = CountDialogState(R.string.no_internet_connection)
        }
    }
}
