/*
 * Keeps a user configuration's company logo in step between the cloud and local storage.
 * saveCompanyLogoLocally tries to download the logo the configuration already names, falls back to
 * the given logo on failure, then always saves locally. updateCompanyLogo sets the given logo and
 * uploads its file, and it saves locally only after both the upload and the remote update succeed.
 */
package logo

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.CompanyLogo
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import remote.RemoteUserRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

class ProcessCompanyLogoAction(
  val localUserRepository: UserRepository,
  val downloadCompanyLogoFromCloudAction: DownloadCompanyLogoFromCloudAction,
  val remoteUserRepository: RemoteUserRepository,
  val uploadCompanyLogoToCloudAction: UploadCompanyLogoToCloudAction
) {

  suspend fun saveCompanyLogoLocally(userConfiguration: UserConfiguration, companyLogo: CompanyLogo?) {
    val userId = userConfiguration.userAccountData?.userProfile?.userID
    val imageFileName = userConfiguration.userMeasData?.companyLogo?.imageFilename
    val companyLogoResult = downloadCompanyLogoFromCloudAction.downloadLogo(userId, imageFileName)
    if (!companyLogoResult) {
      // The fallback is skipped when userMeasData is null.
      userConfiguration.userMeasData?.companyLogo = companyLogo
    }
    localUserRepository.saveLocalUserConfiguration(userConfiguration)
  }

  suspend fun updateCompanyLogo(
    userConfiguration: UserConfiguration,
    companyLogo: CompanyLogo?
  ) {
    // This is set before imageFilename is read, so the upload uses the new logo's file. With null
    // userMeasData the name stays null, the upload returns false, and nothing is saved.
    userConfiguration.userMeasData?.companyLogo = companyLogo
    val userId = userConfiguration.userAccountData?.userProfile?.userID
    val imageFileName = userConfiguration.userMeasData?.companyLogo?.imageFilename
    val companyLogoResult = uploadCompanyLogoToCloudAction.uploadLogo(userId, imageFileName)
    if (!companyLogoResult) {
      return
    }
    when (val updateResult = remoteUserRepository.updateUserConfiguration(userConfiguration)) {
      is Ok -> {
        localUserRepository.saveLocalUserConfiguration(userConfiguration)
      }

      is Err -> {
        // The failure is not reported.
      }
    }
  }
}
