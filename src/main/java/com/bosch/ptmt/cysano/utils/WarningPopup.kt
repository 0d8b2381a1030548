/*
 * Builds one warning dialog when the object is created and shows it on request. Its primary button
 * calls a listener that can be set at any time, because the button reads the listener field only
 * when it is clicked.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context

import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.fragment.PdfExportSettingFragment

/**
 * WarningPopup - Class to show the Missed Images Popup of the PDF export.
 * @param context context used to build the dialog
 */
class WarningPopup(context: Context) {
    /**
     * Built during construction, before the listener field below is assigned. This is fine because
     * the click lambda reads that field only on click.
     */
    private val warningInfoDialog: BoschAlertDialog = createWarningInformationDialog(context)
    /**
     * Stays null until createListener runs, so a click before then does nothing.
     */
    private var warningDialogListener: PdfExportSettingFragment.WarningDialogListener? = null

    /**
     * createWarningInformationDialog - creates dialog builder and set the values
     */
    private fun createWarningInformationDialog(context: Context) = BoschAlertDialog.Builder(context)
        .type(BoschAlertDialog.Type.Warning)
        .title(R.string.popup_subheadline_pdfExportIncomplete)
        .content(R.string.popup_text_imagesMissing)
        .primaryButton(R.string.show_preview) { _, _ -> warningDialogListener?.warningListener() }
        .secondaryButton(R.string.cancel)
        .create()

    /**
     * showPopup - shows the warning dialog.
     */
    fun showPopup() {
        warningInfoDialog.show()
    }

    /**
     * Replaces any earlier listener. Only the latest one is called.
     */
    fun createListener(warningDialogListener: PdfExportSettingFragment.WarningDialogListener) {
        this.warningDialogListener = warningDialogListener
    }
}
