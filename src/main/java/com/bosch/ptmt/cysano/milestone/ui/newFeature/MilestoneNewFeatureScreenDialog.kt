/*
 * Shows a full-screen, non-cancelable dialog built from a MilestoneNewFeatureScreenData passed in
 * its arguments. A view model shared with the hosting activity receives the toolbar's end-button
 * clicks and sends back navigation and dismiss events, which the dialog observes. Every dismissal
 * records in the application preferences that the screen was shown. The file also adds a Bundle
 * helper for reading a Parcelable on any API level.
 */
package com.bosch.ptmt.cysano.milestone.ui.newFeature

import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.milestone.newfeature.MilestoneBulletAdapter
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentMilestoneNewFeatureScreenDialogBinding
import com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenData
import com.bosch.ptmt.cysano.utils.Dimensions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MilestoneNewFeatureScreenDialog :
    Hilt_MilestoneNewFeatureScreenDialog(R.layout.fragment_milestone_new_feature_screen_dialog) {

    /**
     * Scoped to the activity, so the activity and this dialog share one instance and its events.
     */
    private val viewModel: MilestoneNewFeatureScreenDialogViewModel by activityViewModels()
    private lateinit var data: MilestoneNewFeatureScreenData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme_Milestone_Screen)
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // view model's dismiss event.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data =
            arguments?.parcelable<MilestoneNewFeatureScreenData>(MILESTONE_NEW_FEATURE_SCREEN_DATA_KEY)
        // Without the argument, nothing is bound and no events are observed.
        if (data != null) {
            this.data = data
            val binding = FragmentMilestoneNewFeatureScreenDialogBinding.bind(view)
            binding.interaction = viewModel
            binding.item = this.data
            // The list gets an adapter only when bulletPoints is non-null.
            this.data.bulletPoints?.let { binding.rvBulletPoints.adapter = MilestoneBulletAdapter(it) }
            binding.llWrapper.setBackgroundResource(R.drawable.ic_shape_background_pro)
            binding.blMeasureonLabel.setPadding(labelMargin,0, labelMargin,0)
            binding.toolbar.setOnEndButtonClickListener {
                viewModel.onEndButtonClicked()
                // The hosting activity is the base of the fragment's wrapped context
                val activity = (context as ContextWrapper).baseContext as? AppCompatActivity
                if (activity != null) {
                    binding.toolbar.run { applyBurgerMenuDefaultTransitionAnimation(activity) }
                }
            }
            subscribeForEvents()
        }
    }

    private fun subscribeForEvents() {
        viewModel.navigationLiveData.observe(this) { navigationEvent ->
            navigationEvent.execute(requireActivity() as AppCompatActivity)
        }
        viewModel.dismissDialog.observe(this) { shouldDismiss ->
            if (shouldDismiss) {
                dismiss()
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, so the flag is set however the dialog was closed.
        viewModel.appPrefs.isNewFeatureScreenShowed = true
    }

    companion object {
        @JvmStatic
        val TAG: String = MilestoneNewFeatureScreenDialog::class.java.simpleName
        private const val MILESTONE_NEW_FEATURE_SCREEN_DATA_KEY = "milestone_new_feature_screen_data_key"
        /**
         * Converted from 8 dp once, when the companion object is initialised, and used as the
         * label's left and right padding.
         */
        private val labelMargin = Dimensions.dpToPx(8f)

        @JvmStatic
        fun newInstance(screenData: MilestoneNewFeatureScreenData): MilestoneNewFeatureScreenDialog {
            return MilestoneNewFeatureScreenDialog().apply {
                // The data lives in the arguments bundle, so it is there again when the fragment
                // is recreated.
                arguments = bundleOf(
                    MILESTONE_NEW_FEATURE_SCREEN_DATA_KEY to screenData
                )
            }
        }
    }
}

// Reads a Parcelable, using the typed lookup on API 33 and above
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // reified gives T::class.java for the typed call; the older path returns null when the stored
    // value is not a T.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
