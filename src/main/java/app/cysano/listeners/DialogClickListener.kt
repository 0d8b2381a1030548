/*
 * Handles clicks in one of two ways, fixed by which constructor built it. The logo constructor
 * applies the chosen image URI through the logo screen's view model and closes its dialog. The
 * note constructor closes its dialog and popup, then opens a second bottom sheet asking the user
 * to confirm deleting the open note. The mode field records which constructor ran, and onClick
 * casts context and extra to the matching types.
 */
package app.cysano.listeners

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import app.databinding.BottomNotificationBinding
import app.util.AndroidUtils
import app.util.getFileName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogClickListener : View.OnClickListener {
    private val dialog: BottomSheetDialog

    // 0: note deletion prompt, 1: logo selection confirmation
    private val mode: Int
    private val context: AppCompatActivity
    /**
     * Holds the Uri when mode is 1 and the PopupWindow when mode is 0, so the casts in onClick and
     * deleteMeasurementNoteClick hold only while mode and extra are set together by one
     * constructor.
     */
    private val extra: Any

    constructor(context: LogoSelectionActivity, newLogoUri: Uri, dialog: BottomSheetDialog) {
        mode = 1
        this.context = context
        extra = newLogoUri
        this.dialog = dialog
    }

    constructor(context: NoteAttachableActivity, dialog: BottomSheetDialog, popupWindow: PopupWindow) {
        mode = 0
        this.context = context
        this.dialog = dialog
        extra = popupWindow
    }

    override fun onClick(view: View?) {
        return when (mode) {
            0 -> deleteMeasurementNoteClick(context as NoteAttachableActivity)
            else -> {
                val activity = context as LogoSelectionActivity
                val selectedUri = extra as Uri
                (activity.viewModel as LogoSelectionViewModel).updateLogo(
                    selectedUri,
                    getFileName(
                        activity, selectedUri
                    ) ?: "",
                    isCropMode = false,
                    isUploading = true,
                )
                dialog.dismiss()
            }
        }
    }

    private fun deleteMeasurementNoteClick(
        activity: NoteAttachableActivity,
    ) {
        // Both the sheet that held this click and the popup close before the confirmation sheet
        // opens.
        dialog.dismiss()
        (extra as PopupWindow).dismiss()
        val binding1 = BottomNotificationBinding.inflate(
            activity.layoutInflater, activity.binding.root.parent as ViewGroup
        )
        // This local dialog shadows the field, so the two listeners below close the confirmation
        // sheet and not the original one.
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        dialog.setContentView(binding1.root)

        // The double-bang dereferences throw if the activity has no note model when the sheet is
        // built or when delete is pressed.
        binding1.bodyLabel.text = activity.noteModel!!.name
        binding1.actionLabel.text = activity.getString(R.string.ensure_deletion_of_x, activity.noteModel!!.name)
        val deleteLabel = activity.getString(R.string.delete)

        binding1.subtitleLabel.apply {
            text = deleteLabel
            setTextColor(activity.resources.getColor(R.color.red, null))
        }

        binding1.titleLabel.setOnClickListener { dialog.dismiss() }

        binding1.subtitleLabel.setOnClickListener {
            // The note's file is deleted and the editor closes without saving it again.
            dialog.dismiss()
            activity.noteViewModel.noteRepository.deleteLocalNote(activity.noteModel!!.uuid)
            activity.finish()
        }

        // On tablets the sheet opens fully expanded instead of at its default height.
        if (AndroidUtils.isTablet(activity)) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        dialog.show()
    }
}
