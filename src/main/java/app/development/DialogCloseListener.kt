/*
 * Shows a toast when the dialog reports a close, only while the panel's fifth switch is checked at
 * that moment.
 */
package app.development

import app.databinding.SettingsPanelBinding
import app.ui2.AlertDialog2

class DialogCloseListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : AlertDialog2.OnCloseListener {
    override fun onClose() {
        if (binding.fifthSwitch.isChecked) {
            owner.showToast("Dialog closed!")
        }
    }
}
