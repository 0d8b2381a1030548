/*
 * Holds one mutable LogoState shared with the logo screen and posts it, wrapped in a success
 * result, whenever it changes. The initial source comes from the image_uri saved-state entry, and
 * the enabled flag is the inverse of the stored pro flag. Gallery picks by pro accounts raise a
 * dialog request, while other accounts are tracked and sent to the subscription screen.
 */
package com.bosch.ptmt.cysano.ui.logo

import app.tracking.TrackingHelper.trackData
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.navigation.SuccessResult
import app.navigation.SubscriptionNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import app.logo.LogoSelectionCallback
import app.logo.LogoState
import app.ui.dialog.ConfirmDialogState
import app.ui.dialog.SuccessDialogState
import app.util.FileUtils.getSubdirectory

@HiltViewModel
class LogoSelectionViewModel @Inject constructor(
    val prefs: EncryptedSharedPreference,
    val getUserConfigAction: GetUserConfigAction?,
    val localUserRepository: UserRepository,
    val appRepository: AppRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(),
    LogoSelectionCallback {

    /**
     * Getting imageUri from the saved state
     */
    val imageUri = savedStateHandle.getLiveData<String>("image_uri").value

    /**
     * This single instance is mutated and re-posted, so every posted SuccessResult refers to the
     * current values.
     */
    val logoState = LogoState()

    init {
        // Without a saved URI the state keeps its defaults but is still posted, so the screen
        // always gets an initial state.
        imageUri?.let {
            logoState.apply {
                isEnabled = !prefs.isProAccount
                sourceUri = Uri.parse(it)
            }
        }
        // Updating state
        _modelLiveData.postValue(SuccessResult(logoState))
    }

    /**
     * LogoSelectionViewModel implementation
     */
    override fun onConfirm() {
        // Assigned with value rather than postValue, so this must run on the main thread.
        _userRequestLiveData.value = ConfirmDialogState
    }

    /**
     * Helper method to perform logic for whenever a user clicks on pick from gallery
     */
    override fun onPickFromGallery() {
        if (prefs.isProAccount) {
            _userRequestLiveData.value = SuccessDialogState
        } else {
            trackData(
                "Document - Export Settings - Logo",
                null,
            )
            // This is upgrade user to pro scenario
            goTo(SubscriptionNavigation())
        }
    }

    /**
     * Updates the image uri
     * */
    fun updateLogo(uri: Uri, filename: String, isCropMode: Boolean, isUploading: Boolean) {
        logoState.apply {
            isEnabled = !prefs.isProAccount
            sourceUri = uri
            // The cropped output is named after the picked file, for example logo.png becomes
            // ExportSettings/logo.png under the directory getSubdirectory returns.
            croppedUri = Uri.fromFile(File("${getSubdirectory("ExportSettings")}/$filename"))
            this.filename = filename
            this.isCropMode = isCropMode
            this.isUploading = isUploading
        }
        // If several posts arrive before delivery, only the last is delivered, but all carry the
        // same shared state anyway.
        _modelLiveData.postValue(SuccessResult(logoState))
    }
}
