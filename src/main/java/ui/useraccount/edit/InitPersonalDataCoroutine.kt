/*
 * Loads the personal data for the account edit screen. It first asks the remote repository for
 * fresh user data and stores the response body locally only when the response is successful and
 * the body is non-null; after a failure nothing is stored. It then reads the user and company
 * profiles from the local configuration, so already stored data is used even when the remote call
 * failed. It copies them into userState, hides the progress bar and posts the state as a
 * SuccessResult.
 */
package ui.useraccount.edit

import app.navigation.SuccessResult
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel
import result.Failure
import result.ResultSuccess
import util.valueOrNull

internal suspend fun UserAccountEditViewModel.initPersonalDataCoroutine() {

    // request fresh user data from remote server and save fresh configuration to local database
    when (val result = remoteUserRepository.fetchUserData()) {
        is ResultSuccess -> result.value
            .takeIf { it.isSuccessful }
            ?.body()?.let { localUserRepository.saveLocalUserConfiguration(it) }
        is Failure -> result.error as Exception
    }

    val userProfile = (valueOrNull(localUserRepository.localUserConfiguration) as UserConfiguration?)
        ?.userAccountData?.userProfile

    val companyProfile =
        (valueOrNull(localUserRepository.localUserConfiguration) as UserConfiguration?)
            ?.userAccountData?.companyProfile

    userState.apply {
        // When no user profile is stored, the user fields keep whatever values userState already
        // had.
        if (userProfile != null) {
            shouldCompanyDataBeShown = userProfile.userType == "COMPANY"
            accountId = userProfile.email
                .orEmpty()
            // Missing name parts are dropped: a first name "Ann" with a null last name gives
            // "Ann", and two null names give an empty string.
            fullUserName = listOf(userProfile.firstName, userProfile.lastName)
                .filterNotNull()
                .joinToString(" ")
                .trim()
            fullUserAddress = userProfile.address?.let {
                UserAccountEditViewModel.joinLines(
                    it.street,
                    it.postalCode,
                    it.city,
                    it.country
                )
            }
                .orEmpty()
        }

        if (companyProfile != null) {
            // company data is only taken over when the company has an address
            companyProfile.address?.let {
                fullCompanyAddress = UserAccountEditViewModel.joinLines(
                    it.street,
                    it.postalCode,
                    it.city,
                    it.country
                )
                vatId = companyProfile.vatID.orEmpty()
                companyName = companyProfile.name.orEmpty()
            }
        }

        shouldShowProgressBar = false
    }
    _modelLiveData.postValue(SuccessResult(userState))
}
