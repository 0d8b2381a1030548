/*
 * Lets a developer assemble a BoschAlertDialog from on-screen controls and try it out.
 * onViewCreated fills each dropdown from DialogOptions, ties the closeable and cancelable switches
 * to the switches for their callbacks, and wires the show button. Each press of that button calls
 * preparePopup, which builds a new dialog from the current input fields, attaches Toast callbacks
 * chosen by the callback switches, and shows it in the hosting activity. The callback switches'
 * listeners are replaced on each build, so later toggles reach only the most recently built
 * dialog.
 */
package app.development

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.SettingsPanelBinding
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel

/**
 * This Fragment shows an example of an [BoschAlertDialog] builder. It allows for configuration of
 * different dialog properties. Dialog callbacks show a Toast.
 */
class DialogBuilderFragment : Fragment(R.layout.development_dialog_builder) {

    // region Fields

    /** Settings view model shared with the hosting activity. */
    val viewModelLazy = activityViewModels<SettingsViewModel>()

    // endregion


    // region Overridden Methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading value resolves the view model scoped to the hosting activity, so this fragment
        // gets the same instance as other fragments of that activity.
        val viewModel = viewModelLazy.value
        viewModel.showStringResource(R.string.visual_dialog_builder)

        // The binding is the receiver of apply, so inside the click listener `this` is the
        // binding, which is handed on to preparePopup.
        SettingsPanelBinding.bind(view).apply {
            showDialogButton.setOnClickListener {
                // A new dialog is built on every click, so it reflects the state of the controls
                // at that moment rather than when the view was created.
                val alert = preparePopup(viewBinding = this)
                alert.show(requireActivity())
            }

            // Each dropdown gets its own list from DialogOptions, one list per dialog property.
            alertTypeDropdown.setItems(DialogOptions.alertTypes)
            titleDropdown.setItems(DialogOptions.titles)
            headlineDropdown.setItems(DialogOptions.headlines)
            contentDropdown.setItems(DialogOptions.contents)
            primaryButtonDropdown.setItems(DialogOptions.primaryButtons)
            secondaryButtonDropdown.setItems(DialogOptions.secondaryButtons)
            optionalButtonDropdown.setItems(DialogOptions.optionalButtons)
            alertCodeDropdown.setItems(DialogOptions.alertCodes)
            customViewDropdown.setItems(DialogOptions.customViews)

            // Turning the closeable switch off disables the onClosed switch and dims it to half
            // opacity. Its checked state is left unchanged, so its callback choice is kept.
            isCloseableSwitch.setOnCheckedChangeListener { _, isChecked ->
                onClosedSwitch.isEnabled = isChecked
                onClosedSwitch.alpha = if (isChecked) 1.0f else 0.5f
            }

            // Mirrors the closeable switch: turning cancelable off disables and dims the
            // onCanceled switch without unchecking it.
            isCancelableSwitch.setOnCheckedChangeListener { _, isChecked ->
                onCanceledSwitch.isEnabled = isChecked
                onCanceledSwitch.alpha = if (isChecked) 1.0f else 0.5f
            }
        }
    }

    // endregion


    // region Public Methods

    /**
     * Shows [message] as a short Toast.
     */
    fun showToast(message: String) {
        // Uses the fragment's current context, and LENGTH_SHORT keeps each callback notice brief.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // endregion


    // region Private Methods

    /**
     * Builds the dialog configured by the input fields.
     */
    private fun DialogBuilderFragment.preparePopup(viewBinding: SettingsPanelBinding): BoschAlertDialog =
        BoschAlertDialog(configuration = requireNotNull(viewBinding.fromInputFields())).apply {

            // Each callback starts set only when its switch is checked. A switch also changes its
            // callback when it is toggled after this dialog is built.
            onClosedListener = if (viewBinding.onClosedSwitch.isChecked) ({ showToast("onClosedListener pressed.") }) else null
            onCanceledListener = if (viewBinding.onCanceledSwitch.isChecked) ({ showToast("onCanceledListener pressed.") }) else null
            onDismissedListener = if (viewBinding.onDismissedSwitch.isChecked) ({ showToast("onDismissedListener pressed.") }) else null
            onShownListener = if (viewBinding.onShownSwitch.isChecked) ({ showToast("onShownListener pressed.") }) else null

            onPrimaryButtonPressedListener = if (viewBinding.onPrimaryButtonPressedSwitch.isChecked) ({ showToast("onPrimaryButtonPressedListener pressed.") }) else null
            onSecondaryButtonPressedListener = if (viewBinding.onSecondaryButtonPressedSwitch.isChecked) ({ showToast("onSecondaryButtonPressedListener pressed.") }) else null
            onOptionalButtonPressedListener = if (viewBinding.onOptionalButtonPressedSwitch.isChecked) ({ showToast("onOptionalButtonPressedListener pressed.") }) else null

            // These listeners replace any set on the same switches by an earlier build. After a
            // second press of the show button, toggling a switch changes only the newest dialog's
            // callbacks.
            viewBinding.onClosedSwitch.setOnCheckedChangeListener { _, isChecked ->
                onClosedListener = if (isChecked) ({ showToast("onClosedListener pressed.") }) else null
            }
            viewBinding.onCanceledSwitch.setOnCheckedChangeListener { _, isChecked ->
                onCanceledListener = if (isChecked) ({ showToast("onCanceledListener pressed.") }) else null
            }
            viewBinding.onDismissedSwitch.setOnCheckedChangeListener { _, isChecked ->
                onDismissedListener = if (isChecked) ({ showToast("onDismissedListener pressed.") }) else null
            }
            viewBinding.onShownSwitch.setOnCheckedChangeListener { _, isChecked ->
                onShownListener = if (isChecked) ({ showToast("onShownListener pressed.") }) else null
            }

            // The button switches get the same replacement listeners: a Toast lambda is assigned
            // when the switch is checked and null when it is unchecked.
            viewBinding.onPrimaryButtonPressedSwitch.setOnCheckedChangeListener { _, isChecked ->
                onPrimaryButtonPressedListener = if (isChecked) ({ showToast("onPrimaryButtonPressedListener pressed.") }) else null
            }
            viewBinding.onSecondaryButtonPressedSwitch.setOnCheckedChangeListener { _, isChecked ->
                onSecondaryButtonPressedListener = if (isChecked) ({ showToast("onSecondaryButtonPressedListener pressed.") }) else null
            }
            viewBinding.onOptionalButtonPressedSwitch.setOnCheckedChangeListener { _, isChecked ->
                onOptionalButtonPressedListener = if (isChecked) ({ showToast("onOptionalButtonPressedListener pressed.") }) else null
            }
        }

    // endregion
}
