package com.bosch.ptmt.cysano.ui.project

import android.graphics.Bitmap

/**
 * Callbacks of the project screen's own compose parts: the project image and its options dialog,
 * the client details heading and its address, phone and email rows, and the list scroll.
 */
interface ProjectInteraction {
    fun onProjectImageClicked()
    fun updateProjectImage(bitmap: Bitmap)
    fun onDeleteProjectImageClicked()
    fun onCancelImageOptionsDialogClicked()
    fun onScrollHandled()
    fun onClientDetailsClicked()
    fun onClientAddressClicked()
    fun onClientPhoneClicked()
    fun onClientEmailClicked()
    fun openCreateDialog()

    /** Called when the client details dialog reports its dismissal; the screen refreshes then. */
    fun onProjectClientDetailsDismiss() {
    }
}
