/*
 * Shows a toast when the dialog is canceled, but only while the panel's fourth switch is on;
 * otherwise canceling shows nothing.
 */
package app.development

import android.content.DialogInterface
import app.databinding.SettingsPanelBinding

class DialogCancelListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        if (binding.fourthSwitch.isChecked) {
            owner.showToast("Dialog canceled!")
        }
    }
}
