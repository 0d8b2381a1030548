package com.bosch.ptmt.cysano.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

@StabilityInferred(parameters = 0)
class PDFExportSettingsViewModel(
    val prefs: EncryptedSharedPreference,
    private val getUserConfigAction: GetUserConfigAction
) : BaseViewModel() {

    /**
     * Both image fields start null until a caller sets them, so readers must handle the unset
     * case.
     */
    val flagLiveData = MutableLiveData<Boolean>()
    var imageBitmap: Bitmap? = null
    var imageUri: Uri? = null
}
