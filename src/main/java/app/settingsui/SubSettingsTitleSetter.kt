/*
 * Sets the SubSettingsActivity navigation bar title when an instance is called like a function
 * with the title text.
 */
package app.settingsui

import com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity

class SubSettingsTitleSetter(private val activity: SubSettingsActivity) : (String) -> Unit {

    override fun invoke(title: String) {
        activity.binding.navigationBar.setTitleText(title)
    }
}
