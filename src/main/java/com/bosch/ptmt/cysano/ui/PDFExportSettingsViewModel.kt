/*
 * Holds the state of the PDF export settings screen: a flag LiveData, the chosen logo as a bitmap
 * and as a Uri, and the logo's file name for display. getImagePath reads imageUri once, looks up
 * its display name through the ContentResolver on the IO dispatcher and posts the result to
 * imagePathLiveData, so imageUri has to be set before that call. The encrypted preferences and the
 * user configuration action are held as constructor properties for callers to use.
 */
package com.bosch.ptmt.cysano.ui

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

@StabilityInferred(parameters = 0)
class PDFExportSettingsViewModel(
    val prefs: EncryptedSharedPreference,
    val getUserConfigAction: GetUserConfigAction
) : BaseViewModel() {

    val flagLiveData = MutableLiveData<Boolean>()
    var imageBitmap: Bitmap? = null
    var imageUri: Uri? = null

    /** The company logo's file name for the export settings screen; null when no logo is set. */
    class ImagePathState(val selectedImagePath: String?)

    val imagePathLiveData = MutableLiveData<ImagePathState>()

    /** Looks up the display name of imageUri off the main thread and posts it to imagePathLiveData. */
    fun getImagePath(contentResolver: ContentResolver) {
        /**
         * Captured before the coroutine starts, so a change to imageUri while the lookup runs does
         * not affect this result.
         */
        val uri = imageUri
        viewModelScope.launch(Dispatchers.IO) {
            val name = uri?.let {
                // A failing query gives null through runCatching, and so does a cursor with no
                // rows. Both fall back to the Uri's last path segment, so a Uri whose path ends in
                // logo.png still shows logo.png.
                runCatching {
                    contentResolver.query(it, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(0) else null
                    }
                }.getOrNull() ?: it.lastPathSegment
            }
            // postValue because this runs on an IO thread. A null imageUri still posts a state,
            // with a null path.
            imagePathLiveData.postValue(ImagePathState(name))
        }
    }

    companion object {
        const val TAG = "PDFExportSettingsViewModel"
    }
}
