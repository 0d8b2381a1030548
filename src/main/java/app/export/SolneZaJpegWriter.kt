package app.export

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import app.util.FileUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes a photo markup's image as a JPEG file for sharing.
 */
class SolneZaJpegWriter(private val solneZa: MMSolneZa, private val activity: Activity) {

    /**
     * Compresses bitmap at quality (0 to 100) into "<sanitized markup name>.jpg" in the app's
     * external Downloads directory, replacing a file of the same name; the share step looks the
     * file up there by the same name. The bitmap is left to the caller.
     */
    @Throws(IOException::class)
    fun saveJpeg(bitmap: Bitmap, quality: Int) {
        val file = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            FileUtils.sanitizeFileName(solneZa.name) + ".jpg"
        )
        FileOutputStream(file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            stream.flush()
        }
    }
}
