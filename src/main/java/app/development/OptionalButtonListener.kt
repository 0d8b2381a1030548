/*
 * Shows a toast when the optional button is clicked while the panel's seventh switch is checked;
 * the which index is ignored.
 */
package app.development

import android.content.DialogInterface
import app.databinding.SettingsPanelBinding

class OptionalButtonListener(
    val binding: SettingsPanelBinding,
    val owner: DialogBuilderFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (binding.seventhSwitch.isChecked) {
            owner.showToast("Optional button pressed!")
        }
    }
}
