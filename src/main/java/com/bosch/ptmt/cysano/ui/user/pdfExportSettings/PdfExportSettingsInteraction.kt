/*
 * Single callback for when the user taps the show-preview button.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings

interface PdfExportSettingsInteraction {
    fun showPreviewButtonTapped()
}
