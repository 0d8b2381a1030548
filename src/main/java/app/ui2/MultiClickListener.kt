/*
 * Dispatches a view click by integer kind to close a dialog, record a canvas card click, or run a
 * bottom sheet action for project deletion, CAD export options, an info dialog or logo selection.
 * Target and argument are cast per branch, so the kind must match the objects supplied; any kind
 * outside 0 to 4 takes the logo selection branch.
 */
package app.ui2

import android.view.View
import app.canvas.CanvasListAdapter
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.CardItemBinding
import app.sketch.export.ExportDialog
import app.navigation.CadOptionsNavigation
import app.ui.dialog.InfoDialogState
import app.ui.dialog.SuccessDialogState

class MultiClickListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {

            /**
             * AlertDialog close button
             */
            0 -> {

                val dialog = target as AlertDialog2
                val builder = argument as AlertDialog2.Builder

                // Dismissing first means the close listener, when set, is notified after the
                // dialog is gone.
                dialog.dismiss()

                builder.onCloseListener?.onClose()
            }

            /**
             * CanvasList card click
             */
            1 -> {

                val binding = target as CardItemBinding
                val adapter = argument as CanvasListAdapter

                // Restores full opacity, then counts the click in the canvasCount preference and
                // notifies the adapter's listener, if any.
                binding.cardView.alpha = 1.0f

                adapter.appPrefs.canvasCount = adapter.appPrefs.canvasCount + 1

                adapter.listener?.onDataChanged()
            }

            /**
             * ProjectList bottom sheet action
             */
            2 -> {

                val activity = target as ProjectListActivity
                val dialog = argument as BottomSheetDialog

                dialog.dismiss()

                // Deletes the activity's pending persistable and finishes the activity after the
                // sheet is dismissed.
                activity.onPersistableDeleted(activity.pendingPersistable)
                activity.finish()
            }

            /**
             * ExportDialog CAD options
             */
            3 -> {

                val dialog = target as ExportDialog
                val bottomSheetDialog = argument as BottomSheetDialog

                val canvasModel = dialog.canvasModel

                val action = CadOptionsNavigation(canvasModel)

                // The CAD options navigation runs with the export dialog's activity before the
                // sheet closes.
                action.execute(dialog.activity)

                bottomSheetDialog.dismiss()
            }

            /**
             * InfoDialog action
             */
            4 -> {

                val dialog = target as InfoDialogState
                val bottomSheet = argument as BottomSheetDialog

                // The action is optional; the sheet is dismissed either way.
                dialog.onAction?.invoke()

                bottomSheet.dismiss()
            }

            /**
             * LogoSelection bottom sheet action
             */
            else -> {

                // Posts SuccessDialogState straight into the view model's backing live data;
                // setValue needs the main thread, where click handlers run.
                val activity = target as LogoSelectionActivity
                val dialog = argument as BottomSheetDialog

                (activity.viewModel as LogoSelectionViewModel)
                    ._userRequestLiveData
                    .setValue(SuccessDialogState)

                dialog.dismiss()
            }
        }
    }
}
