/*
 * Closed set of events for the PDF export settings screen: each object names a setting with no
 * payload, while ShowPreview carries export parameters and a back-stack flag.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.events

import com.bosch.ptmt.cysano.pdf.PdfExportParams

sealed class PdfExportSettingsEvents {
    object UnitForLength : PdfExportSettingsEvents()
    object UnitForArea : PdfExportSettingsEvents()
    object UnitForVolume : PdfExportSettingsEvents()
    object DecimalPlaces : PdfExportSettingsEvents()
    object Rounding : PdfExportSettingsEvents()
    object EuDataAct : PdfExportSettingsEvents()
    object ImageQuality : PdfExportSettingsEvents()
    /**
     * The only variant holding data, so two instances are equal by value rather than identity.
     */
    data class ShowPreview(
        val exportParams: PdfExportParams,
        val addToBackStack: Boolean
    ) : PdfExportSettingsEvents()
}
