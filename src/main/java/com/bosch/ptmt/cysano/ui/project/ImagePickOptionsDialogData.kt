package com.bosch.ptmt.cysano.ui.project

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * Labels of the project image options dialog: take a photo, choose one, delete the current
 * image, or cancel.
 */
data class ImagePickOptionsDialogData(
    @StringRes val takePhotoRes: Int = R.string.take_photo,
    @StringRes val choosePhotoRes: Int = R.string.choose_photo,
    @StringRes val deleteRes: Int = R.string.delete,
    @StringRes val cancelRes: Int = R.string.cancel
)
