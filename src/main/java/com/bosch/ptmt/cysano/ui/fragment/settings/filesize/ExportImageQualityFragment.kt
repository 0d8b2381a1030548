/*
 * Shows the export image-quality setting as a radio group. The ViewModel comes from this
 * fragment's own scope. prepareUi() attaches the view lifecycle owner and the ViewModel to the
 * data-binding layout, then checks the radio button that matches the stored
 * exportModel.imageQuality.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.filesize

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.bosch.ptmt.cysano.databinding.FragmentExportImageQualityBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExportImageQualityFragment : Hilt_ExportImageQualityFragment<FragmentExportImageQualityBinding, ExportImageQualityViewModel>() {
    /**
     * The viewModels() delegate scopes the ViewModel to this fragment, so it is not shared with
     * the activity or other fragments.
     */
    private val exportImageQualityViewModel: ExportImageQualityViewModel by viewModels()

    override fun viewModel(): ExportImageQualityViewModel = exportImageQualityViewModel

    override fun binding(inflater: LayoutInflater, container: ViewGroup?): FragmentExportImageQualityBinding {
        return FragmentExportImageQualityBinding.inflate(inflater, container, false)
    }

    override fun subscribeToUiChanges() {}

    override fun prepareUi() {
        // Without a lifecycle owner, LiveData bound in the layout would never push updates to the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.exportViewModel = viewModel
        setImageQuality(viewModel.exportModel.imageQuality)
    }

    // Checks the radio button matching the stored quality value; unknown values leave all unchecked.
    private fun setImageQuality(value: Int) {
        // For example, a stored value of 60 checks radioMedium only; the other buttons keep their
        // default state.
        when (value) {
            20 -> binding.radioLow.isChecked = true
            60 -> binding.radioMedium.isChecked = true
            100 -> binding.radioHigh.isChecked = true
            else -> {}
        }
    }
}
