/*
 * A closed set of sharing states: idle, a file ready to share, or failed.
 */
package app.sketch.export

import app.navigation.BaseResult
import java.io.File

sealed class SharingOption : BaseResult() {
        object ShareIdle : SharingOption()
        data class OpenFileShareOption(val file: File) : SharingOption()
        object ShareFailed : SharingOption()
}
