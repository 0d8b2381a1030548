/*
 * Lets the user choose a JPEG quality level and keeps it in a private preference file under
 * "JPEG_IMAGE_QUALITY_VALUE". setupViews reads the saved value to check the matching button, and
 * subscribeToUiChanges writes every value emitted by the view model's imageQuality flow back under
 * the same key. Both use the lateinit binding or the lazy prefs, so they rely on inflateBinding
 * having run first.
 */
package app.ui.exportquality

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.databinding.ImageQualityBindingBase
import app.ui.base.BaseBindingFragment
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel
import kotlinx.coroutines.launch

class ExportImageQualityFragment : BaseBindingFragment() {

    private val viewModel by viewModels<ExportImageQualityViewModel>()
    private lateinit var binding: ImageQualityBindingBase

    override fun createViewModel(): ViewModel = viewModel

    /**
     * Keeps the inflated binding in the field before returning it, because setupViews reads it
     * later.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = ImageQualityBindingBase.inflate(inflater, container, false)
        return binding
    }

    override fun setupViews() {
        // Gives the data binding a lifecycle owner so bound observable values in the layout update
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // A missing preference counts as 100, checking the high button; any stored value other
        // than 20, 60 or 100 leaves no button checked.
        when (prefs.getInt("JPEG_IMAGE_QUALITY_VALUE", 100)) {
            20 -> binding.lowQualityButton.isChecked = true
            60 -> binding.mediumQualityButton.isChecked = true
            100 -> binding.highQualityButton.isChecked = true
        }

    }

    override fun subscribeToUiChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // the flow is collected anew each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.imageQuality.collect { quality ->
                    prefs.edit {
                        // toInt truncates, so an emitted 59.9 is stored as 59, which setupViews
                        // then matches to no button.
                        putInt("JPEG_IMAGE_QUALITY_VALUE", quality.toInt())
                    }
                }
            }
        }
    }


    /**
     * Opened on first use, so a quality change and the initial read share one SharedPreferences
     * instance.
     */
    private val prefs by lazy {
        secureContext.getSharedPreferences("JPEG_IMAGE_QUALITY", Context.MODE_PRIVATE)
    }

}
