/*
 * Lets the user view, replace and crop a logo image. The view model's LogoState decides between
 * two layouts: in crop mode the cropper shows the source image at a 1:1 ratio, otherwise the
 * preview decodes the image into a bitmap and loads it with Glide. Picking from the photo picker,
 * or tapping edit in the options bottom sheet, calls updateLogo with crop mode on, and the posted
 * state returns through handleResult. Confirming a crop writes a 500 by 500 JPEG to the state's
 * croppedUri and reports the result to LogoCropListener. A URI with the android.resource scheme
 * counts as the default logo and is never cropped.
 */
package com.bosch.ptmt.cysano.ui.logo

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.measrOn.R
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.navigation.BackNavigation
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LogoPickerBinding as ActivityLogoSelectionBinding
import app.databinding.LogoEditBinding as FragmentLogoEditBinding
import kotlin.reflect.KClass
import app.logo.LogoCropListener
import app.logo.LogoSelectionCallback
import app.logo.LogoState
import app.util.getFileName
import app.util.AndroidUtils

@AndroidEntryPoint
class LogoSelectionActivity :
    Hilt_LogoSelectionActivity<ActivityLogoSelectionBinding, LogoSelectionViewModel, LogoState>() {

    private val tag = LogoSelectionActivity::class.simpleName

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * activity result API requires. A cancelled pick yields null and changes nothing.
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Updating the state with the picked image
                viewModel.updateLogo(uri, getFileName(this, uri) ?: "", true, false)
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_logo_selection

    override fun provideVMClass(): KClass<LogoSelectionViewModel> {
        return LogoSelectionViewModel::class
    }

    override fun handleResult(result: LogoState) {
        result as LogoState
        binding.cropState = result
        // Every crop-mode state reloads the source image and reattaches the listeners.
        if (result.isCropMode) {
            binding.cropBinding.root.visibility = View.GONE
            binding.logoCrop.root.visibility = View.VISIBLE
            binding.logoCrop.cropImageView.run {
                setImageUriAsync(result.sourceUri)
                // The square ratio matches the 500 by 500 output requested in onDialogDismissed.
                setAspectRatio(1, 1)
                setMultiTouchEnabled(true)
                // This listener receives the outcome of the croppedImageAsync call started on
                // confirm.
                setOnCropImageCompleteListener(LogoCropListener(this@LogoSelectionActivity))
            }
            binding.logoCrop.confirmButton.setOnClickListener {
                // Crop image
                onDialogDismissed()
            }
            binding.logoCrop.cancelButton.setOnClickListener {
                // Default
                viewModel.goTo(BackNavigation)
            }
        } else {
            // While uploading, the preview is left untouched and only the layout visibility below
            // changes.
            if (!result.isUploading) {
                result.sourceUri?.let { uri ->
                    try {
                        // Before API 29 the MediaStore getBitmap call is used. From 29,
                        // ImageDecoder decodes the image and the copy yields a mutable ARGB_8888
                        // bitmap, since ImageDecoder may return a hardware bitmap.
                        val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        } else {
                            ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.contentResolver, uri)).copy(Bitmap.Config.ARGB_8888, true)
                        }
                        Glide.with(this)
                            .load(bitmap)
                            .into(binding.cropBinding.logoImageView)
                    } catch (e: Exception) {
                        // On any decode failure Glide is not called, so the previous preview stays
                        // and a short toast is shown.
                        Log.e(tag, "Unable to load the selected image", e)
                        Toast.makeText(this, R.string.error_picture_import, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            binding.logoCrop.root.visibility = View.GONE
            binding.cropBinding.root.visibility = View.VISIBLE
        }
    }

    override fun onInitData() {
        AndroidUtils.setScreenOrientation(this)
        binding.selectionState = viewModel
    }

    override fun onDataRefresh() {
        // Opens the system photo picker restricted to images; the chosen URI arrives in
        // pickImageLauncher.
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onDialogDismissed() {
        // The bundled default logo is never cropped, so confirming it just goes back.
        if (isDefaultLogo()) {
            viewModel.goTo(BackNavigation)
        } else {
            // Crop image
            binding.logoCrop.cropImageView.getCroppedImage(500, 500)?.let { image ->
                binding.logoCrop.cropImageView.setImageBitmap(image)
                // The outer let returns this inner let's value, so a null croppedUri also reaches
                // the run branch below. Otherwise the crop is saved as a JPEG at quality 100,
                // resized to fit inside 500 by 500.
                binding.cropState?.croppedUri?.let { uri ->
                    binding.logoCrop.cropImageView.croppedImageAsync(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        500,
                        500,
                        CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                        uri,
                    )
                }
            } ?: run {
                // Image or target file not available, go back
                viewModel.goTo(BackNavigation)
            }
        }
    }

    /**
     * Shows the bottom sheet with the logo options
     */
    override fun onPauseHook() {
        // Initializing inflater binder
        val binder = FragmentLogoEditBinding.inflate(LayoutInflater.from(this))
        // Initializing bottom sheet
        val bottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        // Open the bottom sheet expanded
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Each call inflates a fresh sheet and binding; the expanded state is set before show so
        // the sheet opens fully.
        bottomSheet.setContentView(binder.root)
        bottomSheet.show()

        binder.selectButton.setOnClickListener {
            bottomSheet.dismiss()
            // The sheet closes first, and the view model decides what follows from the account
            // type.
            viewModel.onPickFromGallery()
        }
        binder.closeButton.setOnClickListener {
            bottomSheet.dismiss()
        }
        // With no source URI, the edit button keeps its layout visibility and gets no listener.
        binding.cropState?.sourceUri?.let { sourceUri ->
            if (isDefaultLogo()) {
                binder.editButton.visibility = View.GONE
            } else {
                binder.editButton.visibility = View.VISIBLE
                binder.editButton.setOnClickListener {
                    bottomSheet.dismiss()
                    // Re-enters crop mode on the current source, so the output keeps the same file
                    // name.
                    viewModel.updateLogo(sourceUri, getFileName(this, sourceUri) ?: "", true, false)
                }
            }
        }
    }

    /**
     * Checks if the logo is default one or not
     *
     * @return returns whether logo is default or not
     */
    fun isDefaultLogo(): Boolean {
        // Bundled resources are addressed with the android.resource scheme, so that prefix marks
        // the default logo. A null state or URI gives false because of the == true comparison.
        return binding.cropState?.sourceUri?.toString()?.startsWith("android.resource://") == true
    }

    companion object {
        /**
         * Constants available for the Logo Selection Activity
         *
         */
        const val defaultIndex = 0
    }
}
