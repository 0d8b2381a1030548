/*
 * Non-cancelable dialog that shows a milestone screen from arguments set by Factory.newInstance.
 * onViewCreated reads the MilestoneScreenData back and binds it and the activity-scoped view model
 * to the layout. It then fills the bullet list, wires the end button, and observes the view
 * model's navigation and dismiss events through FunctionObserver. Any dismissal marks the new
 * feature screen as shown in app preferences.
 */
package app.milestone.newfeature

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.databinding.MilestoneNewFeatureDialogBinding
import milestone.MilestoneScreenData
import app.ui2.ActionClickListener
import app.util.ScreenUtils
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel

class MilestoneNewFeatureDialog: BaseMilestoneDialog() {
    // View model shared with the hosting activity
    val viewModel by createViewModelLazy(MilestoneNewFeatureScreenDialogViewModel::class, {requireActivity().viewModelStore}, {requireActivity().defaultViewModelCreationExtras}, {requireActivity().defaultViewModelProviderFactory})
    /**
     * Set only in onViewCreated when the arguments hold valid data; reading it before then throws.
     */
    lateinit var screenData: MilestoneScreenData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(2, R.style.DialogTheme_Milestone_Screen)
        // Back press and outside taps cannot close it, so closing depends on calls such as the
        // true dismiss event.
        this.setCancelable(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whatever caused it.
        this.viewModel.appPrefs.isNewFeatureScreenShowed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments or valid data, the view stays unbound and no observers are added.
        val args = this.arguments ?: return
        // The typed getParcelable needs API 33. Older versions use the untyped call with a safe
        // cast, so a wrong type gives null.
        val data: MilestoneScreenData = (if(Build.VERSION.SDK_INT >= 33) args.getParcelable("milestone_new_feature_screen_data_key", MilestoneScreenData::class.java) else args.getParcelable<Parcelable>("milestone_new_feature_screen_data_key") as? MilestoneScreenData) ?: return
        this.screenData = data
        val binding = MilestoneNewFeatureDialogBinding.bindView(view)
        binding.setTypeState(this.viewModel)
        binding.setNameState(this.screenData)
        val items = this.screenData.items
        // With null items, the recycler gets no adapter and stays empty.
        if(items != null) {
            binding.recyclerView.adapter = MilestoneBulletAdapter(items)
        }

        binding.itemsLayout.setBackgroundResource(R.drawable.ic_shape_background_pro)
        binding.bodyLabel.setPadding(MilestoneNewFeatureDialog.paddingPx, 0, MilestoneNewFeatureDialog.paddingPx, 0)
        binding.navigationBar.setOnEndButtonClickListener(ActionClickListener(1, this, binding))
        // Both observers use the fragment as lifecycle owner.
        this.viewModel.navigationLiveData.observe(this, FunctionObserver(ShowDialogEventHandler(this)))
        this.viewModel.dismissDialog.observe(this, FunctionObserver(DismissDialogHandler(this)))
    }

    companion object {
        val TAG = MilestoneNewFeatureDialog::class.simpleName
        /**
         * Computed once and reused as left and right body padding.
         */
        val paddingPx = ScreenUtils.dpToPx(8.0f)
    }

    object Factory {
        fun newInstance(data: MilestoneScreenData): MilestoneNewFeatureDialog {
            return MilestoneNewFeatureDialog().apply {
                // This key must match the one read in onViewCreated.
                this.arguments = bundleOf(Pair("milestone_new_feature_screen_data_key", data))
            }
        }

    }
}
