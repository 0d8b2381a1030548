/*
 * Single callback for when the user taps the show-preview button.
 */
package com.bosch.ptmt.measron.ui.user.pdfExportSettings

interface PdfExportSettingsInteraction {
    fun showPreviewButtonTapped()
}
