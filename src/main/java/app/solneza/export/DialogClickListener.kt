/*
 * Handles clicks for two dialogs, chosen by kind and by the constructor that built the listener.
 * Kind 0 serves the export sheet's JPG button: it closes that sheet without firing its dismiss
 * listener, builds the quality sheet, renders the thumbnail and wires three quality labels plus
 * cancel to one QualitySelectedListener. Any other kind serves a conflict dialog row: it picks the
 * cloud-data replace mode, unchecks the second item, rewrites the title and enables the primary
 * button. The fields are typed Any and cast back in onClick, so kind must match the constructor
 * used.
 */
package app.solneza.export

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.util.ThumbnailRenderer
import app.databinding.DialogThumbnailQualityActionBinding
import app.databinding.RadioGroupBinding3
import app.tracking.TrackingHelper
import app.ui.dialogs.ConflictResolutionDialog
import app.ui.dialogs.ReplaceMode
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.ConflictItemModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogClickListener : View.OnClickListener {

    private val owner: Any
    private val binding: Any?
    private val model: Any?
    private val kind: Int

    /**
     * This constructor is for the export sheet's JPG button, and it keeps the optional dismiss
     * callback in the model field.
     */
    constructor(
        owner: BottomSheetDialog, dialogBinding: SolneZaExportDialog, kind: Int,
        onDismiss: (() -> Unit)?
    ) {
        this.kind = kind
        this.owner = owner
        this.binding = dialogBinding
        this.model = onDismiss
    }

    /**
     * This constructor is for a conflict row, and kind must be non-zero here, because 0 would cast
     * these values to the export types and throw ClassCastException.
     */
    constructor(
        owner: ConflictResolutionDialog,
        holder: RadioGroupBinding3,
        kind: Int,
        model: ConflictItemModel
    ) {
        this.kind = kind
        this.owner = owner
        this.binding = holder
        this.model = model
    }

    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val dialog = owner as BottomSheetDialog
                val dialogBinding = binding as SolneZaExportDialog
                val onDismiss = model as (() -> Unit)?

                TrackingHelper.trackData("Document - Export Settings - jpg", null)

                // The listener is cleared first so that closing this sheet does not run
                // ExportDismissListener, and onDismiss is instead run later by the quality
                // listener.
                dialog.setOnDismissListener(null)
                dialog.dismiss()

                val view = dialogBinding.activity.layoutInflater
                    .inflate(R.layout.dialog_thumbnail_quality_action, null, false)
                // Binds the layout's views; a missing one fails with its resource name
                var missingId = R.id.btn_cancel
                // missingId always names the lookup about to be tried, so when the chain falls
                // through it holds the first view that was absent.
                val btnCancel = ViewBindings.findChildViewById<BoschLabel>(view, R.id.btn_cancel)
                if (btnCancel != null) {
                    missingId = R.id.txv_jpeg_quality
                    if (ViewBindings.findChildViewById<BoschLabel>(view, R.id.txv_jpeg_quality) != null) {
                        missingId = R.id.txv_jpeg_quality_high
                        val txvJpegQualityHigh =
                            ViewBindings.findChildViewById<BoschLabel>(view, R.id.txv_jpeg_quality_high)
                        if (txvJpegQualityHigh != null) {
                            missingId = R.id.txv_jpeg_quality_medium
                            val txvJpegQualityMedium =
                                ViewBindings.findChildViewById<BoschLabel>(view, R.id.txv_jpeg_quality_medium)
                            if (txvJpegQualityMedium != null) {
                                missingId = R.id.txv_jpeg_quality_small
                                val txvJpegQualitySmall =
                                    ViewBindings.findChildViewById<BoschLabel>(view, R.id.txv_jpeg_quality_small)
                                if (txvJpegQualitySmall != null) {
                                    val thumbnailDialogBinding = DialogThumbnailQualityActionBinding(
                                        view as LinearLayout,
                                        btnCancel,
                                        txvJpegQualityHigh,
                                        txvJpegQualityMedium,
                                        txvJpegQualitySmall
                                    )
                                    val bottomSheetDialog =
                                        dialogBinding.createBottomSheet(thumbnailDialogBinding, null)
                                    // The thumbnail is rendered once and shared by all three size
                                    // labels and the export. Each !! throws if no model is found
                                    // for the uuid or if rendering returns null.
                                    val thumbnail =
                                        ThumbnailRenderer.renderThumbnailDefault(
                                            MMSolneZa.getSolneZaModel(dialogBinding.solneZa.uuid)!!,
                                            dialogBinding.activity,
                                            false
                                        )!!
                                    val l = QualitySelectedListener(bottomSheetDialog, onDismiss, dialogBinding, thumbnail)
                                    // The qualities 100, 60 and 20 must match the values
                                    // QualitySelectedListener maps to high, medium and low.
                                    SolneZaExportDialog.showSizeLabel(txvJpegQualityHigh, thumbnail, 100, l)
                                    SolneZaExportDialog.showSizeLabel(txvJpegQualityMedium, thumbnail, 60, l)
                                    SolneZaExportDialog.showSizeLabel(txvJpegQualitySmall, thumbnail, 20, l)
                                    // Cancel passes null, which closes the quality sheet and runs
                                    // onDismiss without exporting.
                                    btnCancel.setOnClickListener {
                                        l(null)
                                    }
                                    bottomSheetDialog.show()
                                    // Returning skips the throw below, which is reached only when
                                    // one of the lookups failed.
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                val dialog = owner as ConflictResolutionDialog
                val holder = binding as RadioGroupBinding3
                val model = model as ConflictItemModel

                // This row means keep the local copy and overwrite the cloud, so the second item's
                // radio is cleared to leave only this choice checked.
                dialog.resolutionMode = ReplaceMode.REPLACE_CLOUD_DATA

                holder.secondItem.radioButton.isChecked = false

                val message = dialog.buildMessage(model.name)
                holder.titleLabel.text = message
                // The ?. calls do nothing when the inner dialog's binding is null.
                dialog.dialog.binding?.primaryButton?.isEnabled = true
            }
        }
    }
}
