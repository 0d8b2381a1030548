/*
 * Shows a toast each time the dialog is shown, but only while the panel's tenth switch is checked
 * at that moment.
 */
package app.development

import android.content.DialogInterface
import app.databinding.SettingsPanelBinding

class DialogShowListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        if (binding.tenthSwitch.isChecked) {
            owner.showToast("Dialog shown!")
        }
    }
}
