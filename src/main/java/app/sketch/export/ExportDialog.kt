/*
 * Builds a bottom-sheet export menu for a sketch with PDF, CAD and cancel buttons. The sheet is
 * shown only when FeatureAccess.exportState.isEnabled is true; otherwise onFeatureLocked is called
 * instead. The click listeners receive this dialog object and the sheet, which ties their actions
 * back to it.
 */
package app.sketch.export

import androidx.appcompat.app.AppCompatActivity
import app.cloud.access.FeatureAccess
import app.canvas.MultiActionClickListener
import app.databinding.DialogSketchExportActionBinding
import app.cysano.listeners.DismissClickListener
import app.ui2.MultiClickListener
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExportDialog(val activity: AppCompatActivity,val canvasModel: CanvasModel, val onFeatureLocked: () -> Unit) {

    internal fun showExportDialog(featureManager: FeatureAccess) {
        val binding = DialogSketchExportActionBinding.inflate(activity.layoutInflater)

        // A new sheet is built on each call, styled with R.style.BottomSheetDialog.
        val dialog: BottomSheetDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener(null)
        // With skipCollapsed and state 3, which is BottomSheetBehavior.STATE_EXPANDED, the sheet
        // opens fully expanded and hides without stopping in a collapsed state.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = 3

        // The CAD button label is produced by filling "CAD" into the share_as_x string resource.
        binding.btnCadExport.setText(activity.getString(R.string.share_as_x, "CAD"))
        binding.btnPdfExport.setOnClickListener(MultiActionClickListener(3, this, dialog))
        binding.btnCadExport.setOnClickListener(MultiClickListener(3, this, dialog))
        binding.btnCancel.setOnClickListener(DismissClickListener(dialog, 1))

        // The sheet and its listeners are set up before this check, so in the locked case they are
        // created but never shown.
        val cadAvailable = FeatureAccess.exportState.isEnabled
        if (cadAvailable) {
            dialog.show()
        } else {
            onFeatureLocked()
        }

    }

}
