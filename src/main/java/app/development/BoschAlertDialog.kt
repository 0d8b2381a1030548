package app.development

import android.app.Activity
import android.content.DialogInterface
import android.widget.ImageView
import app.databinding.SettingsPanelBinding
import app.ui2.AlertDialog2
import com.bosch.ptmt.measrOn.R

/**
 * Dialog of the dialog builder screen: shows an [AlertDialog2] made from [configuration]. Each
 * callback is a function that may be null; it is read when its event fires, so a callback changed
 * after the dialog is shown still takes effect.
 */
class BoschAlertDialog(val configuration: AlertDialog2.Builder) {

    var onClosedListener: (() -> Unit)? = null
    var onCanceledListener: (() -> Unit)? = null
    var onDismissedListener: (() -> Unit)? = null
    var onShownListener: (() -> Unit)? = null

    var onPrimaryButtonPressedListener: (() -> Unit)? = null
    var onSecondaryButtonPressedListener: (() -> Unit)? = null
    var onOptionalButtonPressedListener: (() -> Unit)? = null

    /**
     * Builds the dialog over [activity] and shows it.
     */
    fun show(activity: Activity): AlertDialog2 =
        configuration.copy(
            context = activity,
            onCloseListener = object : AlertDialog2.OnCloseListener {
                override fun onClose() {
                    onClosedListener?.invoke()
                }
            },
            onCancelListener = DialogInterface.OnCancelListener { onCanceledListener?.invoke() },
            onDismissListener = DialogInterface.OnDismissListener { onDismissedListener?.invoke() },
            onShowListener = DialogInterface.OnShowListener { onShownListener?.invoke() },
            primaryButtonOnClickListener = DialogInterface.OnClickListener { _, _ -> onPrimaryButtonPressedListener?.invoke() },
            secondaryButtonOnClickListener = DialogInterface.OnClickListener { _, _ -> onSecondaryButtonPressedListener?.invoke() },
            optionalButtonListener = DialogInterface.OnClickListener { _, _ -> onOptionalButtonPressedListener?.invoke() },
        ).build().also { it.show() }
}

/**
 * The dialog configuration chosen in the panel's dropdowns and switches, or null while no alert
 * type is selected. A custom view is added only when the dropdown reads exactly "ImageView".
 */
fun SettingsPanelBinding.fromInputFields(): AlertDialog2.Builder? {
    val alertType = DialogOptions.readDropdown(alertTypeDropdown) ?: return null
    val context = root.context
    return AlertDialog2.Builder(
        context = context,
        type = AlertDialog2.AlertType.valueOf(alertType),
        title = DialogOptions.readDropdown(titleDropdown),
        headline = DialogOptions.readDropdown(headlineDropdown),
        content = DialogOptions.readDropdown(contentDropdown),
        alertCode = DialogOptions.readDropdown(alertCodeDropdown),
        isCloseable = isCloseableSwitch.isChecked,
        isCancelable = isCancelableSwitch.isChecked,
        customView = if (DialogOptions.readDropdown(customViewDropdown) == "ImageView") ImageView(context).apply {
            setImageResource(R.drawable.onboarding_composition_01)
            adjustViewBounds = true
        } else null,
        primaryButtonText = DialogOptions.readDropdown(primaryButtonDropdown),
        secondaryButtonText = DialogOptions.readDropdown(secondaryButtonDropdown),
        optionalButtonText = DialogOptions.readDropdown(optionalButtonDropdown),
    )
}
