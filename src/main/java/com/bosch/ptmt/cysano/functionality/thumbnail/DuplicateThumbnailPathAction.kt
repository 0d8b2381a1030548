/*
 * Copies a thumbnail image for a duplicated element. input.first is the existing image path and
 * input.second is the path for the copy. The source is decoded and saved unscaled under
 * "ThumbImages", and the save result is returned. If decoding fails, the old path is returned; if
 * there is no old path, the result is null.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.Action
import com.bosch.ptmt.cysano.utils.BitmapUtils
import java.io.File
import javax.inject.Inject

class DuplicateThumbnailPathAction @Inject constructor(
    private val thumbnailRepository: ThumbnailRepository
) : Action<Pair<String?, String>, String?> {
    override operator fun invoke(input: Pair<String?, String>): String? {
        //copy image and create a new path.
        return input.first?.let { oldImagePath ->
            val fileDir: File? = thumbnailRepository.getFile(oldImagePath)
            val oldImageDir = fileDir?.absolutePath

            val options = BitmapFactory.Options()
            // ARGB_8888 decodes with full colour and alpha, so the copy keeps the source's pixel
            // detail.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            val bitmap = BitmapFactory.decodeFile(oldImageDir, options)
            // A null bitmap falls back to oldImagePath, so the duplicate then points at the same
            // image as the original.
            bitmap?.let {
                //Image is same for duplicate element
                BitmapUtils.saveImageWithoutScaling(
                    input.second,
                    it,
                    "ThumbImages"
                )
            } ?: oldImagePath
        }
    }
}
