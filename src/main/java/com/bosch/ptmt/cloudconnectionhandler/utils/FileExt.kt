/*
 * File helpers of the cloud code: a readable byte count, and turning a downloaded JPEG upright.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.io.File
import java.util.Locale

/**
 * The byte count in SI units, e.g. 1234567 gives "1.2 MB".
 */
fun Long.humanReadableByteCountSI(): String {
    if (this in -999..999) return "$this B"
    val units = "kMGTPE"
    var value = this.toDouble()
    var index = -1
    while ((value <= -999_950 || value >= 999_950) && index < units.length - 2) {
        value /= 1000
        index++
    }
    return String.format(Locale.ROOT, "%.1f %cB", value / 1000, units[index + 1])
}

/**
 * Rotates or mirrors the picture as its EXIF orientation says and stores it with a normal
 * orientation, so that every reader shows it upright. A picture without EXIF orientation is left
 * as it is.
 */
fun File.applyExifOrientationIfNeeded(): Result<Unit, Exception> = try {
    val exif = ExifInterface(absolutePath)
    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
        ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
    }
    if (!matrix.isIdentity) {
        val source = BitmapFactory.decodeFile(absolutePath) ?: throw IllegalStateException("Cannot decode $absolutePath")
        val upright = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        ExifInterface(absolutePath).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            saveAttributes()
        }
    }
    Ok(Unit)
} catch (e: Exception) {
    Err(e)
}
