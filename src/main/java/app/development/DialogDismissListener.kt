/*
 * Shows a toast on each dismissal of the dialog, as long as the panel's sixth switch is checked at
 * that moment.
 */
package app.development

import android.content.DialogInterface
import app.databinding.SettingsPanelBinding

class DialogDismissListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (binding.sixthSwitch.isChecked) {
            owner.showToast("Dialog dismissed!")
        }
    }
}
