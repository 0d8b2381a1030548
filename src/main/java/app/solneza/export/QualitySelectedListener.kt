/*
 * Acts as the callback for the JPG quality sheet. It closes the sheet and runs the export dialog's
 * dismiss callback. For a non-null quality it then writes the thumbnail as a JPEG, sends two
 * tracking events and opens the system share chooser. A null quality comes from cancel and stops
 * after the callback.
 */
package app.solneza.export

import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import app.util.DebugLogWriter
import app.util.FileUtils
import app.export.SolneZaJpegWriter
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

class QualitySelectedListener(
    private val dialog: BottomSheetDialog,
    private val callback: (() -> Unit)?,
    private val owner: SolneZaExportDialog,
    private val bitmap: Bitmap
) : (Int?) -> Unit {

    override fun invoke(jpegQuality: Int?) {
        dialog.dismiss()

        callback?.invoke()

        if (jpegQuality != null) {
            val image = bitmap
            val exportDialog = owner
            SolneZaJpegWriter(exportDialog.solneZa, exportDialog.activity).run {
                // Maps the quality to an analytics label: 100 gives high, 60 gives medium, and 20
                // or any other value gives low.
                val quality = when (jpegQuality) {
                    100 -> "high"
                    60 -> "medium"
                    20 -> "low"
                    else -> "low"
                }
                try {
                    saveJpeg(image, jpegQuality)
                    val fileTitle = FileUtils.sanitizeFileName(exportDialog.solneZa.name)
                    // The URI is built from the sanitized model name alone as name.jpg in the
                    // app's Downloads files directory, so it relies on saveJpeg having written
                    // that same path. The authority must match a FileProvider the app declares.
                    val uri = FileProvider.getUriForFile(
                        exportDialog.activity,
                        "com.bosch.ptmt.measrOn.provider",
                        File(
                            exportDialog.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            "$fileTitle.jpg"
                        )
                    )

                    if (uri != null) {
                        run {
                            val defaultEvent = AnalyticsEvent("Photo Markup - JPG", null, null)
                            TrackingHelper.track("Export", defaultEvent.data)
                        }

                        run {
                            val defaultEvent = AnalyticsEvent("Photo Markup - Quality", quality, null)
                            TrackingHelper.track("Export", defaultEvent.data)
                        }

                        DebugLogWriter.writeDebugLog("Photo Markup", "JPG")

                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "image/jpeg"
                            // This flag lets the receiving app read the content URI through the
                            // grant.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            putExtra(Intent.EXTRA_STREAM, uri)
                        }

                        exportDialog.activity.startActivity(Intent.createChooser(shareIntent, fileTitle))

                        // The bitmap is recycled only on this success path, and an exception
                        // thrown earlier leaves it alive.
                        image.recycle()
                    }
                } catch (e: Exception) {
                    // Any failure in writing, building the URI or launching the chooser is only
                    // logged.
                    Log.e("l2.a", e.message ?: e.toString(), e)
                }
            }
        }
    }
}
