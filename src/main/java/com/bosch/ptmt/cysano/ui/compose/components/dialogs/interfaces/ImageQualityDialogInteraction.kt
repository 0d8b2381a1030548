/*
 * Contract for an image quality dialog that is opened with the Bitmap to export.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import android.graphics.Bitmap

interface ImageQualityDialogInteraction {

    fun openImageQualityDialog(bitmap: Bitmap)

    /**
     * A selection reports both the label resource and the quality value it stands for.
     */
    fun onQualityOptionSelected(labelRes: Int, quality: Int)

    fun exportImageWithQuality(quality: Int)

    fun dismissImageQualityDialog()
}
