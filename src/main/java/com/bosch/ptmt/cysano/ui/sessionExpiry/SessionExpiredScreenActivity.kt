/*
 * Screen shown when the session has expired; it reacts to connection transition events from its
 * view model. A valid token closes the screen, and a lost network shows a toast. A logged-out
 * event stops cloud sync, clears the last sync date, resets privacy and terms consent and the
 * feature access defaults. Then, unless the view model reports a logout in progress, it deletes
 * projects, shows a not-logged-in message and closes.
 */
package com.bosch.ptmt.cysano.ui.sessionExpiry

import android.widget.Toast
import com.bosch.ptmt.cloudconnectionhandler.connection.TransitionEvent
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import app.cloud.access.FeatureAccess
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogActionButtonsBinding
import app.ui.dialog.CountDialogState
import app.di4.CloudSyncPreferences
import app.tracking.TrackingHelper
import app.util.AndroidUtils
import app.util.SessionPrefs
import kotlin.reflect.KClass

@AndroidEntryPoint
class SessionExpiredScreenActivity:Hilt_SessionExpiredScreenActivity() {

    override fun getLayoutId(): Int {
        return R.layout.layout_session_expired
    }

    override fun initListeners() {
        // The observer is bound to this activity's lifecycle, so events are delivered only while
        // the activity is started.
        viewModel.connectionLiveData.observe(this) {
            when (it) {
                TransitionEvent.TOKEN_VALID -> {
                    finish()
                }
                TransitionEvent.NO_NETWORK_AVAILABLE -> {
                    // Routed through onDialogModel, which on this screen shows a toast instead of
                    // a dialog.
                    onDialogModel(CountDialogState(R.string.no_internet_connection))
                }
                TransitionEvent.USER_LOGGED_OUT-> {
                    viewModel.scheduler.stopSync()
                    CloudSyncPreferences.getInstance().cloudLastSyncDate = ""
                    TrackingHelper.trackData("CIAM - Logout", null)
                    val sessionPrefs = SessionPrefs.getInstance()
                    SessionPrefs.setDataPrivacyChecked(this, false)
                    SessionPrefs.setTermsChecked(this, false)
                    FeatureAccess.Initializer.applyDefaults(this, viewModel.prefs)
                    // logoutInProgress is set by the view model's onRetry, which triggers this
                    // logout itself and then starts a new login; in that case projects are not
                    // deleted and the screen stays open.
                    if(!viewModel.logoutInProgress){
                        ProjectBusinessExt.deleteProjectOnLogout()
                        onDialogModel(CountDialogState(R.string.not_logged_in_info_message))
                        finish()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onInitData() {
        AndroidUtils.setScreenOrientation(this)
        binding.setViewModel(viewModel)
    }

    override fun provideVMClass(): KClass<SessionExpiredViewModel> = SessionExpiredViewModel::class

    override fun onDialogModel(model: CountDialogState) {
        // Each CountDialogState here is built from a string resource, and its count is shown as a
        // long toast.
        Toast.makeText(this, model.count, Toast.LENGTH_LONG).show()
    }
}
