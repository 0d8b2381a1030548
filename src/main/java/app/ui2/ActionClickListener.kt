/*
 * Routes one view click to a dialog, settings or banner action chosen by an integer kind. The
 * constructor stores the kind with an untyped target and argument, and onClick casts both to the
 * types its branch expects, so callers must pair each kind with matching objects or the cast fails
 * at click time. Kinds 0 to 3 have their own branches; every other value, negative ones included,
 * falls through to the info banner dismissal.
 */
package app.ui2

import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.MilestoneNewFeatureDialogBinding
import app.databinding.SettingsPanelBinding
import app.development.DialogBuilderFragment
import app.development.DialogCancelListener
import app.development.DialogCloseListener
import app.development.DialogDismissListener
import app.development.DialogOptions
import app.development.DialogShowListener
import app.development.OptionalButtonListener
import app.development.PrimaryButtonListener
import app.development.SecondaryButtonListener
import app.milestone.newfeature.MilestoneNewFeatureDialog
import app.navigation.CanvasListOrAccountAction

class ActionClickListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (kind) {

            /**
             * AlertDialog Secondary Button
             */
            0 -> {

                val dialog = target as AlertDialog2
                val builder = argument as AlertDialog2.Builder

                // The dialog is dismissed before the secondary listener runs, so the listener
                // receives an already closed dialog with BUTTON_NEGATIVE; without a listener the
                // click only dismisses.
                dialog.dismiss()

                builder.secondaryButtonOnClickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }

            /**
             * MilestoneNewFeatureDialog navigation
             */
            1 -> {

                val dialog = target as MilestoneNewFeatureDialog
                val binding = argument as MilestoneNewFeatureDialogBinding

                // Navigation is requested through the dialog's view model before any exit
                // transition is applied.
                dialog.viewModel.goTo(CanvasListOrAccountAction(false))

                // Unwraps exactly one ContextWrapper layer; the hard cast fails if the dialog
                // context is not a wrapper, while the safe cast gives null when the base context
                // is not an AppCompatActivity, and then no fade transition plays.
                val activity = (dialog.context as ContextWrapper).baseContext as? AppCompatActivity

                if (activity != null) {

                    MeonNavigationBar.applyFadeOutTransition(activity)
                }
            }

            /**
             * DialogBuilderFragment preview of the selected options
             */
            2 -> {

                val fragment = target as DialogBuilderFragment
                val binding = argument as SettingsPanelBinding

                val activity = fragment.requireActivity()

                // Every setting comes from the panel's dropdowns and switches. The alert type
                // dropdown must hold the exact name of an AlertType constant: a null value fails
                // the non-null assertion and an unknown name makes valueOf throw.
                val dialog = AlertDialog2.Builder(
                    context = activity,
                    type = AlertDialog2.AlertType.valueOf(DialogOptions.readDropdown(binding.alertTypeDropdown)!!),
                    title = DialogOptions.readDropdown(binding.titleDropdown),
                    headline = DialogOptions.readDropdown(binding.headlineDropdown),
                    content = DialogOptions.readDropdown(binding.contentDropdown),
                    alertCode = DialogOptions.readDropdown(binding.alertCodeDropdown),
                    isCloseable = binding.thirdSwitch.isChecked,
                    onCloseListener = DialogCloseListener(binding, fragment),
                    isCancelable = binding.secondSwitch.isChecked,
                    onCancelListener = DialogCancelListener(binding, fragment),
                    onDismissListener = DialogDismissListener(binding, fragment),
                    onShowListener = DialogShowListener(binding, fragment),
                    customView = if (DialogOptions.readDropdown(binding.customViewDropdown) == "ImageView") ImageView(fragment.requireContext()).apply {

                        // The image view is attached only when the custom view dropdown reads
                        // exactly ImageView; adjustViewBounds keeps the drawable's aspect ratio.
                        setImageResource(R.drawable.onboarding_composition_01)
                        adjustViewBounds = true

                    } else null,

                    primaryButtonText = DialogOptions.readDropdown(binding.primaryButtonDropdown),
                    primaryButtonOnClickListener = PrimaryButtonListener(binding, fragment),

                    secondaryButtonText = DialogOptions.readDropdown(binding.secondaryButtonDropdown),
                    secondaryButtonOnClickListener = SecondaryButtonListener(binding, fragment),

                    optionalButtonText = DialogOptions.readDropdown(binding.optionalButtonDropdown),
                    optionalButtonListener = OptionalButtonListener(binding, fragment),

                    maxWidth = if (binding.firstSwitch.isChecked) R.dimen.boschDialogMaxWidth else null
                ).build()

                // Each click builds and shows a new dialog from the panel's current state.
                dialog.show()
            }

            /**
             * Settings bottom sheet action
             */
            3 -> {

                val activity = target as SettingsActivity
                val dialog = argument as BottomSheetDialog

                // Defaults are reset before the bottom sheet closes.
                activity.resetToDefaults()

                dialog.dismiss()
            }

            /**
             * InfoBanner Dismiss
             */
            else -> {

                val banner = target as InfoBannerView
                // Optional extra listener; it receives the original clicked view only after the
                // banner is hidden.
                val clickListener = argument as View.OnClickListener?

                banner.dismissRunnable.let(banner::removeCallbacks)

                // The pending dismiss callback was removed just above, so it cannot run again
                // after this manual hide.
                banner.setBannerVisibility(
                    visibility = View.GONE,
                )

                clickListener?.onClick(view)
            }
        }
    }
}
