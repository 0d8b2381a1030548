/*
 * Builds the export bottom sheets for one SolneZa model. showExportDialog inflates the export
 * layout and binds its three buttons. JPG goes to a DialogClickListener that opens the quality
 * sheet, while PDF and cancel only dismiss. createBottomSheet is shared with that listener and
 * opens each sheet fully expanded. showSizeLabel compresses the thumbnail at one quality to show
 * the resulting size on a label, and it routes the label's clicks to the quality listener.
 */
package app.solneza.export

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.DialogExportActionBinding
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.DecimalFormat

class SolneZaExportDialog(
    activity: FragmentActivity,
    val solneZa: MMSolneZa,
    val canvasUUID: String,
    val projectUUID: String,
) {

    val activity: Activity = activity

    fun createBottomSheet(binding: ViewBinding, l: ((DialogInterface) -> Unit)?): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(binding.root)
        // A null l passes null, so the sheet gets no dismiss listener.
        bottomSheetDialog.setOnDismissListener(l?.let { DialogInterface.OnDismissListener(it) })
        // skipCollapsed together with STATE_EXPANDED opens the sheet at full height, and a
        // downward drag hides it instead of stopping at the peek height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return bottomSheetDialog
    }

    fun showExportDialog(onDismiss: (() -> Unit)?) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_export_action, null, false)
        // Binds the layout's views; a missing one fails with its resource name
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<BoschLabel>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_jpeg_export
            val btnJpegExport = ViewBindings.findChildViewById<BoschLabel>(view, R.id.btn_jpeg_export)
            if (btnJpegExport != null) {
                missingId = R.id.btn_pdf_export
                val btnPdfExport = ViewBindings.findChildViewById<BoschLabel>(view, R.id.btn_pdf_export)
                if (btnPdfExport != null) {
                    val dialogBinding =
                        DialogExportActionBinding(view as LinearLayout, btnCancel, btnJpegExport, btnPdfExport)
                    // ExportDismissListener runs onDismiss when this sheet closes through PDF,
                    // cancel or an outside touch. The JPG path clears it first.
                    val bottomSheetDialog = createBottomSheet(dialogBinding, ExportDismissListener(onDismiss))

                    btnJpegExport.run {
                        text = activity.getString(R.string.share_as_x, "JPG")
                        // kind 0 selects the export branch of DialogClickListener, and this dialog
                        // object goes into its binding slot.
                        setOnClickListener(DialogClickListener(bottomSheetDialog, this@SolneZaExportDialog, 0, onDismiss))
                    }
                    btnPdfExport.let {
                        it.setOnClickListener {
                            bottomSheetDialog.dismiss()
                        }
                    }
                    btnCancel.setOnClickListener {
                        bottomSheetDialog.dismiss()
                    }
                    bottomSheetDialog.show()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Adapts the optional callback to the function shape that createBottomSheet takes for its
     * dismiss listener.
     */
    class ExportDismissListener(private val callback: (() -> Unit)?) : (DialogInterface) -> Unit {
        override fun invoke(dialogInterface: DialogInterface) {
            callback?.invoke()
        }
    }

    companion object {
        fun showSizeLabel(label: BoschLabel, thumbnail: Bitmap, quality: Int, listener: QualitySelectedListener) {
            var sizeText = ""
            try {
                // The whole thumbnail is compressed at this quality only to measure it, and the
                // bytes are then thrown away.
                ByteArrayOutputStream().use { stream ->
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    val bytes = stream.toByteArray().size.toLong()
                    // Each unit step divides by 1024. For example, 150000 bytes gives kb of about
                    // 146.48 and mb of about 0.14, so the label reads 146.48 KB.
                    val kb = (bytes / 1024.0f).toDouble()
                    val mb = kb / 1024.0
                    val gb = mb / 1024.0
                    val tb = gb / 1024.0
                    val d = DecimalFormat("0.00")
                    sizeText = if (tb > 1) {
                        d.format(tb) + " TB"
                    } else if (gb > 1) {
                        d.format(gb) + " GB"
                    } else if (mb > 1) {
                        d.format(mb) + " MB"
                    } else if (kb > 1) {
                        d.format(kb) + " KB"
                    } else {
                        // The tests are strict, so exactly 1024 bytes gives kb equal to 1.0 and
                        // lands here as 1024.00 B.
                        d.format(bytes) + " B"
                    }
                }
            } catch (e: IOException) {
            }

            // On IOException sizeText stays empty. Each call appends again and replaces the click
            // listener.
            label.append(" ($sizeText)")
            label.setOnClickListener { listener(quality) }
        }
    }
}
