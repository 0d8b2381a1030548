package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * Navigation for sharing exported data.
 *
 * @param title The title.
 * @param fileUri The file URI.
 * @param fileName The file name.
 * @param exportActivityForResult For launching sharing exported file/files.
 */
class ShareExportNavigation(
    private val title: String,
    private val fileUri: Uri?,
    private val fileName: String,
    private val exportActivityForResult: ActivityResultLauncher<Intent>
) : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val exportSketchWithMeasurement = Intent(Intent.ACTION_SEND)
            .apply {
                // Needed when the chooser is started from a context outside an activity task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Intent.EXTRA_SUBJECT, title)
                // A null fileUri is still put, so receivers get an EXTRA_STREAM with no value.
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // Limits share targets to apps accepting text content.
                type = "text/*"
            }

        // fileName becomes the chooser title, not the shared file's name.
        val chooser = Intent.createChooser(exportSketchWithMeasurement, fileName)
        exportActivityForResult.launch(chooser)
    }
}
