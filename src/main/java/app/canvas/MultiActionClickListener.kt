/*
 * Runs one of six behaviours picked by kind, casting ref and extra to the types that kind expects.
 * A mismatched pair throws ClassCastException when the view is clicked. Kinds 0 to 4 are handled
 * one by one, and every other value falls to the cloud feature reset.
 */
package app.canvas

import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.BottomSheetBinding
import app.sketch.export.ExportDialog
import app.util.CustomSnackbar
import app.cloud.access.FeatureState

class MultiActionClickListener(private val kind: Int, private val ref: Any, private val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 reports the name "workspace" with the canvas uuid, so extra must be a
            // CanvasModel.
            0 -> {
                val outer = ref as CanvasListAdapter
                val persistable = extra as Persistable
                outer.dialogListener.onNameEntered("workspace", (persistable as CanvasModel).uuid)
            }
            1 -> {
                val outer = ref as ProjectListActivity
                val persistable = extra as BottomSheetBinding
                outer.dismissDialogs()
                val adapter = outer.projectAdapter
                // pendingPersistable must be set before this click, since both uses assert that it
                // is non-null.
                val pack = adapter.bindActionButtons(outer.pendingPersistable!!, persistable)
                outer.projectAdapter.handleExport(pack, true, outer.pendingPersistable!!)
            }
            2 -> {
                // Kind 2 dismisses the sheet first and then runs its action, if there is one.
                val dialog = ref as BottomSheetDialog
                val action = extra as (() -> Unit)?
                dialog.dismiss()
                action?.invoke()
            }
            3 -> {
                val outer = ref as ExportDialog
                val dialog = extra as BottomSheetDialog
                // Kind 3 notifies the export dialog before dismissing the sheet. Kind 4 likewise
                // runs its action before dismissing the snackbar.
                outer.onFeatureLocked()
                dialog.dismiss()
            }
            4 -> {
                val action = ref as Runnable
                val snackbar = extra as CustomSnackbar
                action.run()
                snackbar.dismiss()
            }
            else -> {
                val widget = ref as CloudFeatureWidget
                val feature = extra as FeatureState
                // A null resetAction makes the click do nothing.
                val lambda = widget.resetAction
                lambda?.invoke(feature)
            }
        }
    }
}
