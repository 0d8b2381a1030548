/*
 * Handles one click on one of two unrelated screens, and type at construction picks which. Branch
 * 0 closes the bottom sheet and the popup, then opens a rename dialog. Any other type switches a
 * conflict dialog to REPLACE_APP and updates its radio group, title and primary button. Nothing is
 * kept between clicks: each click casts the three constructor objects again.
 */
package listeners

import android.view.View
import android.widget.PopupWindow
import app.databinding.RadioGroupBinding3
import app.ui.RenameDialogFragment
import app.ui.dialogs.ConflictResolutionDialog
import app.ui.dialogs.ReplaceMode
import com.bosch.ptmt.cysano.model.ConflictItemModel
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * type picks the branch and how context, dialog and menu are cast: 0 expects SolneZaActivity,
 * BottomSheetDialog and PopupWindow; any other value expects ConflictResolutionDialog,
 * RadioGroupBinding3 and ConflictItemModel. A wrong pairing throws ClassCastException.
 */
class ClickHandler(
    val context: Any,
    val dialog: Any,
    val type: Int,
    val menu: Any
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val activity = context as SolneZaActivity
                val bottomSheet = dialog as BottomSheetDialog
                val popup = menu as PopupWindow
                // Both overlays are dismissed before the rename dialog is shown, so the rename
                // dialog is the only one left open.
                bottomSheet.dismiss()
                popup.dismiss()
                // solneZa!! throws NullPointerException if the activity holds none. A null
                // projectUuid or canvasId is passed on as an empty string.
                RenameDialogFragment(
                    activity.solneZa!!,
                    activity,
                    activity.projectUuid ?: "",
                    activity.canvasId ?: ""
                ).show(activity.supportFragmentManager.beginTransaction(), "RENAME_PHOTO_TAG")
            }
            else -> {
                val conflictDialog = context as ConflictResolutionDialog
                val binding = dialog as RadioGroupBinding3
                val localProject = menu as ConflictItemModel
                conflictDialog.resolutionMode = ReplaceMode.REPLACE_APP
                // After REPLACE_APP is chosen, the first radio item is unchecked and the title is
                // rebuilt from the local project's name. The primary button is enabled only when
                // the dialog's binding exists; otherwise the safe calls do nothing.
                binding.firstItem.radioButtonView.setChecked(false)
                binding.titleLabel.setText(conflictDialog.buildMessage(localProject.name))
                conflictDialog.dialog.binding?.primaryButton?.setEnabled(true)
            }
        }
    }
}
