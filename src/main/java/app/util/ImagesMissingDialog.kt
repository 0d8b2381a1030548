/*
 * Wraps a warning dialog saying images are missing from a PDF export. Its primary button forwards
 * to callback.
 */
package app.util

import androidx.fragment.app.FragmentActivity
import app.ui.ExportSettingsFragment2
import app.ui2.AlertDialog2
import com.bosch.ptmt.measrOn.R

class ImagesMissingDialog(context: FragmentActivity) {
    var callback: ExportSettingsFragment2.ExportSettingsMarker? = null

    val dialog = AlertDialog2.Builder(context).apply {
        type = AlertDialog2.AlertType.Warning
        setTitle(R.string.popup_subheadline_pdfExportIncomplete)
        content = context.getString(R.string.popup_text_imagesMissing)
        // callback is read when the button is tapped, so it may be set after construction. If it
        // is still null, the tap does nothing.
        setPrimaryButton(R.string.show_preview) { _, _ ->
            callback?.onMarkImageAsMissing()
        }
        secondaryButtonText = context.getString(R.string.cancel)
        secondaryButtonOnClickListener = null
    }.build()
}
