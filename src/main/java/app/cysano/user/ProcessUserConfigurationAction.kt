package app.cysano.user

import app.cloud.access.FeatureAccess
import app.cloud.access.MeasureTag
import app.util2.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.CompanyLogo
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserMeasData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.github.michaelbull.result.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logo.ProcessCompanyLogoAction
import remote.RemoteUserRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

/**
 * Fetches the user configuration from the remote repository and processes it.
 *
 * A configuration that has both subscription data and measurement data is saved
 * locally and applied to the app preferences. Otherwise the configuration is
 * prepared with default measurement data before it is processed further.
 */
class ProcessUserConfigurationAction(
    val remoteUserRepository: RemoteUserRepository,
    val localUserRepository: UserRepository,
    val encryptedPrefs: EncryptedSharedPreference,
    val appPrefs: AppSharedPreference,
    val processCompanyLogoAction: ProcessCompanyLogoAction
) {
    suspend operator fun invoke(): Result<UserConfiguration?, Exception> {
        return when (val remoteConfigurationResult = remoteUserRepository.getUserConfiguration()) {
            is Ok -> {
                // A success without data returns null and writes nothing locally.
                remoteConfigurationResult.value.body()?.let { remoteConfiguration ->
                    if (remoteConfiguration.userSubscriptionData != null && remoteConfiguration.userMeasData != null) {
                        // Feature defaults are applied only for a complete configuration, before
                        // the app preferences are updated.
                        FeatureAccess.Initializer.applyDefaults(Measr.getContext(), encryptedPrefs)
                        saveUserConfigAndUpdateAppPrefs(remoteConfiguration)
                    } else {
                        prepareAndUpdateUserConfiguration(remoteConfiguration)
                    }
                    // This is the same instance that may have been changed while it was prepared.
                    Ok(remoteConfiguration)
                }
                    ?: Ok(null)
            }

            is Err -> Err(remoteConfigurationResult.error)
        }
    }

    /**
     * Fills the given [userConfiguration] with default measurement data.
     *
     * If the locally saved configuration has a company logo, that logo is passed on to
     * [processCompanyLogoAction]. Otherwise an empty company logo is set, the configuration
     * is uploaded to the remote repository and, on success, saved via
     * [saveUserConfigAndUpdateAppPrefs].
     *
     * @param userConfiguration the user configuration to be prepared
     * @return the same [userConfiguration]
     */
    suspend fun prepareAndUpdateUserConfiguration(userConfiguration: UserConfiguration): UserConfiguration {
        val preparedCompanyLogo: CompanyLogo? = null
        val preparedUserMeasData = UserMeasData().apply {
            val appConfiguration = AppConfiguration.load(Measr.getContext())
            // This is the fallback region type when no app configuration has been saved.
            userRegionType = if (appConfiguration != null) appConfiguration.configType else "type2"
        }

        val localUserConfiguration: UserConfiguration? =
            localUserRepository.getLocalUserConfiguration().get()

        if (localUserConfiguration != null && localUserConfiguration.userMeasData?.companyLogo != null) {
            // The incoming measurement data is replaced entirely by the defaults. Only the local
            // logo is carried over.
            userConfiguration.userMeasData = preparedUserMeasData

            val companyLogoToSave = localUserConfiguration.userMeasData?.companyLogo
                ?: preparedCompanyLogo

            // Keep the locally saved company logo
            processCompanyLogoAction.updateCompanyLogo(userConfiguration, companyLogoToSave)
        } else {
            // An empty logo object is set instead of null, so the uploaded configuration always
            // contains a logo entry.
            preparedUserMeasData.companyLogo = CompanyLogo()
            userConfiguration.userMeasData = preparedUserMeasData

            // Upload the prepared configuration and save it once the upload succeeded
            run {
                withContext(Dispatchers.IO) {
                    when (val remoteResult =
                        remoteUserRepository.uploadUserConfiguration(userConfiguration)) {
                        is Ok -> {
                            saveUserConfigAndUpdateAppPrefs(userConfiguration)
                        }
                        is Err -> {
                            // On failure the configuration is neither saved nor retried, but the
                            // caller still gets it with the prepared measurement data.
                            val error = remoteResult.error
                        }
                    }
                }
            }
        }
        return userConfiguration
    }

    /**
     * Reconciles the company logo of the given [userConfiguration] with the locally saved one
     * and updates the [appPrefs] with the subscription type, plan switch status,
     * cloud used storage and user account type.
     *
     * @param userConfiguration the user configuration to be saved
     */
    suspend fun saveUserConfigAndUpdateAppPrefs(userConfiguration: UserConfiguration) {
        // This reads through the logo action's repository, not through localUserRepository.
        val userRepository = processCompanyLogoAction.localUserRepository
        val localUserConfiguration: UserConfiguration? =
            userRepository.getLocalUserConfiguration().get()
        val localCompanyLogo = localUserConfiguration?.userMeasData?.companyLogo
        val remoteCompanyLogo = userConfiguration.userMeasData?.companyLogo
        if (remoteCompanyLogo != null && localCompanyLogo != null) {
            val localLogoModifiedDate = localCompanyLogo.modifiedDate
            val remoteLogoModifiedDate = remoteCompanyLogo.modifiedDate
            // If either modified date is missing, or both are the same instant, the configuration
            // is saved directly and no logo call is made.
            if (localLogoModifiedDate != null && remoteLogoModifiedDate != null) {
                if (!DateUtils.isSameInstant(
                        remoteLogoModifiedDate,
                        localLogoModifiedDate
                    )
                ) {
                    // The remote logo is newer than the local one
                    if (DateUtils.isAfter(remoteLogoModifiedDate, localLogoModifiedDate)) {
                        processCompanyLogoAction.saveCompanyLogoLocally(
                            userConfiguration,
                            localCompanyLogo
                        )
                    } else {
                        // The local logo is newer than the remote one
                        processCompanyLogoAction.updateCompanyLogo(
                            userConfiguration,
                            localCompanyLogo
                        )
                    }
                } else {
                    userRepository.saveLocalUserConfiguration(userConfiguration)
                }
            } else {
                userRepository.saveLocalUserConfiguration(userConfiguration)
            }
        } else if (remoteCompanyLogo == null && localCompanyLogo != null) {
            // Only a local company logo exists
            processCompanyLogoAction.updateCompanyLogo(userConfiguration, localCompanyLogo)
        } else if (remoteCompanyLogo != null && localCompanyLogo == null) {
            // Only a remote company logo exists
            processCompanyLogoAction.saveCompanyLogoLocally(userConfiguration, null)
        } else {
            // This saves directly when neither side has a logo. The other branches hand the
            // configuration to processCompanyLogoAction, unless the logo dates are equal or missing.
            userRepository.saveLocalUserConfiguration(userConfiguration)
        }
        val userSubscriptionTypeData =
            userConfiguration.userSubscriptionData?.subscription?.type

        if (userSubscriptionTypeData != null) {
            // planSwitchStatus becomes true when no subscription type is stored yet or the stored
            // one differs from the incoming one. This must be read before subscriptionType is
            // overwritten below.
            val processUserSubscriptionType =
                appPrefs.subscriptionType.isNotEmpty() &&
                        userSubscriptionTypeData == appPrefs.subscriptionType
            if (!processUserSubscriptionType) {
                appPrefs.planSwitchStatus = true
            }

            // Once true, this flag is never cleared here. It compares the previously stored type
            // with the incoming one, e.g. stored pro cloud plus incoming "MEASURE_ON_FREE" gives
            // true.
            if(!appPrefs.showProToFreePlanSwitch){
                val userSubscriptionTypeTag =
                    MeasureTag.MeasureTagParser.parse(appPrefs.subscriptionType)
                appPrefs.showProToFreePlanSwitch =
                    userSubscriptionTypeTag.isProCloud && userSubscriptionTypeData == "MEASURE_ON_FREE"
            }

            // This must stay after both comparisons above, which depend on the old stored value.
            appPrefs.subscriptionType =
                userSubscriptionTypeData

            val cloudUsedStorage =
                userConfiguration.userSubscriptionData?.userResUsage?.storageCapacity
            // A missing userResUsage writes null here and replaces any previous value.
            appPrefs.cloudUsedStorageInMegabytes = cloudUsedStorage
        }

        // Without userAccountData the stored account type stays unchanged. Without a profile or
        // user type it is set to an empty string.
        userConfiguration.userAccountData?.let { userAccountData ->
            appPrefs.userAccountType =
                userAccountData.userProfile?.userType ?: ""
        }
    }
}
