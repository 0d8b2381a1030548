/*
 * Shows a toast when the primary button is clicked while the panel's eighth switch is checked; the
 * which index is ignored.
 */
package app.development

import android.content.DialogInterface
import app.databinding.SettingsPanelBinding

class PrimaryButtonListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (binding.eighthSwitch.isChecked) {
            owner.showToast("Primary button pressed!")
        }
    }
}
