/*
 * Reads the user configuration and, when it names a company logo file, points the export settings
 * model at that file inside the ExportSettings subfolder. The URI is stored first, then the file
 * is decoded into a bitmap with the decoder the running Android version offers, and flagLiveData
 * is set to true. A failed decode still sets the URI and the flag, leaving the bitmap unchanged. A
 * failed configuration read is only logged, and the flag is not set.
 */
package app.cysano.listeners

import android.content.ContentResolver
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import app.sketch.ensureFilesSubfolder
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cysano.ui.PDFExportSettingsViewModel
import java.io.File

class ImageUriUpdateContinuation(
    private val model: PDFExportSettingsViewModel,
    private val resolver: ContentResolver,
) {
    suspend fun updateImageUri() {
        when (val userConfig = model.getUserConfigAction()) {
            is Ok -> {
                val config: UserConfiguration = userConfig.value
                val filename =
                    config.userMeasData?.companyLogo?.imageFilename
                        ?: return@updateImageUri
                // A null or empty filename both return before the URI, bitmap or flag is touched.
                if (filename.isEmpty()) return
                val imageUri =
                    Uri.fromFile(
                        File(
                            ensureFilesSubfolder("ExportSettings"),
                            filename,
                        ),
                    )
                model.imageUri = imageUri
                imageUri?.let { uri ->
                    try {
                        // Android versions before 10 use MediaStore.getBitmap; from 10 on,
                        // ImageDecoder reads the same URI.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            model.imageBitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
                        } else {
                            val source = ImageDecoder.createSource(resolver, uri)
                            model.imageBitmap = ImageDecoder.decodeBitmap(source)
                        }
                    } catch (e: Exception) {
                    }
                }
                model.flagLiveData.value = true
            }
            is Err -> {
                val throwable = userConfig.error
                // Logged under the view model's class name.
                Log.e(PDFExportSettingsViewModel::class.java.name, throwable.message.toString())
            }
        }
    }
}
