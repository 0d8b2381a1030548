/*
 * Mutable logo-selection state: image URIs, progress and mode flags, and a filename that starts
 * empty.
 */
package app.logo

import android.net.Uri
import app.navigation.BaseResult

class LogoState : BaseResult() {
    var sourceUri: Uri? = null
    var croppedUri: Uri? = null
    var isSaved = false
    var isUploading = false
    var isCropMode = false
    var isEnabled = true
    var filename = ""
}
