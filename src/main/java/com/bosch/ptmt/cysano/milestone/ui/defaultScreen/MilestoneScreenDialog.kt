/*
 * Shows a frameless, non-cancelable milestone dialog. newInstance stores the MilestoneScreenData
 * in the fragment arguments, and onViewCreated reads it back to fill the icon, title, heading,
 * description list and action buttons. Button clicks go to ctaListener. Its boolean result decides
 * whether the dialog dismisses itself, and the default listener always returns true.
 */
package com.bosch.ptmt.cysano.milestone.ui.defaultScreen

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentMilestoneScreenDialogBinding
import com.bosch.ptmt.cysano.milestone.data.defaultScreen.MilestoneScreenData

import kotlin.jvm.JvmStatic

class MilestoneScreenDialog : DialogFragment(R.layout.fragment_milestone_screen_dialog),
    View.OnClickListener {

    /**
     * This is a plain property and is not stored in the arguments. It must be assigned by the
     * caller, and a dialog that is re-created starts again with this default.
     */
    var ctaListener: MilestoneCTAListener = object : MilestoneCTAListener {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme_Milestone_Screen)
        // Because back presses and outside taps are ignored, onClick is the only path in this
        // class that dismisses the dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the parcelable are missing, nothing is bound and the views keep
        // their layout defaults.
        arguments?.let { parameters ->
            val milestoneDetail =
                parameters.getParcelable<MilestoneScreenData>(MILESTONE_SCREEN_DATA_KEY)
            milestoneDetail?.let {
                val binding = FragmentMilestoneScreenDialogBinding.bind(view)
                with(binding) {
                    ivIcon.setImageResource(milestoneDetail.imageResId)
                    tvTitle.text = milestoneDetail.title
                    tvHeading.setText(milestoneDetail.headingResId)
                    contentList.adapter = MilestoneDescriptionAdapter(milestoneDetail.descriptionItems)
                    tvMainAction.setOnClickListener(this@MilestoneScreenDialog)
                    val secondaryCTAText = milestoneDetail.secondaryCallToActionResId
                    // A resource id of 0 means there is no secondary action. The button is hidden
                    // and gets no text or click listener.
                    tvSecondaryAction.visibility =
                        if (secondaryCTAText == 0) View.GONE else View.VISIBLE
                    if (secondaryCTAText != 0) {
                        tvSecondaryAction.setText(secondaryCTAText)
                        tvSecondaryAction.setOnClickListener(this@MilestoneScreenDialog)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // For example, a listener whose onMainActionSelected returns false keeps the dialog open
        // after the main button is tapped. Clicks from any other view id always dismiss.
        val shouldDismissDialog = when (view.id) {
            R.id.tv_main_action -> ctaListener.onMainActionSelected()
            R.id.tv_secondary_action -> ctaListener.onSecondaryActionSelected()
            else -> true
        }
        if (shouldDismissDialog) {
            dismiss()
        }
    }

    interface MilestoneCTAListener {
        fun onMainActionSelected(): Boolean {
            return true
        }

        fun onSecondaryActionSelected(): Boolean {
            return true
        }
    }

    companion object {
        private const val MILESTONE_SCREEN_DATA_KEY = "milestone_screen_data_key"

        @JvmStatic
        fun newInstance(screenData: MilestoneScreenData) =
            MilestoneScreenDialog().apply {
                // The data travels as a Parcelable in the arguments, so the dialog can rebuild its
                // views after it is re-created.
                arguments = bundleOf(MILESTONE_SCREEN_DATA_KEY to screenData)
            }
    }
}
