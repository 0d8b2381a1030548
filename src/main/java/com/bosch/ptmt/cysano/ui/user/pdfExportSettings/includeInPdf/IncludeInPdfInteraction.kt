/*
 * Gives a setting row its optional warning text and icon, looked up by the row's string resource
 * id.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf

import androidx.annotation.StringRes

interface IncludeInPdfInteraction {
    fun getSettingSwitchLineWarningText(@StringRes settingTextRes: Int): String?
    fun getSettingSwitchLineWarningIconRes(@StringRes settingTextRes: Int): Int?
}
