/*
 * Drives the session-expired login screen: init publishes fixed text and icon resources as the UI
 * model, continueWithSKID starts login and shows a progress bar, and the success or failure
 * callbacks hide it again. On success, the response code and legal-terms flag choose between the
 * canvas list and wiping the previous user's local data before requesting cloud sign up. Logout
 * first asks for confirmation, then reports success directly or asks the auth repository to log
 * out. Init must run first, because every later step reposts the same UI item.
 */
package com.bosch.ptmt.cysano.ui.login.invalid

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.LogoutSuccessEvent
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin
import com.bosch.ptmt.cysano.functionality.user.OnLoginSuccessAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ResultUiModel
import com.bosch.ptmt.cysano.ui.base.ToCanvasListActivityAfterLogin
import com.bosch.ptmt.cysano.ui.base.model.ConfirmationUiActionModel
import com.bosch.ptmt.cysano.ui.base.model.DialogType
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import com.bosch.ptmt.cysano.ui.base.model.StartCloudSignUpActivityForResult
import com.bosch.ptmt.cysano.utils.Session
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * View model for the internal login screen, shown when the user's session has expired.
 */
class InternalLoginViewModel @Inject constructor(
    private val onLoginSuccessAction: OnLoginSuccessAction,
    private val saveLogToDB: SaveLogToLocalDbAction,
    private val onLogoutActionForProjects: OnLogoutActionForProjects,
    private val onLogoutActionForInternalProject: OnLogoutActionForInternalProject,
    private val onLogoutActionForTrashBin: OnLogoutActionForTrashBin,
    private val localUserRepository: UserRepository
) : BaseViewModel(), InternalLoginInteraction {

    /**
     * Every callback changes this object in place, and because it is lateinit, any access before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var uiItem: InternalLoginUiItem

    fun init() {
        val model = InternalLoginUiItem(
            R.string.tokenExpired_loginRequired,
            R.string.tokenExpired_yourSessionHasExpired,
            R.drawable.ic_login_required,
            R.string.SingleKeyID_ContinueWithSingleKeyID,
            R.string.logout
        )
        // Kept so later callbacks can flip shouldShowProgressBar on this object rather than
        // building a new one.
        uiItem = model
        _modelLiveData.postValue(ResultUiModel(model))
    }

    override fun continueWithSKID() {
        // This only starts the login; the outcome arrives later through the success or failure
        // callbacks.
        authRepository.login()
        uiItem.shouldShowProgressBar = true
        _modelLiveData.postValue(ResultUiModel(uiItem))
    }

    /**
     * After a successful SingleKey ID login, a 204 response or a 200 response without
     * accepted legal terms clears the previous user's local data and starts cloud sign up;
     * any other response navigates to the canvas list.
     * If the login action fails, the local data is cleared as well.
     */
    override fun onLoginSuccess() {
        // The base handling runs first, before the login action is awaited in the coroutine.
        super.onLoginSuccess()
        viewModelScope.launch {
            when (val result = onLoginSuccessAction()) {
                is Ok -> {
                    val model = result.value
                    uiItem.shouldShowProgressBar = false
                    _modelLiveData.postValue(ResultUiModel(uiItem))

                    // For example, 200 with accepted terms goes to the canvas list, 200 without
                    // them clears data with showSuccess true, 204 clears data with showSuccess
                    // false, and any other code such as 201 goes to the canvas list.
                    when (model.responseCode) {
                        204 -> {
                            cleanUpFromOldUser(model.responseCode)
                        }
                        200 -> {
                            if (model.hasAcceptedLegalTerms) {
                                goTo(ToCanvasListActivityAfterLogin())
                            } else {
                                cleanUpFromOldUser(model.responseCode)
                            }
                        }
                        else -> {
                            goTo(ToCanvasListActivityAfterLogin())
                        }
                    }
                }
                is Err -> {
                    val error = result.error
                    uiItem.shouldShowProgressBar = false
                    _modelLiveData.postValue(ResultUiModel(uiItem))

                    // Zero is not 200, so sign up is started with showSuccess false.
                    cleanUpFromOldUser(0)
                }
            }
        }
    }

    /**
     * Clears the previous user's local data and starts cloud sign up.
     * [responseCode] 200 is passed on to the sign up activity as a flag.
     */
    private suspend fun cleanUpFromOldUser(responseCode: Int) {
        val areEmailsDifferent = true
        appSharedPreference.areEmailsDifferent = areEmailsDifferent

        // Falls back to an empty string when the result is an error or any part of the profile
        // chain is null.
        val email = localUserRepository.getLocalUserConfiguration().get()?.userAccountDataResponse?.userProfile?.email ?: ""
        // The email is read and stored before the configuration is deleted a few steps below,
        // since it could not be read afterwards.
        encryptedSharedPreference.localUserEmail = email
        cloudDatabase.pictureDao().deleteAll()
        cloudDatabase.projectDeleteDao().deleteAll()
        localUserRepository.deleteLocalUserConfiguration()
        MMPreference.getInstance().cloudlastSyncDate = DateUtils.getResetDate()
        Session.getSession().resetSession(Measr.getContext())
        // These three logout actions run one after another in the calling coroutine, all before
        // the sign-up request is posted.
        onLogoutActionForProjects()
        onLogoutActionForInternalProject()
        onLogoutActionForTrashBin()
        featureManager.updateConditions()

        val showSuccess = responseCode == 200
        // Posted last, so the sign-up request is only emitted once all the cleanup above has
        // finished.
        _userRequestLiveData.postValue(StartCloudSignUpActivityForResult(showSuccess))
    }


/**
 * If login fails, hides the progress bar, shows a toast and saves the failure to the local log.
 */
override fun onLoginFailure() {
    uiItem.shouldShowProgressBar = false
    _modelLiveData.postValue(ResultUiModel(uiItem))
    // Unlike the postValue calls, setValue updates at once and must be called on the main thread.
    _userRequestLiveData
        .value = ShowToast(R.string.login_failed)
    // The log entry is written in the background, and the toast does not wait for it.
    viewModelScope.launch {
        saveLogToDB.save(textResolver.getString(R.string.login_failed))
    }
}

override fun logout() {
    // Nothing is logged out yet; only the dialog's positive button calls triggerLogout.
    _userRequestLiveData.setValue(
        ConfirmationUiActionModel(
            type = DialogType.LOGOUT_DIALOG,
            positiveButtonAction = { triggerLogout() }
        )
    )
}

override fun showBoschDialog() {
    super.showBoschDialog()
    // After the base dialog, the screen is reset as for a failed login, including the toast and
    // the log entry.
    onLoginFailure()
}

private fun triggerLogout() {
    TealiumHelper.trackEventLogout("SingleKeyID", "user_initiated")
    // When offline, no logout is attempted and only a toast is shown.
    if (isNetworkConnected()) {
        // With an empty ID token, the logout success event is sent at once without calling the
        // auth repository.
        if (authPrefs.idToken.isEmpty()) {
            globalEventTracker.sendEvent(LogoutSuccessEvent)
        } else {
            authRepository.logout()
        }
    } else {
        _userRequestLiveData.value = ShowToast(R.string.no_internet_connection)
    }
}
}
