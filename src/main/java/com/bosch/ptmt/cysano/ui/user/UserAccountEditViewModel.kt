/*
 * Holds the account screen's state and answers its button callbacks. A single
 * UserAccountEditUiItem is changed in place and posted as a SuccessResult to the model LiveData.
 * That happens once at construction if the network is up, and again each time initPersonalData
 * fills it. Button handlers either post dialog states to the user-request LiveData or call goTo,
 * and a network check guards the paths that need a connection.
 */
package com.bosch.ptmt.cysano.ui.user

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.ui.dialog.CountDialogState
import app.ui.dialog.ErrorDialogState
import app.ui.dialog.InfoDialogState
import app.ui.dialog.ProgressDialogState
import kotlinx.coroutines.launch
import app.navigation.BackNavigation
import app.navigation.OpenUserAccountWebsiteAction
import app.navigation.SuccessResult
import remote.RemoteUserRepository
import app.tracking.TrackingHelper
import ui.useraccount.edit.UserAccountEditListener
import ui.useraccount.edit.UserAccountEditUiItem
import ui.useraccount.edit.logoutCoroutine
import com.github.michaelbull.result.get
import app.util.AndroidUtils

internal class UserAccountEditViewModel(
    internal val encryptedPrefs: EncryptedSharedPreference,
    private val remoteUserRepository: RemoteUserRepository,
    internal val localUserRepository: UserRepository,
) : BaseViewModel(), UserAccountEditListener {

    /**
     * The same instance is posted every time, so observers only see field changes when it is
     * posted again.
     */
    private val userState = UserAccountEditUiItem()

    init {
        // When offline at construction nothing is posted, and the screen gets its first model from
        // initPersonalData.
        if (isNetworkConnected()) {
            _modelLiveData.postValue(SuccessResult(userState))
        }
    }

    override fun onSaveClicked() {
        goTo(BackNavigation)
    }

    override fun onLogoutClicked() {
        // This click only raises a progress dialog state; the logout itself does not start in this
        // method.
        _userRequestLiveData.value = ProgressDialogState
    }

    override fun onBackClicked() {

        if (isNetworkConnected()) {
            TrackingHelper.trackData("Webapp - MeasureOn", null)
            goTo(OpenUserAccountWebsiteAction)
        } else {
            _userRequestLiveData.value =
                CountDialogState(R.string.no_internet_connection)
        }
    }

    override fun onCompanyToggled() {

        // The dialog type is 1 on phones and 2 on tablets, as AndroidUtils.isTablet decides.
        var dialogType = 1
        if (AndroidUtils.isTablet(Measr.instance)) dialogType = 2

        _userRequestLiveData.value = InfoDialogState(
            dialogType = dialogType,
            onAction = {
                if (isNetworkConnected()) {
                    viewModelScope.launch {
                        logoutCoroutine()
                    }
                } else {
                    _userRequestLiveData.value =
                        CountDialogState(R.string.no_internet_connection)
                }
            },
        )
    }

    /**
     * Fills the screen from the user configuration: the one fetched from the cloud when online,
     * else the one stored on the device. The progress bar goes off either way.
     */
    suspend fun initPersonalData() {
        // get() gives null for a failed remote result, and a missing body also gives null; either
        // case falls back to the local configuration. If both are null, every text field becomes
        // empty and the company section is hidden.
        val configuration = remoteUserRepository.getUserConfiguration().get()?.body()
            ?: localUserRepository.getLocalUserConfiguration().get()
        val profile = configuration?.userAccountData?.userProfile
        val company = configuration?.userAccountData?.companyProfile
        userState.accountId = profile?.email.orEmpty()
        // With null outer lines only the name line is left, so "Ann" and "Lee" give "Ann Lee", and
        // a first name alone gives "Ann".
        userState.fullUserName = joinLines(null, profile?.firstName, profile?.lastName, null)
        userState.fullUserAddress = profile?.address?.let {
            // For example, ("Main St 1", "12345", "Town", "DE") gives "Main St 1\n12345 Town\nDE".
            joinLines(it.street, it.postalCode, it.city, it.country)
        }.orEmpty()
        userState.companyName = company?.name.orEmpty()
        userState.vatId = company?.vatID.orEmpty()
        userState.fullCompanyAddress = company?.address?.let {
            joinLines(it.street, it.postalCode, it.city, it.country)
        }.orEmpty()
        // The company section is shown whenever a company profile exists, even when all its fields
        // are empty.
        userState.shouldCompanyDataBeShown = company != null
        userState.shouldShowProgressBar = false
        _modelLiveData.postValue(SuccessResult(userState))
    }

    override fun onEditClicked() {
        _userRequestLiveData.value = ErrorDialogState
    }

    companion object {
        /**
         * The second line joins its non-null parts with a space. Null first and last lines are
         * dropped, and trim strips only the ends of the whole text. For example, ("A", "B", "C",
         * "D") gives "A\nB C\nD", and (null, "B", "C", null) gives "B C".
         */
        fun joinLines(
            firstLine: String?,
            secondLineStart: String?,
            secondLineEnd: String?,
            lastLine: String?,
        ): String {
            // The inner joinToString never returns null, so the middle line is always kept, even
            // when it is empty. For example, ("A", null, null, "D") gives "A\n\nD", because trim
            // leaves inner newlines alone, and four nulls give "".
            return listOf(firstLine, listOfNotNull(secondLineStart, secondLineEnd).joinToString(" "), lastLine)
                .filterNotNull()
                .joinToString("\n")
                .trim()
        }
    }
}
