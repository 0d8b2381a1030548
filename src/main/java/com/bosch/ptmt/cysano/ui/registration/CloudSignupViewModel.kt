/*
 * Holds the dependencies the signup activity uses, such as the app preferences it reads the stored
 * token from, and one SignupUiState created together with the view model.
 */
package com.bosch.ptmt.cysano.ui.registration

import app.cysano.user.ProcessUserConfigurationAction
import app.registration.SignupUiState
import remote.RemoteUserRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

class CloudSignupViewModel(
    val appPrefs: AppSharedPreference,
    val processUserConfigurationAction: ProcessUserConfigurationAction,
    val remoteUserRepository: RemoteUserRepository,
    val localUserRepository: UserRepository,
) : BaseViewModel() {
    val configurationState = SignupUiState()
}
