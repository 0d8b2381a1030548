package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException

/**
 * The camera capture of a project or sketch picture: the file the camera writes to (in the cache,
 * shared through the FileProvider), the camera apps offered, decoding and the EXIF rotation.
 */
object CameraImageHelper {

    /** The file a captured photo is written to. */
    @JvmStatic
    fun getCapturedImageFile(context: Context): File {
        val directory = File(context.cacheDir, "camera")
        directory.mkdirs()
        return File(directory, "capture.jpg")
    }

    /** The capture file, emptied so an old capture is never taken for a new one. */
    @JvmStatic
    fun createImageFile(context: Context): File {
        val file = getCapturedImageFile(context)
        if (file.exists()) {
            file.delete()
        }
        return file
    }

    /** Adds one copy of the capture intent per camera app that can handle it. */
    @JvmStatic
    fun addCameraActivities(context: Context, targets: MutableList<Intent>, intent: Intent) {
        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            val target = Intent(intent)
            target.setPackage(info.activityInfo.packageName)
            targets.add(target)
        }
    }

    /** Decodes the image at uri, scaled down by sampleSize; null when it can't be read. */
    @JvmStatic
    fun decodeBitmap(uri: Uri?, context: Context, sampleSize: Int): Bitmap? {
        if (uri == null) return null
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            null
        }
    }

    /** The clockwise rotation in degrees the image's EXIF data asks for; 0 when there is none. */
    @JvmStatic
    fun getRotationDegrees(context: Context, uri: Uri?, fromCaptureFile: Boolean): Int {
        if (uri == null) return 0
        val exif = try {
            if (fromCaptureFile) {
                ExifInterface(getCapturedImageFile(context).absolutePath)
            } else {
                context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
            }
        } catch (e: IOException) {
            null
        } ?: return 0
        return when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
