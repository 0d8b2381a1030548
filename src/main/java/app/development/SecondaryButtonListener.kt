/*
 * Shows a toast when the secondary button is clicked while the panel's ninth switch is checked;
 * the which index is ignored.
 */
package app.development

import android.content.DialogInterface
import app.databinding.SettingsPanelBinding

class SecondaryButtonListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (binding.ninthSwitch.isChecked) {
            owner.showToast("Secondary button pressed!")
        }
    }
}
