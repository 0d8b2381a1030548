/*
 * Saves a successfully cropped image as the user's company logo. It reads the user configuration
 * through the view model's get action and creates the measurement data and logo objects when they
 * are absent. It then stamps creation and modification times, takes the filename from the view
 * model's logo state, saves the configuration locally and navigates back. A failed read is only
 * logged.
 */
package app.logo

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.navigation.BackNavigation
import app.result.Failure
import app.result.ResultSuccess
import app.util2.DateUtils
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.CompanyLogo
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserMeasData
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.launch

class LogoCropListener(private val activity: LogoSelectionActivity) : CropImageView.OnCropImageCompleteListener {
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // Only continues when error is null; otherwise nothing is saved and the screen stays open.
        if (result.error == null) {
            val viewModel = activity.viewModel as LogoSelectionViewModel
            viewModel.viewModelScope.launch {
                // getUserConfigAction must be set before a crop completes, or the !! throws inside
                // the coroutine.
                val userResult = viewModel.getUserConfigAction!!()
                when (userResult) {
                    is ResultSuccess -> {
                        // Destructuring takes the success result's first component as the
                        // configuration to edit.
                        var (userConfig) = userResult
                        val userMeasData = userConfig.userMeasData ?: UserMeasData()
                        val companyLogo: CompanyLogo = userMeasData.companyLogo ?: CompanyLogo()
                        // createdDate is kept on later edits, so it marks the first save, while
                        // modifiedDate changes every time.
                        if (companyLogo.createdDate == null) {
                            companyLogo.createdDate = DateUtils.nowTimestamp()
                        }
                        companyLogo.modifiedDate = DateUtils.nowTimestamp()
                        viewModel.run {
                            companyLogo.imageFilename = logoState.filename
                            userMeasData.companyLogo = companyLogo
                            userConfig.userMeasData = userMeasData
                            userRepository.saveLocalUserConfiguration(userConfig)
                            // Navigation back happens only after the save call returns.
                            goTo(BackNavigation)
                        }
                    }

                    is Failure -> {
                        val error = userResult.error
                        Log.e(
                            LogoSelectionViewModel::class.java.name,
                            error.message.toString()
                        )
                    }
                }
            }
        }
    }

}
