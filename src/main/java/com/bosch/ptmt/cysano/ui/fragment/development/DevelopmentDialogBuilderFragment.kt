/*
 * Builds a developer demo screen where dropdowns and switches choose every option of an alert
 * dialog, and a button press shows the result. onViewCreated fills each dropdown from DemoData and
 * ties the closeable and cancelable switches to the switches that control their callbacks.
 * showDialog reads the binding's current state on each click, so every press uses the latest
 * selections. Each callback checks its own switch only when it fires, and shows a toast through
 * showToast if that switch is on.
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.DevelopmentDialogBuilderBinding
import com.bosch.ptmt.cysano.ui.fragment.development.DemoData.getSelectedString
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel

/**
 * Demo screen for a visual [BoschAlertDialog.Builder] implementation.
 */
class DevelopmentDialogBuilderFragment : Fragment(R.layout.development_dialog_builder) {

    /**
     * Scoped to the hosting activity, and used here only to set the navigation bar title.
     */
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setNavBarTitle(R.string.visual_dialog_builder)

        with(DevelopmentDialogBuilderBinding.bind(view)) {
            // The binding itself is passed, so values are read when the button is pressed and not
            // when the view is created.
            showDialogButton.setOnClickListener { showDialog(this) }

            alertTypeDropdown.setItems(DemoData.alertTypes)
            titleDropdown.setItems(DemoData.titles)
            headlineDropdown.setItems(DemoData.headlines)
            contentDropdown.setItems(DemoData.content)
            primaryButtonDropdown.setItems(DemoData.primaryButtons)
            secondaryButtonDropdown.setItems(DemoData.secondaryButtons)
            optionalButtonDropdown.setItems(DemoData.optionalButtons)
            alertCodeDropdown.setItems(DemoData.alertCodes)
            customViewDropdown.setItems(DemoData.customViews)

            // The closed-toast switch can be toggled only while the dialog is set to be closeable,
            // because its listener matters only in that case.
            isCloseableSwitch.setOnCheckedChangeListener { _, isChecked ->
                onClosedSwitch.isEnabled = isChecked
            }
            // The cancelable switch gates the canceled-toast switch the same way.
            isCancelableSwitch.setOnCheckedChangeListener { _, isChecked ->
                onCanceledSwitch.isEnabled = isChecked
            }
        }
    }

    /**
     * The alert type is required. Its selected string must exactly match a Type constant name, or
     * valueOf throws. A null selection fails at the !! operator instead. All other selections are
     * passed on as returned by getSelectedString.
     */
    private fun showDialog(data: DevelopmentDialogBuilderBinding): BoschAlertDialog {
        return BoschAlertDialog.Builder(
            host = requireActivity(),
            alertType = BoschAlertDialog.Type.valueOf(data.alertTypeDropdown.getSelectedString()!!),
            title = data.titleDropdown.getSelectedString(),
            headline = data.headlineDropdown.getSelectedString(),
            text = data.contentDropdown.getSelectedString(),
            alertCode = data.alertCodeDropdown.getSelectedString(),
            isCloseable = data.isCloseableSwitch.isChecked,
            onClosedListener = BoschAlertDialog.OnCloseListener {
                // The switch is read when the dialog is closed. Toggling it after the dialog was
                // built still changes whether the toast appears.
                if (data.onClosedSwitch.isChecked) showToast("Dialog closed!")
            },
            isCancelable = data.isCancelableSwitch.isChecked,
            onCanceledListener = DialogInterface.OnCancelListener {
                if (data.onCanceledSwitch.isChecked) showToast("Dialog canceled!")
            },
            onDismissedListener = DialogInterface.OnDismissListener {
                if (data.onDismissedSwitch.isChecked) showToast("Dialog dismissed!")
            },
            onShownListener = DialogInterface.OnShowListener {
                if (data.onShownSwitch.isChecked) showToast("Dialog shown!")
            },
            customView = DemoData.getCustomView(
                requireContext(),
                data.customViewDropdown.getSelectedString()
            ),
            primaryButtonText = data.primaryButtonDropdown.getSelectedString(),
            onPrimaryButtonListener = DialogInterface.OnClickListener { _, _ ->
                if (data.onPrimaryButtonPressedSwitch.isChecked) showToast("Primary button pressed!")
            },
            secondaryButtonText = data.secondaryButtonDropdown.getSelectedString(),
            onSecondaryButtonListener = DialogInterface.OnClickListener { _, _ ->
                if (data.onSecondaryButtonPressedSwitch.isChecked) showToast("Secondary button pressed!")
            },
            optionalButtonText = data.optionalButtonDropdown.getSelectedString(),
            onOptionalButtonListener = DialogInterface.OnClickListener { _, _ ->
                if (data.onOptionalButtonPressedSwitch.isChecked) {
                    showToast("Optional button pressed!")
                }
            },
            maxWidth = if (data.constraintWidthSwitch.isChecked) {
                // A dimension resource id is passed, not a pixel value. When the switch is off,
                // maxWidth is null.
                R.dimen.boschDialogMaxWidth
            } else null
        ).show()
    }

    /**
     * Every dialog callback uses this helper to report its event with a short toast.
     */
    private fun showToast(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
