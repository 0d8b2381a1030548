/*
 * Shows a bottom sheet of photo options for a project image: take a new photo, pick one from the
 * gallery, delete the current one, or cancel. onCreateView inflates the layout, gets the
 * BottomSheetViewModel scoped to the host activity, and wires each button to one of the methods
 * below. Picking and deleting both dismiss the sheet before acting. Picking starts the gallery
 * from the activity, so the result goes there. Deleting clears the stored flag and resets the
 * image state of ProjectListActivity.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.PhotoOptionsBinding
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.BottomSheetViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.AndroidUtils
import android.content.Intent
import android.provider.MediaStore
import app.ui.actions.ClickDispatcher
import com.bosch.ptmt.cysano.ui.ProjectListActivity

class CameraRollBottomSheetFragment : HiltBottomSheetFragment() {
    /**
     * Set in onCreateView; the click handlers use both, so they must not run before it.
     */
    lateinit var binding: PhotoOptionsBinding
    lateinit var bottomSheetViewModel: BottomSheetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhotoOptionsBinding.inflate(layoutInflater)
        // Scoped to requireActivity(), so this is the same model instance, and the same
        // appSharedPreference, that the activity and its other fragments get.
        bottomSheetViewModel = ViewModelProvider(requireActivity()).get(BottomSheetViewModel::class.java)
        val deleteText = resources.getString(R.string.delete)
        binding.deletePhotoButton.text = deleteText
        // The delete option is only shown when a project image has been taken
        if (bottomSheetViewModel.appSharedPreference.projectDetailsImageTaken) {
            binding.deletePhotoLayout.visibility = View.VISIBLE
        } else {
            binding.deletePhotoLayout.visibility = View.GONE
        }
        // On tablets the sheet opens fully expanded; if dialog is null the safe calls leave the
        // state unchanged.
        if (AndroidUtils.isTablet(requireContext())) {
            val dialog = dialog as BottomSheetDialog?
            val bottomSheet = dialog?.behavior
            bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.takeNewPhotoButton.setOnClickListener { dispatchTakePictureIntent() }
        binding.useCameraRollButton.setOnClickListener { getPictures() }
        binding.deletePhotoButton.setOnClickListener { deletePicture() }
        binding.cancelButton.setOnClickListener { dismiss()
    }
        return binding.root
    }

    /**
     * Opens the camera chooser; the captured image comes back to the activity with request code 100.
     */
    fun dispatchTakePictureIntent() {
        ClickDispatcher(this, 6).onClick(binding.takeNewPhotoButton)
    }

    /**
     * Opens the gallery; the picked image's Uri comes back to the activity with request code 100.
     */
    fun getPictures() {
        // Dismissed first so the sheet is gone when the gallery returns.
        dismiss()
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // Started through the activity rather than the fragment, so the result is delivered to the
        // activity.
        requireActivity().startActivityForResult(intent, 100)
    }

    /**
     * Removes the project image and shows the placeholder again.
     */
    fun deletePicture() {
        dismiss()
        bottomSheetViewModel.appSharedPreference.projectDetailsImageTaken = false
        // If the host is not a ProjectListActivity, only the preference flag is cleared and the
        // activity's image views keep their state.
        val activity = activity as? ProjectListActivity ?: return
        activity.projectBitmap = null
        activity.imageTaken = false
        activity.projectImageView.setImageResource(R.drawable.ic_no_project_img)
        activity.updateProjectImage(false)
        activity.tapToEditImageView.visibility = View.VISIBLE
    }
}
