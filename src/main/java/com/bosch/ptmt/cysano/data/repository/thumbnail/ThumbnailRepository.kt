package com.bosch.ptmt.cysano.data.repository.thumbnail

import java.io.File

/**
 * Returns the folder that thumbnail images are kept in, not a single file.
 */
interface ThumbnailRepository {
    fun getFile() : File

    /**
     * The thumbnail of that name in the thumbnail folder; null for an empty name.
     */
    fun getFile(fileName: String): File?

    fun getLocalThumbnailFolder(): File
}
