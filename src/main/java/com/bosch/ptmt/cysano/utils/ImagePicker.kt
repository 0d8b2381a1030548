package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import app.util.CameraImageHelper

/**
 * Reads a picked or photographed picture for use as a project image: decoded at a sample size
 * that keeps its longer side near MAX_IMAGE_SIDE, then turned upright by its EXIF orientation.
 */
object ImagePicker {

    private const val MAX_IMAGE_SIDE = 1024

    /**
     * The picture at uri, scaled down and rotated; null when it can't be read. isCamera tells that
     * the picture came from the camera (it is rotated the same way; the flag is kept for callers).
     */
    @JvmStatic
    fun getImageResized(context: Context, uri: Uri, isCamera: Boolean): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= MAX_IMAGE_SIDE || bounds.outHeight / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
            sampleSize *= 2
        }
        val bitmap = CameraImageHelper.decodeBitmap(uri, context, sampleSize) ?: return null
        val rotation = CameraImageHelper.getRotationDegrees(context, uri, false)
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A chooser that offers the gallery pick and, when a camera app is there, a photo; the title
     * heads the chooser. The photo comes back as the camera's preview bitmap.
     */
    @JvmStatic
    fun getPickImageIntent(context: Context, title: String): android.content.Intent {
        val pick = android.content.Intent(android.content.Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val chooser = android.content.Intent.createChooser(pick, title)
        val capture = android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        if (capture.resolveActivity(context.packageManager) != null) {
            chooser.putExtra(android.content.Intent.EXTRA_INITIAL_INTENTS, arrayOf(capture))
        }
        return chooser
    }

    /**
     * The picture a getPickImageIntent result carries: the picked image (scaled and turned
     * upright as in getImageResized) or the camera's preview bitmap; null when the pick was
     * cancelled or nothing can be read.
     */
    @JvmStatic
    fun getOriginalImageFromResult(context: Context, resultCode: Int, intent: android.content.Intent?): Bitmap? {
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return null
        val uri = intent.data
        if (uri != null) return getImageResized(context, uri, false)
        return intent.extras?.get("data") as? Bitmap
    }
}
