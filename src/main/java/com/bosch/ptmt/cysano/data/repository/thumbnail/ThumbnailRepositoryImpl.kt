/*
 * Resolves thumbnails against one folder fetched once at construction: both no-argument getters
 * return that same File, and a non-empty name becomes a child of it.
 */
package com.bosch.ptmt.cysano.data.repository.thumbnail

import android.content.Context
import app.sketch.ensureFolder
import java.io.File

class ThumbnailRepositoryImpl(
    private val context: Context
) : ThumbnailRepository {
    private var file: File = ensureFolder(context, "ThumbImages")

    override fun getFile(): File {
        return file
    }

    override fun getFile(fileName: String): File? =
        fileName.takeIf { it.isNotEmpty() }?.let { File(file, it) }

    override fun getLocalThumbnailFolder(): File = file
}
